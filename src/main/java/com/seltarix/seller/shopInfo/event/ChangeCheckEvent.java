/*
 * Event carrying a preview-list position and its new checked state, both fixed at construction and
 * read through getters.
 */
package com.seltarix.seller.shopInfo.event;

/**
 * 预览页勾选状态改变
 */
public class ChangeCheckEvent {
    private int position;
    private boolean check;

    public ChangeCheckEvent(int position, boolean check) {
        this.position = position;
        this.check = check;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCheck() {
        return check;
    }
}
