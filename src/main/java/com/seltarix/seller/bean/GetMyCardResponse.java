/*
 * Response bean for reading the seller's bound bank card: Data carries bank, branch, card number,
 * holder name, mobile and identification. All six are strings, so the digits of card, mobile and
 * identification numbers are kept as text and no numeric range limits them; none of them is
 * validated or masked in this bean.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * shop/user/getMyCard: the card bound through shop/user/setShopCard, under the same names.
 */
public class GetMyCardResponse extends BaseResult {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String bank;
        private String branch;
        private String card_number;
        private String name;
        private String mobile;
        /**
         * Returned with the card details; nothing here hides it before display.
         */
        private String identification;

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }
    }
}
