/*
 * Shows a centered confirm dialog whose title, content, button texts, colors, cancel visibility
 * and listener are all written into fields by the nested Builder before the dialog is shown.
 * onCreateDialog copies those fields into the inflated views, and onClick dismisses and then
 * reports the tapped button to the listener. Configuration lives only in fields, so every value
 * must be set through the Builder before the dialog is shown.
 */
package com.seltarix.seller.shopInfo.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.seltarix.seller.R;

/**
 * 居中的确认弹框：标题、内容、取消和确定，由Builder配置
 */
public class ConfirmCancleDaialogFragment extends DialogFragment implements View.OnClickListener {
    private String mTitle;
    private String mContent;
    private String mCancleText;
    /**
     * An unset color stays 0, a fully transparent ARGB value that is passed straight to
     * setTextColor; the same holds for mConfirmColor.
     */
    private int mCancleColor;
    private String mConfirmText;
    private int mConfirmColor;
    /**
     * Defaults to showing the cancel button; false hides it with GONE so the confirm button can
     * take its space.
     */
    private boolean mShowCancle = true;
    /**
     * Must be set before any button is tapped, because onClick calls it without a null check.
     */
    private OnConfirmClickListener mListener;

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onCancleClick();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialogs_BaseDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_confirm_cancle, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.tv_content)).setText(mContent);
        TextView cancle = view.findViewById(R.id.tv_cancle);
        cancle.setText(mCancleText);
        cancle.setTextColor(mCancleColor);
        cancle.setVisibility(mShowCancle ? View.VISIBLE : View.GONE);
        cancle.setOnClickListener(this);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setText(mConfirmText);
        confirm.setTextColor(mConfirmColor);
        confirm.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener runs after the dialog has begun closing, so it can
        // safely open another dialog.
        dismiss();
        // Any view other than the cancel view counts as confirm.
        if (v.getId() == R.id.tv_cancle) {
            mListener.onCancleClick();
        } else {
            mListener.onConfirmClick();
        }
    }

    /**
     * Every setter writes straight into the one fragment created with the Builder, so build
     * returns that same instance on each call and setter calls made after build still change it.
     */
    public static class Builder {
        private final ConfirmCancleDaialogFragment mFragment = new ConfirmCancleDaialogFragment();

        public Builder setTitle(String title) {
            mFragment.mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mFragment.mContent = content;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            mFragment.mCancleText = cancleText;
            return this;
        }

        public Builder setCancleColor(int cancleColor) {
            mFragment.mCancleColor = cancleColor;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mFragment.mConfirmText = confirmText;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            mFragment.mConfirmColor = confirmColor;
            return this;
        }

        public Builder setShowCancle(boolean showCancle) {
            mFragment.mShowCancle = showCancle;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            mFragment.mListener = listener;
            return this;
        }

        public ConfirmCancleDaialogFragment build() {
            return mFragment;
        }
    }
}
