package com.seltarix.seller.weight.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.seltarix.seller.R;

/**
 * Bottom sheet dialog of the pickers: a cancel/confirm bar over three NumberPicker wheels
 * (picker_view). Either button closes it; confirm then reports the choice.
 */
abstract class BasePickerView implements View.OnClickListener {

    protected final Dialog mDialog;

    BasePickerView(Context context) {
        mDialog = new Dialog(context, R.style.views_dialog);
        mDialog.setContentView(R.layout.picker_view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.findViewById(R.id.picker_cancel).setOnClickListener(this);
        mDialog.findViewById(R.id.picker_confirm).setOnClickListener(this);
    }

    /**
     * Whether a tap outside the sheet closes it.
     */
    public void setCancelable(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
        if (v.getId() == R.id.picker_confirm) {
            onConfirm();
        } else {
            onCancel();
        }
    }

    protected abstract void onConfirm();

    protected void onCancel() {
    }
}
