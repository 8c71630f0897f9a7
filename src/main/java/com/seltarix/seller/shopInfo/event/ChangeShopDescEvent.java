/*
 * Mutable holder for a shop description string; the field stays null until setShopDesc is called.
 */
package com.seltarix.seller.shopInfo.event;

/**
 * 店铺简介修改成功
 */
public class ChangeShopDescEvent {
    private String shopDesc;

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }
}
