/*
 * Collects an amount and a password as text in a keyboard-ready bottom sheet. Submit trims both
 * and checks the amount first, then the password. Each tap shows at most one toast, or else calls
 * onSubmit with the two strings. Back goes to onReturnBack. Neither path dismisses the popup here.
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
 * Bottom sheet taking the amount to withdraw and the withdrawal password. The listener closes it.
 */
public class WithdrawPop extends BasePopup<WithdrawPop> implements View.OnClickListener {

    /**
     * Both fields are assigned in initViews and are null until apply() runs.
     */
    private EditText et_money;
    private EditText et_password;
    private OnZfbSubmitListener mOnZfbSubmitListener;

    public static WithdrawPop create(Context context) {
        return new WithdrawPop().setContext(context);
    }

    public interface OnZfbSubmitListener {
        void onReturnBack();

        void onSubmit(String money, String password);
    }

    /**
     * Must be set before back or submit is tapped, since onClick calls it without checking.
     */
    public void setOnZfbSubmitListener(OnZfbSubmitListener listener) {
        this.mOnZfbSubmitListener = listener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_withdraw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        // setAnimationStyle returns WithdrawPop, so the input-mode setters chain onto it.
        setAnimationStyle(R.style.BottomTranAnim)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initViews(View view, WithdrawPop basePopup) {
        et_money = view.findViewById(R.id.et_money);
        et_password = view.findViewById(R.id.et_password);
        view.findViewById(R.id.tv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                mOnZfbSubmitListener.onReturnBack();
                break;
            case R.id.tv_submit:
                String money = et_money.getText().toString().trim();
                // The password is trimmed too, so leading and trailing spaces are dropped before
                // it is passed on.
                String password = et_password.getText().toString().trim();
                // With both fields empty, only the amount toast shows; the password message
                // appears on a later tap.
                if (TextUtils.isEmpty(money)) {
                    UIUtils.showToast("请输入提现金额");
                } else if (TextUtils.isEmpty(password)) {
                    UIUtils.showToast("请输入提现密码");
                } else {
                    // Only emptiness is checked here; the amount is not parsed or range-checked
                    // and goes on as typed.
                    mOnZfbSubmitListener.onSubmit(money, password);
                }
                break;
        }
    }
}
