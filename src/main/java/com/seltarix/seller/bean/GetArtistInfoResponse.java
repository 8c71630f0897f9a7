/*
 * Profile response. Data holds two status strings and a nested artist record with location ids,
 * their display names, an image id plus its URL, and expertise fields. The field names mirror the
 * keys of the sample payload, so renaming a field breaks that match.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * 用于获取个人资料
 */

public class GetArtistInfoResponse extends BaseResult {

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
             * aid : 57
             * province : 41
             * city : 3361
             * city_name : 郑州市
             * province_name : 河南
             * userimg : 101
             * status : 1
             * expertise : 12,13,14,15
             * expertise_name : 制壶名匠,漆器名匠,手工纤维名匠,角牙器名匠,塑像名匠
             */
            public int aid;
            public String mobile;
            public int province;
            public int city;
            public String city_name;
            public String province_name;
            /**
             * The image arrives twice: as an int id here and as a ready URL in userimg_url.
             */
            public int userimg;
            public String userimg_url;
            public String nickname;
            public String reason;
            public String graduated;
            public int status;
            public String apprentice;
            /**
             * Comma-separated ids such as 12,13,14,15, kept as one String; callers must split the
             * text themselves.
             */
            public String expertise;
            public String expertise_name;
        }
    }
}
