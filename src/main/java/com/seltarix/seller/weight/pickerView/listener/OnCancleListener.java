/*
 * Called by OptionsPickerView when its sheet is closed with cancel.
 */
package com.seltarix.seller.weight.pickerView.listener;

public interface OnCancleListener {
    void onCancle();
}
