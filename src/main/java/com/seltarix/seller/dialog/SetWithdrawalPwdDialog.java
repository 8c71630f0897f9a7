/*
 * Fixed-size two-button prompt in which cancel closes the dialog and confirm runs a
 * caller-supplied click listener. The layout is inflated in init, the two text buttons are looked
 * up in initView, and setListener wires them, so each step depends on the one before.
 */
package com.seltarix.seller.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;

public class SetWithdrawalPwdDialog extends BaseDialog {

    private View view;
    private TextView mBtn_cancle;
    private TextView mBtn_confirm;
    private View.OnClickListener mOnConfirmListener;

    public SetWithdrawalPwdDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.set_withdrawal_pwd_dialog, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        params.gravity = Gravity.CENTER;
        // Sized 270 by 202 via UIUtils.dip2px and centred, with the center_scale window animation.
        window.setLayout(UIUtils.dip2px(270), UIUtils.dip2px(202));
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        // The back key and outside taps are both ignored; only the buttons end the prompt.
        setCancelable(false);
    }

    @Override
    protected void initView() {
        mBtn_cancle = view.findViewById(R.id.tv_cancle);
        mBtn_confirm = view.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        mBtn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Takes whatever listener is stored at this moment, so setOnConfirmListener has to be
        // called before setListener runs or confirm stays unwired. Tapping confirm does not
        // dismiss the dialog.
        mBtn_confirm.setOnClickListener(mOnConfirmListener);
    }

    public void setOnConfirmListener(View.OnClickListener listener){
        this.mOnConfirmListener = listener;
    }
}
