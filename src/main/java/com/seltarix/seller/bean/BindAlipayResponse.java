/*
 * Response with a single integer success flag under Data; the sample payload sets is_success to 1.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class BindAlipayResponse extends BaseResult {

    /**
     * Data : {"is_success":1}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * is_success : 1
         */

        public int is_success;
    }
}
