/*
 * Turns a tap in an emotion grid into an edit of one shared EditText. A single instance, reached
 * through getInstance, holds the target box set by attachToEditText, so that method must be called
 * before any tap. Each grid gets its listener from getOnItemClickListener, which reads the tapped
 * cell through the adapter and either sends a delete key or inserts the emotion text with an image
 * span over it.
 */
package com.seltarix.seller.emotionkeyboard.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.seltarix.seller.emotionkeyboard.adapter.EmotionGridViewAdapter;

/**
 * 表情点击: 把表情文字以图片的形式插入到绑定的输入框光标处, 删除键等同键盘的删除
 */
public class GlobalOnItemClickManagerUtils {
    private static GlobalOnItemClickManagerUtils instance;
    private Context mContext;
    private EditText mEditText;

    private GlobalOnItemClickManagerUtils(Context context) {
        mContext = context;
    }

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the long-lived singleton never holds on to
            // the Activity that first asked for it.
            instance = new GlobalOnItemClickManagerUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * All listeners share this one field, so the box attached last receives input from every grid.
     */
    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final EmotionGridViewAdapter adapter) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = adapter.getItem(position);
                // A null item is the delete cell; sending KEYCODE_DEL makes it remove one
                // character or one whole image span exactly as the keyboard's delete key would.
                if (name == null) {
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    return;
                }
                // The text goes in at the selection start; a selected range is left in place
                // rather than replaced.
                int start = mEditText.getSelectionStart();
                Editable text = mEditText.getText();
                text.insert(start, name);
                // The lookup expects name to be a key of EMOTIONS, whose value is the drawable id.
                Drawable drawable = ContextCompat.getDrawable(mContext, EmotionUtils.EMOTIONS.get(name));
                // The image is sized slightly larger than the text, e.g. a 40 px text size gives
                // 48 × 48 px bounds.
                int size = (int) (mEditText.getTextSize() * 1.2f);
                drawable.setBounds(0, 0, size, size);
                // EXCLUSIVE_EXCLUSIVE keeps characters typed right before or after the emotion out
                // of the span, so only the inserted text is drawn as the image.
                text.setSpan(new ImageSpan(drawable), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        };
    }
}
