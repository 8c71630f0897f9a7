/*
 * Account-settings response. Data holds int flags named for several bindings and password
 * settings, plus a mobile string, all private behind getters and setters. Each flag getter returns
 * the raw int, so callers decide what a nonzero value means; only getMobile adds any logic.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * Description: 设置信息类
 */

public class SettingInfoResponse extends BaseResult {
    /**
     * Null until set; getData does not create a default.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * is_bind_mobile : 1
         * is_set_password : 1
         * is_bind_weixin : 1
         * is_bind_card : 1
         * is_bind_alipay : 1
         */

        private int is_bind_mobile;
        private int is_set_password;
        private int is_bind_weixin;
        private int is_bind_card;
        private int is_bind_alipay;
        /**
         * is_pay_password is absent from the sample above, so it stays 0 unless set.
         */
        private int is_pay_password;
        private String mobile;

        public String getMobile() {
            // A missing mobile comes back as the empty string, so callers can call length() or
            // compare text without a null check. setMobile(null) still stores null; only this
            // getter hides it.
            if(mobile == null){
                return "";
            }
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIs_bind_mobile() {
            return is_bind_mobile;
        }

        public void setIs_bind_mobile(int is_bind_mobile) {
            this.is_bind_mobile = is_bind_mobile;
        }

        public int getIs_set_password() {
            return is_set_password;
        }

        public void setIs_set_password(int is_set_password) {
            this.is_set_password = is_set_password;
        }

        public int getIs_bind_weixin() {
            return is_bind_weixin;
        }

        public void setIs_bind_weixin(int is_bind_weixin) {
            this.is_bind_weixin = is_bind_weixin;
        }

        public int getIs_bind_card() {
            return is_bind_card;
        }

        public void setIs_bind_card(int is_bind_card) {
            this.is_bind_card = is_bind_card;
        }

        public int getIs_bind_alipay() {
            return is_bind_alipay;
        }

        public void setIs_bind_alipay(int is_bind_alipay) {
            this.is_bind_alipay = is_bind_alipay;
        }

        public int getIs_pay_password() {
            return is_pay_password;
        }

        public void setIs_pay_password(int is_pay_password) {
            this.is_pay_password = is_pay_password;
        }
    }
}
