/*
 * Takes the bottom-sheet dialog and its buttons from BasePickerView and hands the three wheels
 * inside picker_wheels to a WheelOptions. setPicker, setCyclic, setSelectOptions and
 * setOnWheelListener all delegate to that WheelOptions. setPicker must run before the other wheel
 * calls, because WheelOptions fills its wheels from those lists. When confirm is pressed, the
 * dialog is already dismissed by the time the listener receives the wheel indexes.
 */
package com.seltarix.seller.weight.pickerView;

import android.content.Context;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.pickerView.listener.OnCancleListener;
import com.seltarix.seller.weight.pickerView.view.WheelOptions;

import java.util.ArrayList;

/**
 * Bottom sheet picking one to three linked options (see WheelOptions). Confirm reports the chosen
 * indexes to the OnDoneListener, cancel calls the OnCancleListener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelOptions<T> mWheelOptions;
    private OnDoneListener mOnDoneListener;
    private OnCancleListener mOnCancleListener;

    public OptionsPickerView(Context context) {
        super(context);
        mWheelOptions = new WheelOptions<>(mDialog.findViewById(R.id.picker_wheels));
    }

    /**
     * The nested lists are always linked by index, so the linkage flag changes nothing.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mWheelOptions.setPicker(options1Items, options2Items, options3Items);
    }

    public void setCyclic(boolean cyclic) {
        mWheelOptions.setCyclic(cyclic);
    }

    public void setSelectOptions(int option1) {
        // Selects option1 and resets the two lower wheels to their first item.
        mWheelOptions.setCurrentItems(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mWheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setOnWheelListener() {
        // Without this call, turning a wheel does not refill the levels below it.
        mWheelOptions.setOnWheelListener();
    }

    public WheelOptions<T> getWheelOptions() {
        return mWheelOptions;
    }

    public void setOnDoneListener(OnDoneListener listener) {
        mOnDoneListener = listener;
    }

    public void setOnCancleListener(OnCancleListener listener) {
        mOnCancleListener = listener;
    }

    @Override
    protected void onConfirm() {
        int[] items = mWheelOptions.getCurrentItems();
        // Set an OnDoneListener before showing the picker, because confirm calls it directly.
        mOnDoneListener.onDone(items[0], items[1], items[2]);
    }

    @Override
    protected void onCancel() {
        // Cancel works whether or not a listener is set.
        if (mOnCancleListener != null) {
            mOnCancleListener.onCancle();
        }
    }

    public interface OnDoneListener {
        void onDone(int options1, int options2, int options3);
    }
}
