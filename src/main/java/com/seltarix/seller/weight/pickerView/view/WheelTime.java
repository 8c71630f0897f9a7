/*
 * Drives three NumberPickers, found by the picker_wheel ids, as year, month 1 to 12 and day. A
 * change on the year or month wheel reruns updateDays, which sets the day wheel's maximum to that
 * month's length in that year. setRange must come before setTime, because setValue keeps each
 * value within its wheel's range. getTime builds a Date at local midnight from the three values.
 */
package com.seltarix.seller.weight.pickerView.view;

import android.view.View;
import android.widget.NumberPicker;

import com.seltarix.seller.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day wheels; the day wheel follows the length of the chosen month.
 */
public class WheelTime {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public WheelTime(View view) {
        mYear = view.findViewById(R.id.picker_wheel1);
        mMonth = view.findViewById(R.id.picker_wheel2);
        mDay = view.findViewById(R.id.picker_wheel3);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mDay.setMinValue(1);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(listener);
        mMonth.setOnValueChangedListener(listener);
        // Sets the day range for the starting year and month before any date is set.
        updateDays();
    }

    public void setRange(int startYear, int endYear) {
        mYear.setMinValue(startYear);
        mYear.setMaxValue(endYear);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mYear.setValue(calendar.get(Calendar.YEAR));
        // Calendar counts months from 0, while the month wheel counts from 1.
        mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        // setValue does not fire the change listener, so the day range is refreshed by hand before
        // the day is set. Otherwise, day 31 could be clamped to the previous month's length.
        updateDays();
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
        mYear.setWrapSelectorWheel(cyclic);
        mMonth.setWrapSelectorWheel(cyclic);
        mDay.setWrapSelectorWheel(cyclic);
    }

    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so the result is midnight with zero milliseconds.
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        return calendar.getTime();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        // Day 1 of the month gives its actual length, for example 29 for February in a leap year.
        // NumberPicker pulls a day beyond the new maximum down to it.
        mDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public interface OnWheelTimeListener {
        void onTimeSelect(Date date);
    }
}
