package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * 发送验证码; only StatusCode and Info are read.
 */
public class SendRegCodeResponse extends BaseResult {
}
