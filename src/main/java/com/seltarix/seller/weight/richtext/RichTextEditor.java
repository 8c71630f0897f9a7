/*
 * Keeps a vertical LinearLayout inside the ScrollView that holds MentionEditText text blocks and
 * inflated richtext_image media blocks, each media block tagged with its EditData. lastFocusEdit
 * tracks the text block that media is inserted into. The focus listener updates it and rebinds the
 * emotion keyboard and the item-click helper to it. insertMedia splits that block at the cursor,
 * removeView joins the two neighbouring text blocks again, and buildEditData reads all blocks back
 * in screen order.
 */
package com.seltarix.seller.weight.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.seltarix.seller.R;
import com.seltarix.seller.emotionkeyboard.emotionkeyboardview.EmotionKeyboard;
import com.seltarix.seller.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.seltarix.seller.mentions.edit.MentionEditText;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文编辑器: 文字块与图片/视频块从上到下排列, 图片/视频插在光标处, 把所在的文字块一分为二
 */
public class RichTextEditor extends ScrollView {
    /**
     * The ScrollView's single child; it holds every block.
     */
    private LinearLayout allLayout;
    /**
     * Starts as the first text block, created in the constructor, so insertMedia has a target
     * before anything is focused.
     */
    private MentionEditText lastFocusEdit;
    /**
     * Optional. When it returns true, the close button leaves the removal to the caller.
     */
    private OnDeleteImageListener onDeleteImageListener;
    private ImageView emjoyButton;
    private EmotionKeyboard emotionKeyboard;

    /**
     * 文字块获得焦点后, 表情按钮恢复可用, 表情插入到该文字块
     */
    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus changes nothing, so lastFocusEdit stays on the last edited block even
            // after focus leaves the editor.
            if (!hasFocus) return;
            lastFocusEdit = (MentionEditText) v;
            if (emjoyButton != null) {
                emjoyButton.setClickable(true);
            }
            if (emotionKeyboard != null) {
                emotionKeyboard.bindToEditText(lastFocusEdit);
            }
            GlobalOnItemClickManagerUtils.getInstance(getContext()).attachToEditText(lastFocusEdit);
        }
    };

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes only one child, so blocks are added to allLayout instead.
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEditText();
        lastFocusEdit.setHint("请输入正文");
        allLayout.addView(lastFocusEdit);
    }

    private MentionEditText createEditText() {
        MentionEditText editText = new MentionEditText(getContext());
        // Removes the EditText's default background.
        editText.setBackground(null);
        // Every text block shares focusListener, which is how lastFocusEdit follows the user.
        editText.setOnFocusChangeListener(focusListener);
        return editText;
    }

    public void insertImage(AlbumFile albumFile) {
        insertMedia(albumFile, false);
    }

    public void insertVideo(AlbumFile albumFile) {
        insertMedia(albumFile, true);
    }

    private void insertMedia(AlbumFile albumFile, boolean video) {
        // Inflated against allLayout to get its layout params but not attached yet; it is added
        // below at its index.
        final View block = LayoutInflater.from(getContext()).inflate(R.layout.richtext_image, allLayout, false);
        EditData data = new EditData();
        if (video) {
            data.videoPath = albumFile.getPath();
        } else {
            data.imagePath = albumFile.getPath();
        }
        // buildEditData returns this tag for the block, so every media block needs it.
        block.setTag(data);
        // The video mark shows only for videos; both kinds load their preview from the file path.
        block.findViewById(R.id.richtext_video).setVisibility(video ? VISIBLE : GONE);
        Glide.with(getContext()).load(albumFile.getPath()).into((DataImageView) block.findViewById(R.id.richtext_image));
        block.findViewById(R.id.richtext_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the block unless the listener returns true; removeView then merges the
                // neighbouring text blocks.
                if (onDeleteImageListener == null || !onDeleteImageListener.onDeleteImage(block)) {
                    removeView(block);
                }
            }
        });

        // Splits at the selection start. For example, with "abcdef" and the cursor at 2, "ab"
        // stays here and "cdef" moves to a new block below the media.
        int cursor = lastFocusEdit.getSelectionStart();
        CharSequence after = lastFocusEdit.getText().subSequence(cursor, lastFocusEdit.length());
        lastFocusEdit.getText().delete(cursor, lastFocusEdit.length());
        int index = allLayout.indexOfChild(lastFocusEdit);
        // The order becomes: text before the cursor, the media block, then text after the cursor.
        allLayout.addView(block, index + 1);
        MentionEditText next = createEditText();
        next.setText(after);
        allLayout.addView(next, index + 2);
        // Focus moves to the new block, whose listener makes it lastFocusEdit, with the caret at
        // its start.
        next.requestFocus();
        next.setSelection(0);
    }

    /**
     * 删除图片/视频块, 其前后的文字块合并为一个
     */
    @Override
    public void removeView(View view) {
        // Any view not inside allLayout, such as allLayout itself, goes to ScrollView's own
        // removeView.
        if (view.getParent() != allLayout) {
            super.removeView(view);
            return;
        }
        int index = allLayout.indexOfChild(view);
        allLayout.removeView(view);
        // After the removal, index points at what followed the block. getChildAt returns null when
        // the index is out of range, so a block at either end merges nothing.
        View prev = allLayout.getChildAt(index - 1);
        View next = allLayout.getChildAt(index);
        if (prev instanceof EditText && next instanceof EditText) {
            MentionEditText editText = (MentionEditText) prev;
            int length = editText.length();
            // For example, "ab" + media + "cd" becomes one block "abcd" with the caret at 2, where
            // the media was.
            editText.getText().append(((EditText) next).getText());
            allLayout.removeView(next);
            // The merged block becomes the target for the next insertion.
            lastFocusEdit = editText;
            editText.requestFocus();
            editText.setSelection(length);
        }
    }

    /**
     * 按屏幕顺序取出各块, 空的文字块不算
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Skips empty text blocks, such as the empty one left after inserting media at the
                // end.
                if (text.length() > 0) {
                    EditData data = new EditData();
                    data.inputStr = text;
                    dataList.add(data);
                }
            } else {
                // Media blocks yield the EditData tagged in insertMedia, which holds either
                // imagePath or videoPath.
                dataList.add((EditData) child.getTag());
            }
        }
        return dataList;
    }

    public EditText getMentionEditText() {
        // Returns the text block that last had focus, which is not necessarily the first one.
        return lastFocusEdit;
    }

    public void setEmjoyButton(ImageView emjoyButton) {
        this.emjoyButton = emjoyButton;
    }

    public void setEmotionKeyboard(EmotionKeyboard emotionKeyboard) {
        this.emotionKeyboard = emotionKeyboard;
    }

    public void setOnDeleteImageListener(OnDeleteImageListener onDeleteImageListener) {
        this.onDeleteImageListener = onDeleteImageListener;
    }

    public interface OnDeleteImageListener {
        /**
         * 返回true表示由调用方处理删除 (之后调用 removeView)
         */
        boolean onDeleteImage(View view);
    }

    /**
     * One entry of buildEditData's output: inputStr for a text block, or one of the two paths for
     * a media block, with the other fields left null.
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
        public String videoPath;
    }
}
