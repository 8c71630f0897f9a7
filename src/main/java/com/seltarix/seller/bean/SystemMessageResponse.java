package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

/**
 * Paged system-message list response. Data holds page, pagesize and a list of entries. Each entry
 * repeats the fields of a single message: codes, text, recipient, result, times as ints and as
 * text, URL, delivery fields, feedback and a read flag.
 */
public class SystemMessageResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {
        /**
         * page : 1
         * pagesize : 3
         */

        public int page;
        public int pagesize;
        /**
         * Stays null when the payload omits the list, so check it before iterating.
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 5
             * type : 2
             * jump_type : 1
             * title : 111
             * content : 111
             * to_uid : 1
             * result : {"code":"9101","reason":"XXX is not a correct parameter named 'payload'."}
             * etime : 1478059735
             * ptime : 1478059735
             * btime : 1478059735
             * taskid : 3
             * url : 111
             */
            public int id;
            public int type;
            public int jump_type;
            public String title;
            public String content;
            public int to_uid;
            /**
             * result is a String; any structure inside it has to be parsed by the caller.
             */
            public String result;
            /**
             * etime, ptime and btime are int forms, while edatetime, pdatetime and bdatetime are
             * their text forms; both are stored as received.
             */
            public int etime;
            public int ptime;
            public int btime;
            public String edatetime;
            public String pdatetime;
            public String bdatetime;
            public String url;
            public String regid;
            public int taskid;
            public String feedback;
            public String users;
            /**
             * is_read is a raw int read flag; callers compare its value themselves.
             */
            public int is_read;

        }
    }
}
