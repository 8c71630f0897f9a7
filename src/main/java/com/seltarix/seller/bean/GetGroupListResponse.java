/*
 * Paged group-list response. Data holds a list of groups, a separate no_group_counts total, page
 * and pagesize. Each group has an id, a sort value, a name, a product count, an isdeleted flag and
 * an owner id.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

/**
 * Description: 获取分组信息的实体类
 */

public class GetGroupListResponse extends BaseResult {
	
	/**
     * Data : {"list":[{"id":8,"sort":100,"name":"e","product_counts":0,"isdeleted":0,"artistid":57}],"no_group_counts":0,"page":1,"pagesize":1}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * list : [{"id":8,"sort":100,"name":"e","product_counts":0,"isdeleted":0,"artistid":57}]
         * no_group_counts : 0
         * page : 1
         * pagesize : 1
         */

        public int no_group_counts;
        public int page;
        public int pagesize;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 8
             * sort : 100
             * name : e
             * product_counts : 0
             * isdeleted : 0
             * artistid : 57
             */

            public int id;
            /**
             * The sort value is stored as received; nothing in this class orders the list by it.
             */
            public int sort;
            public String name;
            public int product_counts;
            /**
             * An int flag carried on each entry; callers filter on it themselves.
             */
            public int isdeleted;
            public int artistid;
        }
    }
}
