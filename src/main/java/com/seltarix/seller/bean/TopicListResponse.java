/*
 * Holds the community topic list: Data wraps a list of rows. Each row carries its id, the two type
 * codes, title, content, a time string, optional video URLs and a list of images reused from
 * ExhibsResponse. The accessors only store and return values.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * shop/community/topicList. info_type 0 is a dynamic and 1 an article; type is the topicAdd code
 * (0 text, 1 images, 2 video, 3 article).
 */
public class TopicListResponse extends BaseResult {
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
            /**
             * The topic id; like info_type and type it is 0 when never set, and those two zeros
             * also read as a text dynamic.
             */
            private int topicid;
            private int info_type;
            /**
             * Read together with info_type: for example, info_type 1 with type 3 is an article,
             * while info_type 0 with type 1 is a dynamic whose pictures are in images.
             */
            private int type;
            private String title;
            private String content;
            /**
             * Kept as the raw String from the reply; nothing here parses it as a time.
             */
            private String atime;
            /**
             * As in ShopInfoResponse, video_url is the video and video_img its cover.
             */
            private String video_url;
            private String video_img;
            /**
             * Starts as an empty list, so getImages() is non-null for a row built without images;
             * setImages(null) still replaces it with null.
             */
            private List<ExhibsResponse.ImagesBean> images = new ArrayList<>();

            public int getTopicid() {
                return topicid;
            }

            public void setTopicid(int topicid) {
                this.topicid = topicid;
            }

            public int getInfo_type() {
                return info_type;
            }

            public void setInfo_type(int info_type) {
                this.info_type = info_type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAtime() {
                return atime;
            }

            public void setAtime(String atime) {
                this.atime = atime;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_img() {
                return video_img;
            }

            public void setVideo_img(String video_img) {
                this.video_img = video_img;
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
