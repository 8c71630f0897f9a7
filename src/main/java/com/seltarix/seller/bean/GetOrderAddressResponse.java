package com.seltarix.seller.bean;

/**
 * shop/order/address returns the receiver fields (member_name, mobile, address_name) of the order
 * detail, so it reuses that bean.
 */
public class GetOrderAddressResponse extends SaleDetailResponse {
}
