package com.seltarix.seller.goodsManager.event;

/**
 * 修改成功的事件通知
 */

public class ModifyEvent {
}
