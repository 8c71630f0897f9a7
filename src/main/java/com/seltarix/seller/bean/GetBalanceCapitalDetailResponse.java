/*
 * Paged ledger response. Data holds an int end field and a list of entries. Each entry carries a
 * card type, an amount as text, a type code, a status code and a preformatted time string.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

public class GetBalanceCapitalDetailResponse extends BaseResult {

    /**
     * Data : {"end":1,"list":[{"card_type":0,"money":"5.00","type":2,"status":0,"atime":"21:53 03-20"},{"card_type":1,"money":"100.00","type":1,"status":0,"atime":"21:53 03-20"}]}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * end : 1
         * list : [{"card_type":0,"money":"5.00","type":2,"status":0,"atime":"21:53 03-20"},{"card_type":1,"money":"100.00","type":1,"status":0,"atime":"21:53 03-20"}]
         */

        public int end;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * card_type : 0
             * money : 5.00
             * type : 2
             * status : 0
             * atime : 21:53 03-20
             */

            public int card_type;
            /**
             * The amount is a String such as "5.00", so callers must parse it before doing any
             * arithmetic.
             */
            public String money;
            public int type;
            public int status;
            public String atime;
        }
    }
}
