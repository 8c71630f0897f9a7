/*
 * Coordinates an emotion panel, an edit text and a content view; build() makes the keyboard resize
 * the window and hides it. Each swap between panel and keyboard pins the content view's pixel
 * height, then restores the saved height and weight 200 ms later. The panel, content view and edit
 * text must be set before build() or a tap, as the methods use them unchecked.
 */
package com.seltarix.seller.emotionkeyboard.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 表情面板与软键盘的切换: 面板与软键盘同高 (高度记在偏好里), 切换时锁住内容区的高度, 界面不跳动
 */
public class EmotionKeyboard {
    private static final String SOFT_INPUT_HEIGHT = "soft_input_height";
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private SharedPreferences sp;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;
    /**
     * The content view's height and weight as first bound, restored after each lock.
     */
    private int mContentHeight;
    private float mContentWeight;

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.sp = activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        mContentHeight = params.height;
        if (params instanceof LinearLayout.LayoutParams) {
            mContentWeight = ((LinearLayout.LayoutParams) params).weight;
        }
        return this;
    }

    /**
     * 点击输入框时收起表情面板, 弹出软键盘
     */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger-up while the panel is shown; returning false lets the
                // EditText still handle the touch and place its cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shown = mEmotionLayout.isShown();
                // Locks when the panel is shown or the keyboard is up, since then one area of the
                // same height replaces the other; when both are hidden, opening the panel really
                // shrinks the content, so there is no lock.
                boolean lock = shown || getSupportSoftInputHeight() > 0;
                if (lock) {
                    lockContentHeight();
                }
                if (shown) {
                    hideEmotionLayout(true);
                } else {
                    showEmotionLayout();
                }
                if (lock) {
                    unlockContentHeightDelayed();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE makes the keyboard shrink the window rather than pan it; STATE_HIDDEN
        // keeps the keyboard closed on entry.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        hideSoftInput();
        return this;
    }

    public void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void showEmotionLayout() {
        int height = getSupportSoftInputHeight();
        if (height == 0) {
            // With no keyboard up, falls back to the stored height, or else to 260dp: at density 3
            // that is 780 pixels.
            height = sp.getInt(SOFT_INPUT_HEIGHT, (int) (260 * mActivity.getResources().getDisplayMetrics().density));
        }
        // The panel takes the keyboard's height, so the content above keeps its size while the two
        // swap.
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = height;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void lockContentHeight() {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        // Pins the current pixel height and drops the weight, so the LinearLayout cannot resize
        // the content while the panel and keyboard trade places.
        params.height = mContentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        mContentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // The 200 ms delay gives the keyboard time to open or close before the saved height and
        // weight return.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                params.height = mContentHeight;
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = mContentWeight;
                }
                mContentView.setLayoutParams(params);
            }
        }, 200L);
    }

    private void showSoftInput() {
        final EditText editText = mEditText;
        editText.requestFocus();
        // Takes focus first and posts the show request, so it runs after the focus change is
        // handled.
        editText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(editText, 0);
            }
        });
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 软键盘高度: 应用可用高度减去可见区域的底部, 为0表示软键盘未弹出
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Screen height minus the visible frame's bottom: with 1920 pixels and a bottom of 1100,
        // the keyboard is 820; a negative difference becomes 0.
        int height = Math.max(mActivity.getResources().getDisplayMetrics().heightPixels - r.bottom, 0);
        if (height > 0) {
            // Saves every positive reading, so a later panel opened without the keyboard still
            // uses the last measured height.
            sp.edit().putInt(SOFT_INPUT_HEIGHT, height).apply();
        }
        return height;
    }
}
