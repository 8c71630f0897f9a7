/*
 * Paged auction-list response. Data holds page, pagesize and an ArrayList of items. Each item has
 * an id, a group id, a name, start and end times given both as text and as an int, a current
 * price, a status code, an offer count, an image, a description, a URL and a recommend flag.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.ArrayList;

/**
 * Description: 获取拍卖商品列表的实体类
 */

public class GetGoodsListsResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {
        /**
         * page : 1
         * pagesize : 1
         */

        public int page;
        public int pagesize;
        public ArrayList<ListBean> list;

        public static class ListBean {
            /**
             * id : 137
             * classid : -1
             * name : 白马那个非马
             * btime : 2016-10-29T15:57:00
             * etime : 2016-11-13T15:57:00
             * btimestamp : 1477724220
             * current_price : 11176
             * status : 5
             * offer_count : 7
             * description :
             * shop_recomend : 0
             */

            public int id;            //商品id
            public int classid;       //分组id
            public String name;       //商品名字
            /**
             * btime and etime are text in a date-time form; btimestamp carries the start as an
             * int.
             */
            public String btime;      //拍卖开始时间
            public String etime;      //拍卖结束时间
            public int btimestamp;
            /**
             * current_price is an int, unlike the text prices in other list responses; the sample
             * value is 11176.
             */
            public int current_price;
            public int status;
            public int offer_count;
            public String image;
            public String description;
            public String product_url;
            public int shop_recomend;
        }
    }
}
