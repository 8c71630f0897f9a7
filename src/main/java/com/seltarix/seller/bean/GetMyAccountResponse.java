/*
 * Account totals response. All three amounts under Data are Strings, so formatting such as
 * "100.00" survives, and callers must parse them before any arithmetic.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class GetMyAccountResponse extends BaseResult {

    /**
     * Data : {"cash_withdrawal":0,"settlement":0,"balance":100}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * cash_withdrawal : 0.00
         * settlement : 0.00
         * balance : 100.00
         */

        public String cash_withdrawal;
        public String settlement;
        public String balance;
    }
}
