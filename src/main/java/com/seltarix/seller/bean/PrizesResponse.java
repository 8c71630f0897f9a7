/*
 * Response bean for the prize list: Data.list rows hold id, time, desc and images, the images
 * reusing ExhibsResponse.ImagesBean so prize and exhibition rows share one image type. Data and
 * list stay null when never set.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * shop/artist/prizeList. Only id is read by the screen; the other row keys are assumed.
 */
public class PrizesResponse extends BaseResult {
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

        public static class ListBean {
            private int id;
            private String time;
            private String desc;
            /**
             * Starts as an empty list so a row without images gives size 0 rather than null;
             * setImages can still replace it with null.
             */
            private List<ExhibsResponse.ImagesBean> images = new ArrayList<>();

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<ExhibsResponse.ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ExhibsResponse.ImagesBean> images) {
                this.images = images;
            }
        }
    }
}
