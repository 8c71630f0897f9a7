/*
 * Centred 270dp-wide dialog showing a fixed layout; its confirm view only dismisses it.
 */
package com.seltarix.seller.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;

/**
 * 提现说明
 */
public class CashWithdrawDialog extends BaseDialog {

    private View view;

    public CashWithdrawDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.dialog_cash_withdraw, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        params.gravity = Gravity.CENTER;
        window.setLayout(UIUtils.dip2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Unlike CancleBindDialog, cancelable is left at the Dialog default here, so the back key
        // can close it too.
        window.setAttributes(params);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        // Found in setListener, after init has inflated view; the layout must contain tv_confirm
        // or this call throws.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
