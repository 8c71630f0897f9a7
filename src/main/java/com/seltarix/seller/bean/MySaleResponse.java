/*
 * Response bean for the seller's order list: Data.info carries the unpaid and unshipped counters,
 * Data.list one row per order and Data.pagesize. Rows mix strings for time, names, image and
 * prices with int codes for status, refund state, shipping and auction flags, and the order id.
 * Every int reads 0 and every object null when never set, which matters for the codes below.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

/**
 * shop/order/list. Data.info holds the order counters; it is not BaseResult's Info.
 */
public class MySaleResponse extends BaseResult {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private InfoBean info;
        private List<ListBean> list;
        /**
         * An int that reads 0 when the payload omits it, so a caller dividing by it must guard
         * against zero.
         */
        private int pagesize;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public static class InfoBean {
            /**
             * Counters are ints, 0 when missing, and are separate from how many rows list holds.
             */
            private int unpaid_count;
            private int unshipped_count;

            public int getUnpaid_count() {
                return unpaid_count;
            }

            public void setUnpaid_count(int unpaid_count) {
                this.unpaid_count = unpaid_count;
            }

            public int getUnshipped_count() {
                return unshipped_count;
            }

            public void setUnshipped_count(int unshipped_count) {
                this.unshipped_count = unshipped_count;
            }
        }

        /**
         * refundstatus: 1 申请退款, 2 退款拒绝, 3 退款成功, 4 退款申请关闭. Prices are decimal text.
         */
        public static class ListBean {
            private String atime;
            private String status_name;
            private String product_name;
            private String class_name;
            /**
             * Prices are kept as text, so summing or comparing them needs parsing first, for
             * example with BigDecimal to avoid float rounding.
             */
            private String unit_price;
            /**
             * Separate from order_price; the bean does not check that unit_price times
             * product_count matches it.
             */
            private int product_count;
            /**
             * Reads 0 when absent, which is none of the codes 1 to 4 listed above, so an order
             * without a refund value reads as 0.
             */
            private int refundstatus;
            private String order_price;
            /**
             * can_sendout and is_auction are int flags rather than booleans, each 0 when absent.
             */
            private int can_sendout;
            private int is_auction;
            private String image;
            /**
             * order_id is an int; status is a numeric code kept alongside the display text
             * status_name.
             */
            private int order_id;
            private int status;

            public String getAtime() {
                return atime;
            }

            public void setAtime(String atime) {
                this.atime = atime;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public int getProduct_count() {
                return product_count;
            }

            public void setProduct_count(int product_count) {
                this.product_count = product_count;
            }

            public int getRefundstatus() {
                return refundstatus;
            }

            public void setRefundstatus(int refundstatus) {
                this.refundstatus = refundstatus;
            }

            public String getOrder_price() {
                return order_price;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }

            public int getCan_sendout() {
                return can_sendout;
            }

            public void setCan_sendout(int can_sendout) {
                this.can_sendout = can_sendout;
            }

            public int getIs_auction() {
                return is_auction;
            }

            public void setIs_auction(int is_auction) {
                this.is_auction = is_auction;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
