/*
 * Models the publish-list reply: Data holds a list of rows, and each row is a prize row with one
 * extra name string.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

/**
 * shop/artist/publishList: a prize-shaped row plus the publication name.
 */
public class PublishListResponse extends BaseResult {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Inherits every field and accessor of PrizesResponse.DataBean.ListBean, so a row here can
         * be passed wherever that prize row type is expected.
         */
        public static class ListBean extends PrizesResponse.DataBean.ListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
