package com.seltarix.seller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.seltarix.seller.R;

/**
 * The views are set up when the dialog is first shown, not in the constructor, so subclasses can
 * take their fields and listeners after super(context).
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context, R.style.dialogs_BaseDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView();
        setData();
        setListener();
    }

    protected abstract void init();

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void setListener();
}
