/*
 * Login response carrying a user id, a mobile number and a session string under Data.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class LoginInResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {
        /**
         * userid : 432
         */

        public int userid;
        public String mobile;
        public String session;
    }
}
