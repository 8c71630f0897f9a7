/*
 * Mutable holder for a shop name string; the field stays null until setShopName is called.
 */
package com.seltarix.seller.shopInfo.event;

/**
 * 店铺名称修改成功
 */
public class ChangeShopNameEvent {
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
