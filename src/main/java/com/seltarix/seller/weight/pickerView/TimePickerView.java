/*
 * Puts a WheelTime on the three wheels of the base bottom sheet and forwards the range, date and
 * cyclic settings to it. When confirm is pressed, the dialog is already dismissed by the time the
 * chosen date is reported.
 */
package com.seltarix.seller.weight.pickerView;

import android.content.Context;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.pickerView.view.WheelTime;

import java.util.Date;

/**
 * Bottom sheet picking a date; confirm reports it to the OnWheelTimeListener.
 */
public class TimePickerView extends BasePickerView {

    private final WheelTime mWheelTime;
    private WheelTime.OnWheelTimeListener mOnWheelTimeListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        mWheelTime = new WheelTime(mDialog.findViewById(R.id.picker_wheels));
    }

    public void setRange(int startYear, int endYear) {
        // Call this before setTime, because NumberPicker keeps the year within the current range
        // and would otherwise clamp it.
        mWheelTime.setRange(startYear, endYear);
    }

    /**
     * Null selects today.
     */
    public void setTime(Date date) {
        mWheelTime.setTime(date == null ? new Date() : date);
    }

    public void setCyclic(boolean cyclic) {
        mWheelTime.setCyclic(cyclic);
    }

    public void setOnWheelTimeListener(WheelTime.OnWheelTimeListener listener) {
        mOnWheelTimeListener = listener;
    }

    @Override
    protected void onConfirm() {
        // Set the listener before showing the picker, because confirm calls it directly.
        mOnWheelTimeListener.onTimeSelect(mWheelTime.getTime());
    }

    public enum Type {
        YEAR_MONTH_DAY
    }
}
