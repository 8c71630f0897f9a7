/*
 * Response carrying three integer status flags under Data, named for card binding, account binding
 * and a payment password. The sample shows each flag as 0.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class CheckBindStatusResponse extends BaseResult {

    /**
     * Data : {"is_bind_card":0,"is_bind_alipay":0,"is_pay_password":0}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * is_bind_card : 0
         * is_bind_alipay : 0
         * is_pay_password : 0
         */

        public int is_bind_card;
        public int is_bind_alipay;
        public int is_pay_password;
    }
}
