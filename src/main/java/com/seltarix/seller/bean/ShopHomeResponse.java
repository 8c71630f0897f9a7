/*
 * Holds the shop home reply. BaseResult carries the status fields, and Data holds one DataBean
 * with the shop's name, avatar, link, summary, auth status, artist id, type and home_page text.
 * The accessors only read and write fields, with nothing checked or derived.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * shop/index/index.
 */
public class ShopHomeResponse extends BaseResult {
    /**
     * Stays null until set, so getData() returns null for a reply whose Data was never filled.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String shop_name;
        private String avatar_url;
        private String shop_url;
        private String summary;
        /**
         * Auth state: 0 not verified, 2 verified; 2, 4 and 5 come with a home_page tip.
         */
        private int status;
        /**
         * Like status and type, an int that stays 0 when never set, so a missing status reads as
         * not verified and a missing type as an artist.
         */
        private int artist_id;
        /**
         * Shop type, 0 for an artist.
         */
        private int type;
        /**
         * Plain String; nothing in this class ties it to status or checks it against the statuses
         * named above.
         */
        private String home_page;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getArtist_id() {
            return artist_id;
        }

        public void setArtist_id(int artist_id) {
            this.artist_id = artist_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getHome_page() {
            return home_page;
        }

        public void setHome_page(String home_page) {
            this.home_page = home_page;
        }
    }
}
