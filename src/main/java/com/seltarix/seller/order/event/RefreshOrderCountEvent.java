/*
 * Carries two order counts in an event object. Both counts are 0 until set, and the setters accept
 * any int, negatives included.
 */
package com.seltarix.seller.order.event;

/**
 * 待付款、待发货订单数，刷新角标
 */
public class RefreshOrderCountEvent {
    private int unpaid_count;
    private int unshipped_count;

    public int getUnpaid_count() {
        return unpaid_count;
    }

    public void setUnpaid_count(int unpaid_count) {
        this.unpaid_count = unpaid_count;
    }

    public int getUnshipped_count() {
        return unshipped_count;
    }

    public void setUnshipped_count(int unshipped_count) {
        this.unshipped_count = unshipped_count;
    }
}
