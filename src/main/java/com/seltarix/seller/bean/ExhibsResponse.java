/*
 * Response bean for the exhibition list: Data.list holds rows with id, exhibition time,
 * description and images. ImagesBean sits at the top level of this class rather than inside
 * ListBean, so PrizesResponse uses it as ExhibsResponse.ImagesBean and a change to it affects both
 * lists.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * shop/artist/exhibitorsList. ImagesBean is shared by the other experience and topic lists.
 */
public class ExhibsResponse extends BaseResult {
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
            private String exhibtime;
            private String exhibdesc;
            /**
             * Empty, not null, when the payload has no images: the adapter reads its size.
             */
            private List<ImagesBean> images = new ArrayList<>();

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getExhibtime() {
                return exhibtime;
            }

            public void setExhibtime(String exhibtime) {
                this.exhibtime = exhibtime;
            }

            public String getExhibdesc() {
                return exhibdesc;
            }

            public void setExhibdesc(String exhibdesc) {
                this.exhibdesc = exhibdesc;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            /**
             * Stores whatever it is given, null included, replacing the empty list the field
             * starts with.
             */
            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }
        }
    }

    /**
     * Static so other responses can reuse it; an image is just its URL.
     */
    public static class ImagesBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
