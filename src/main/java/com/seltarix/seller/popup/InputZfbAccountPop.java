/*
 * Asks for one account value, with back and submit buttons. It uses the same keyboard setup as the
 * other input sheets, so the soft keyboard can show over the popup. Submit trims the text and
 * rejects an empty value with a toast. Back goes straight to onBack. Neither button dismisses the
 * popup here.
 */
package com.seltarix.seller.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;

/**
 * Bottom sheet asking for the Alipay account to withdraw to. The listener closes it.
 */
public class InputZfbAccountPop extends BasePopup<InputZfbAccountPop> implements View.OnClickListener {

    /**
     * Assigned in initViews; null until apply() runs.
     */
    private EditText et_zfb_account;
    private OnZfbPopListener mOnZfbPopListener;

    public static InputZfbAccountPop create(Context context) {
        return new InputZfbAccountPop().setContext(context);
    }

    public interface OnZfbPopListener {
        void onBack();

        void onBindZfb(String zfbAccount);
    }

    /**
     * Must be set before back or submit is tapped, since onClick calls it without checking.
     */
    public void setOnZfbPopListener(OnZfbPopListener listener) {
        this.mOnZfbPopListener = listener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_input_zfb_account, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        // setAnimationStyle returns InputZfbAccountPop, so the input-mode setters chain onto it.
        setAnimationStyle(R.style.BottomTranAnim)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initViews(View view, InputZfbAccountPop basePopup) {
        et_zfb_account = view.findViewById(R.id.et_zfb_account);
        view.findViewById(R.id.tv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                mOnZfbPopListener.onBack();
                break;
            case R.id.tv_submit:
                // Trimmed, so an all-space entry is rejected and surrounding spaces never reach
                // onBindZfb.
                String account = et_zfb_account.getText().toString().trim();
                // Only emptiness is checked here, not the format.
                if (TextUtils.isEmpty(account)) {
                    UIUtils.showToast("请输入支付宝账号");
                    // Returning keeps the popup open with the typed text, so the user can correct
                    // it.
                    return;
                }
                mOnZfbPopListener.onBindZfb(account);
                break;
        }
    }
}
