package com.seltarix.seller.shopInfo.event;

/**
 * 参展或获奖经历新增成功
 */
public class RefreshExpEvent {
}
