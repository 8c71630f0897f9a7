/*
 * Holds the shop profile reply: Data wraps one DataBean with the logo, name, description, article
 * text, background image and an optional video, given both as URLs and as attach ids. Every
 * accessor just reads or writes its field.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * shop/user/info.
 */
public class ShopInfoResponse extends BaseResult {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * The String fields stay null when never set; none is checked or trimmed here.
         */
        private String logo;
        private String shop_name;
        private String description;
        private String article;
        private String background_img;
        /**
         * video_img and video_url are the cover and video URLs; videoimg and videoid are their
         * attach ids, 0 when there is no video.
         */
        private String video_img;
        /**
         * Pairs with videoid, as video_img pairs with videoimg; the names differ only by the
         * underscore and the type, so check which of the four you read.
         */
        private String video_url;
        /**
         * 0 is also the value an unset int holds, so a reply that never sets videoid reads the
         * same as one with no video.
         */
        private int videoid;
        /**
         * The cover's attach id, following the same 0 rule as videoid.
         */
        private int videoimg;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getArticle() {
            return article;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public String getBackground_img() {
            return background_img;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getVideoid() {
            return videoid;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }

        public int getVideoimg() {
            return videoimg;
        }

        public void setVideoimg(int videoimg) {
            this.videoimg = videoimg;
        }
    }
}
