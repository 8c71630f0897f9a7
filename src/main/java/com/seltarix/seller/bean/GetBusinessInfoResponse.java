package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * Business-profile response. Data holds two status strings and a nested record describing an
 * organisation: its name, type code and type label, category id and name, legal name,
 * identification, license code and image, and location ids with their names.
 */
public class GetBusinessInfoResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {
        /**
         * status : 0
         */

        public String status;
        public ArtistBean artist;
        public String updating_status;

        public static class ArtistBean {
            /**
             * id : 3
             * mechanism_type : 1
             * mechanism_typename : 个人
             * classid : 10
             * class_name : 艺术体育
             * license_img : 352
             * status : 1
             * province : 12
             * city : 3220
             * province_name : 上海
             * city_name : 市辖区
             * reason : null
             */

            public int id;
            public String mechanism_name;
            /**
             * The numeric type code travels together with its text label in mechanism_typename;
             * the sample pairs 1 with a label.
             */
            public int mechanism_type;
            public String mechanism_typename;
            public int classid;
            public String class_name;
            public String legal_name;
            public String identification;
            public String license_code;
            /**
             * The license image arrives twice: as an int attachment id here and as a URL in
             * license_url.
             */
            public int license_img;
            public String license_url;
            public int status;
            public String mobile;
            public int province;
            public int city;
            public String province_name;
            public String city_name;
            /**
             * Typed Object because the sample shows null, so any payload type can land here.
             * Callers must check the runtime type before casting or printing it.
             */
            public Object reason;
        }
    }
}
