/*
 * Displays a caller-supplied drawable in a centred, fixed-width dialog whose cancel button is the
 * only way to close it. init inflates the layout and sizes the window, initView uses the view
 * stored there to bind the drawable, and setListener uses the button found in initView, so the
 * three must run in that order.
 */
package com.seltarix.seller.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;

public class IdCardShowDialog extends BaseDialog {
    private View view;
    private Drawable drawable;
    private ImageView imageView;
    private ImageView mBtn_cancle;

    public IdCardShowDialog(Context context, Drawable drawable) {
        super(context);
        this.drawable = drawable;
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.id_card_show_dialog_layout, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        params.gravity = Gravity.CENTER;
        // Width is 270 passed through UIUtils.dip2px; the height wraps the inflated content, so
        // the image's layout decides how tall the dialog gets.
        window.setLayout(UIUtils.dip2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        // With both outside taps and the back key disabled, btn_cancel is the only exit.
        setCancelable(false);
    }

    @Override
    protected void initView() {
        imageView = view.findViewById(R.id.image);
        mBtn_cancle = view.findViewById(R.id.btn_cancel);
        // A null drawable leaves whatever background the layout already gives the image view.
        if (drawable != null) {
            // Applied as a background rather than an image source, so the drawable is stretched to
            // the view's bounds.
            imageView.setBackground(drawable);
        }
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
    }
}
