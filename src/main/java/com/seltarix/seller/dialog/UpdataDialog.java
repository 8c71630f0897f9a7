/*
 * Centred 270dp dialog that shows a version name and two buttons. The three setters only store
 * values: versionsName is read once by initView, while each listener is read when its button is
 * tapped.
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
 * Offers a new version. Either button closes the dialog, then runs its listener; the back key and
 * outside taps are ignored.
 */
public class UpdataDialog extends BaseDialog {

    private View view;
    private String versionsName;
    /**
     * Read at click time rather than handed to the button, so these can be set any time before the
     * tap; neither is null-checked.
     */
    private View.OnClickListener mUpdataNowListener;
    private View.OnClickListener mUpdataNotListener;

    public UpdataDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.dialog_updata, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        params.gravity = Gravity.CENTER;
        window.setLayout(UIUtils.dip2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        ((TextView) view.findViewById(R.id.tv_version)).setText(versionsName);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        view.findViewById(R.id.tv_updata_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling out, so the listener runs with the dialog already
                // closing.
                dismiss();
                mUpdataNowListener.onClick(v);
            }
        });
        view.findViewById(R.id.tv_updata_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mUpdataNotListener.onClick(v);
            }
        });
    }

    /**
     * Must be called before show(), because initView copies it into the view only once; a null
     * leaves that text empty.
     */
    public void setNewVersionsName(String versionsName) {
        this.versionsName = versionsName;
    }

    public void setOnClickUpdataNowListener(View.OnClickListener listener) {
        this.mUpdataNowListener = listener;
    }

    public void setOnClickUpdataNotListener(View.OnClickListener listener) {
        this.mUpdataNotListener = listener;
    }
}
