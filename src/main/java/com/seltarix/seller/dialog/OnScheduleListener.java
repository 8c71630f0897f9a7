/*
 * Callback for ScheduleDialog row taps, identified by the two codes below.
 */
package com.seltarix.seller.dialog;

public interface OnScheduleListener {
    int TYPE_2AUTH = 0;// 实名认证
    int TYPE_2NAME = 1;// 起名赚收益

    void onScheduleClick(int position);
}
