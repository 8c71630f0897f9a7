package com.seltarix.seller.weight.pickerView.view;

import android.view.View;
import android.widget.NumberPicker;

import com.seltarix.seller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One to three option wheels. Level 2 lists the items of o2 at the level 1 index, and level 3 those
 * of o3 at the level 1 and 2 indexes; a null list hides its wheel. Items show their toString().
 */
public class WheelOptions<T> {

    private final NumberPicker[] mWheels = new NumberPicker[3];
    private ArrayList<T> mItems1;
    private ArrayList<ArrayList<T>> mItems2;
    private ArrayList<ArrayList<ArrayList<T>>> mItems3;
    private boolean mCyclic;

    public WheelOptions(View view) {
        mWheels[0] = view.findViewById(R.id.picker_wheel1);
        mWheels[1] = view.findViewById(R.id.picker_wheel2);
        mWheels[2] = view.findViewById(R.id.picker_wheel3);
    }

    public void setPicker(ArrayList<T> o1, ArrayList<ArrayList<T>> o2, ArrayList<ArrayList<ArrayList<T>>> o3) {
        mItems1 = o1;
        mItems2 = o2;
        mItems3 = o3;
        mWheels[1].setVisibility(o2 == null ? View.GONE : View.VISIBLE);
        mWheels[2].setVisibility(o3 == null ? View.GONE : View.VISIBLE);
        setCurrentItems(0, 0, 0);
    }

    /**
     * Makes turning a wheel refill the levels below it.
     */
    public void setOnWheelListener() {
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int[] items = getCurrentItems();
                setCurrentItems(items[0], picker == mWheels[0] ? 0 : items[1], 0);
            }
        };
        mWheels[0].setOnValueChangedListener(listener);
        mWheels[1].setOnValueChangedListener(listener);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        int[] items = getCurrentItems();
        setCurrentItems(items[0], items[1], items[2]);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        fill(mWheels[0], mItems1, option1);
        if (mItems2 != null) {
            fill(mWheels[1], mItems2.get(option1), option2);
        }
        if (mItems3 != null) {
            fill(mWheels[2], mItems3.get(option1).get(option2), option3);
        }
    }

    public int[] getCurrentItems() {
        return new int[]{mWheels[0].getValue(), mWheels[1].getValue(), mWheels[2].getValue()};
    }

    private void fill(NumberPicker wheel, List<T> items, int index) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        // Cleared first: the old names must not be shorter than the new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(mCyclic);
    }
}
