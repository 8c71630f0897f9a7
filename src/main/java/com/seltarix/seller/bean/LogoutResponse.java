package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

/**
 * Description: 退出登录的结果类.
 */

public class LogoutResponse extends BaseResult {
    /**
     * Data : []
     */

    public List<?> Data;

}
