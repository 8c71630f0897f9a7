/*
 * Personal-center response with a nickname, a type code, an image string, a time value and an
 * owner id under Data.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class MyCenterResponse extends BaseResult {

    /**
     * Data : {"nickname":"","type":0,"userimg":"","lasttime":1488948936,"artistid":0}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * nickname :
         * type : 0
         * userimg :
         * lasttime : 1488948936
         * artistid : 0
         */
        public String nickname;
        public int type;
        public String userimg;
        /**
         * lasttime is a long rather than an int, so values beyond the int range still fit.
         */
        public long lasttime;
        public int artistid;
    }
}
