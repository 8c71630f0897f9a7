/*
 * Paged product-list response. Data holds an ArrayList of items plus page and pagesize. Each item
 * carries names, images, a price as text, stock and sales counts, a status code, a time value,
 * flags and a URL.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.ArrayList;

public class GetFixedGoodsListResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {
        /**
         * page : 1
         * pagesize : 1
         */

        public ArrayList<ListBean> list;
        public int page;
        public int pagesize;

        public static class ListBean {
            /**
             * id : 248
             * saleprice : 300.00
             * stocknum : 2
             * totalnum : 2
             * month_sales : 0
             * productdesc :
             * status : 1
             * atime : 1473480390
             * private_chat : 0
             * shop_recomend : 0
             */

            public int id;
            public String productname;
            public String image;
            /**
             * The price is a String such as "300.00"; parse it before comparing or summing.
             */
            public String saleprice;
            public int stocknum;
            /**
             * stocknum and totalnum are separate counts; the sample shows both as 2.
             */
            public int totalnum;
            public int month_sales;
            public String productimg;
            public String productdesc;
            public int status;
            /**
             * A String even though the sample value is a bare number, so callers must parse it
             * before any numeric use.
             */
            public String atime;
            public int private_chat;
            public int shop_recomend;
            public String product_url;
        }
    }
}
