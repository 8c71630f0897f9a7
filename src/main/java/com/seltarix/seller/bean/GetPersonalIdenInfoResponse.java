/*
 * Identity-verification response. Data holds two status strings and a nested record with names,
 * identification, front and back card images as int ids plus URLs, a status code, location ids
 * with their names, a reason, and a category id and name.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class GetPersonalIdenInfoResponse extends BaseResult {


    public DataBean Data;

    public static class DataBean {
        /**
         * status : 0
         * updating_status : 0
         */

        public String status;
        public ArtistBean artist;
        public String updating_status;

        public static class ArtistBean {
            /**
             * id : 112
             * idcard_back : 5749
             * idcard_front : 5748
             * status : 1
             * mobile :
             * province : 2
             * city : 36
             * province_name : 北京
             * city_name : 北京
             * reason : null
             * classid : 4
             * class_name : 名画名家
             */

            public int id;
            public String legal_name;
            public String identification;
            /**
             * Each card image arrives as an int id here and again as a URL in idcard_back_url or
             * idcard_front_url.
             */
            public int idcard_back;
            public int idcard_front;
            public String idcard_front_url;
            public String idcard_back_url;
            public int status;
            public String mobile;
            public int province;
            public int city;
            public String province_name;
            public String city_name;
            /**
             * Typed Object because the sample shows null, so its runtime type depends on the
             * payload; check the type before casting.
             */
            public Object reason;
            public int classid;
            public String class_name;
        }
    }
}
