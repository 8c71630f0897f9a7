/*
 * Home-screen response. Data holds two int flags and four nested parts: order counters, shop
 * details, a list of artwork image/id pairs and a list of news items. Each part is its own static
 * nested class, so callers reach values through chains such as Data.order_data.total_order_num.
 * Any part the payload omits stays null.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

public class GetIndexHomeResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {
        /**
         * is_authentication : 0
         * is_naming : 1
         */

        public int is_authentication;
        public int is_naming;
        /**
         * These four references are independent nested objects; a null check is needed on each one
         * before reading its fields.
         */
        public OrderDataBean order_data;
        public ArtistDataBean artist_data;
        public List<ArtWorkData> artwork_data;
        public List<NewsDataBean> news_data;

        public static class OrderDataBean {
            /**
             * total_order_num : 0
             * payment_order_num : 0
             * refund_order_num : 0
             */

            public int total_order_num;
            public int payment_order_num;
            /**
             * deliver_order_num is not in the sample above, so it stays 0 unless the payload
             * supplies it.
             */
            public int deliver_order_num;
            public int refund_order_num;
        }

        public static class ArtistDataBean {
            /**
             * shop_id : 8
             * lasttime :
             * visitor : 0
             * hits : 0
             * follows : 0
             */

            public String shop_img;
            public int shop_id;
            public String shop_url;
            /**
             * lasttime is a String and may be empty, as the sample shows.
             */
            public String lasttime;
            public String shop_name;
            public int visitor;
            public int hits;
            public int follows;
        }

        public static class ArtWorkData {
            /**
             * product_img :
             * product_id : 0
             */

            public String product_img;
            /**
             * The sample entry pairs an empty image string with id 0, so an entry can be present
             * without real content.
             */
            public int product_id;
        }

        public static class NewsDataBean {
            /**
             * atime : 08:09 周日 03月26日
             * newsid : 2578
             * hits : 0
             */
            public String atime;
            public String content;
            public int newsid;
            public int hits;
            /**
             * News items here use the same keys as the news-list response but are declared as a
             * separate class.
             */
            public String imgurl;
            public String title;
        }
    }
}
