package com.seltarix.seller.shopInfo.event;

/**
 * 动态或文章发布成功
 */
public class PublishTopic {
}
