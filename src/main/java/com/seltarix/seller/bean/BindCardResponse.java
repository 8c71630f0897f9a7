/*
 * Response bean for binding a bank card; Data.is_success is an int flag rather than a boolean, and
 * reads 0 until set.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * shop/user/setShopCard; the same payload as BindAlipayResponse, read through getters.
 */
public class BindCardResponse extends BaseResult {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * 1 means bound.
         */
        private int is_success;

        public int getIs_success() {
            return is_success;
        }

        public void setIs_success(int is_success) {
            this.is_success = is_success;
        }
    }
}
