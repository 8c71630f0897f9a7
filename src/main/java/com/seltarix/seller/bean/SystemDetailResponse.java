/*
 * Single system-message response. Data holds the message id, title, content, recipient id, three
 * times given both as ints and as datetime strings, a task id, a URL, delivery fields, a read
 * flag, a result, type codes and feedback.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class SystemDetailResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {
        /**
         * id : 692
         * title :
         * content : 手动
         * to_uid : 433
         * etime : 1494829229
         * ptime : 1494829229
         * btime : 1494829229
         * taskid : 101
         * edatetime : 2017-05-15 18:20:29
         * pdatetime : 2017-05-15 18:20:29
         * bdatetime : 2017-05-15 18:20:29
         * users :
         * regid :
         * is_read : 1
         * result : {"code":"9901","reason":"appkey不在白名单","cids":""}
         * type : 1
         * jump_type : 1
         * feedback :
         */
        public int id;
        public String title;
        public String content;
        public int to_uid;
        /**
         * etime, ptime and btime are ints paired with the text fields edatetime, pdatetime and
         * bdatetime; nothing here keeps the two forms consistent.
         */
        public int etime;
        public int ptime;
        public int btime;
        public int taskid;
        public String url;
        public String edatetime;
        public String pdatetime;
        public String bdatetime;
        public String users;
        public String regid;
        /**
         * is_read is a raw int flag; the sample shows 1.
         */
        public int is_read;
        /**
         * Typed String, so any structure inside it must be parsed by the caller.
         */
        public String result;
        public int type;
        public int jump_type;
        public String feedback;
    }
}
