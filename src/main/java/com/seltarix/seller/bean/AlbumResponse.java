/*
 * Response bean for the album list: Data holds a total and a list of rows, each an id with one
 * file URL. Fields are plain values behind get and set pairs with no checks, so a missing Data or
 * list stays null and callers must test for it before use.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

/**
 * shop/artist/albumList. A video and its cover are stored as two entries, so each row is one
 * file URL.
 */
public class AlbumResponse extends BaseResult {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 when never set; nothing here ties it to the size of list.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
