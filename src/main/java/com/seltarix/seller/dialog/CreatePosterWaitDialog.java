package com.seltarix.seller.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seltarix.seller.R;

/**
 * A spinner with a hint, shown while an image is made or saved. Only dismiss() closes it.
 */
public class CreatePosterWaitDialog extends BaseDialog {

    private View view;
    private TextView tv_hint;
    private String hint;

    public CreatePosterWaitDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.dialog_create_poster_wait, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        tv_hint = view.findViewById(R.id.tv_hint);
        if (hint != null) {
            tv_hint.setText(hint);
        }
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Can be called before or after show().
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (tv_hint != null) {
            tv_hint.setText(hint);
        }
    }
}
