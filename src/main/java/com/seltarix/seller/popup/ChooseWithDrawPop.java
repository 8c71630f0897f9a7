/*
 * Offers three rows (Alipay, bank card, cancel) routed through one onClick by view id. This class
 * has no create(), so callers must call setContext themselves before apply(). The layout is a
 * full-width, dimmed bottom sheet. Only the cancel row dismisses the popup here.
 */
package com.seltarix.seller.popup;

import android.view.View;
import android.view.ViewGroup;

import com.seltarix.seller.R;

/**
 * Bottom sheet choosing where to withdraw: position 0 支付宝, 1 银行卡. The listener closes it.
 */
public class ChooseWithDrawPop extends BasePopup<ChooseWithDrawPop> implements View.OnClickListener {

    private OnConfrimListener mConfirmListener;

    public interface OnConfrimListener {
        void onConfirm(int pos);
    }

    /**
     * Must be set before a choice row is tapped, since onClick calls it without checking.
     */
    public void setConfirmListener(OnConfrimListener listener) {
        this.mConfirmListener = listener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_choose_withdraw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.BottomTranAnim);
    }

    @Override
    protected void initViews(View view, ChooseWithDrawPop basePopup) {
        view.findViewById(R.id.tv_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_bank_card).setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three are ignored. The two choice rows report a position and leave
        // the popup open.
        switch (v.getId()) {
            case R.id.tv_alipay:
                mConfirmListener.onConfirm(0);
                break;
            case R.id.tv_bank_card:
                mConfirmListener.onConfirm(1);
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }
}
