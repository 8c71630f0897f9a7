/*
 * Paged news-list response. Data holds an int end field and a list of items. Each item has a
 * title, content, a display time, an id, a hit count and an image URL.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

public class GetBusinessNewsListResponse extends BaseResult {

    /**
     * Data : {"end":0,"list":[{"title":"的","content":"","atime":"13:42 周一 07月25日","newsid":69,"hits":0,"imgurl":""}]}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * end : 0
         * list : [{"title":"的","content":"","atime":"13:42 周一 07月25日","newsid":69,"hits":0,"imgurl":""}]
         */

        public int end;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * title : 的
             * content :
             * atime : 13:42 周一 07月25日
             * newsid : 69
             * hits : 0
             * imgurl :
             */

            public String title;
            /**
             * content and imgurl may arrive as empty strings, as the sample shows, so an empty
             * check is needed as well as a null check.
             */
            public String content;
            /**
             * atime is already formatted for display, including weekday text, so it cannot be used
             * directly for sorting or arithmetic.
             */
            public String atime;
            public int newsid;
            public int hits;
            public String imgurl;
        }
    }
}
