/*
 * Response with two int codes under Data, type and status; the sample shows 0 and 1.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class GetUserStatusResponse extends BaseResult {

    /**
     * Data : {"type":0,"status":1}
     */
    public DataBean Data;

    public static class DataBean {
        /**
         * type : 0
         * status : 1
         */

        public int type;
        public int status;
    }
}
