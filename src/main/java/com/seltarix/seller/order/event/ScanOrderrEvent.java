/*
 * Holds an order number for an event, and the getter returns an empty string instead of null.
 */
package com.seltarix.seller.order.event;

public class ScanOrderrEvent {

    private String ordernum;

    public String getOrdernum() {
        if (ordernum == null) {
            return "";
        }
        return ordernum;
    }

    public void setOrdernum(String orderid) {
        this.ordernum = orderid;
    }
}
