/*
 * Centred confirm dialog whose texts come from the constructor and go into the views in initView
 * when onCreate runs. Cancel dismisses it; confirm runs whatever listener was stored when the
 * dialog was first shown.
 */
package com.seltarix.seller.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;

/**
 * A prompt with a title, a message, cancel and confirm. Confirm does not close it: the listener
 * does.
 */
public class CancleBindDialog extends BaseDialog {

    private View view;
    private String title;
    private String content;
    private TextView mBtn_cancle;
    private TextView mBtn_confirm;
    private View.OnClickListener mOnConfirmListener;

    /**
     * Only stores the texts; the views do not exist until onCreate inflates them.
     */
    public CancleBindDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.dialog_cancle_bind, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        params.gravity = Gravity.CENTER;
        // Fixed 270dp width converted to pixels, with the height sized to the content.
        window.setLayout(UIUtils.dip2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
        // With both off, the back key and taps outside leave it open, so the two buttons are the
        // only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        mBtn_cancle = view.findViewById(R.id.tv_cancle);
        mBtn_confirm = view.findViewById(R.id.tv_confirm);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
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
        // Reads the field once; a null listener leaves confirm with no action, and a listener set
        // after the first show never reaches the button.
        mBtn_confirm.setOnClickListener(mOnConfirmListener);
    }

    /**
     * Call this before show(): the button takes the listener in setListener().
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        this.mOnConfirmListener = listener;
    }
}
