package com.seltarix.seller.shopInfo.event;

/**
 * 出版经历新增成功
 */
public class RefreshPublishEvent {
}
