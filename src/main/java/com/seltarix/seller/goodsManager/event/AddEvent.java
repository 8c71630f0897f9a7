package com.seltarix.seller.goodsManager.event;

/**
 * 添加成功的事件通知
 */

public class AddEvent {
}
