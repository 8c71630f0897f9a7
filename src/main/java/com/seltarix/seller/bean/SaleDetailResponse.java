/*
 * Order-detail response. Data is a private DataBean reached through getData/setData, and it holds
 * an order number, a series of event times, expiry values, delivery fields, product and buyer
 * fields, and a list of logistics steps. Unlike most response classes in this package, every field
 * here is private with a plain getter and setter, so callers read values only through accessors.
 * No accessor validates or converts anything: each getter returns the stored value as is, null for
 * an unset object field and 0 for an unset int.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

public class SaleDetailResponse extends BaseResult{
    /**
     * Null until setData or population fills it, so callers of getData() should check it before
     * dereferencing.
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
         * The order number is kept as text rather than as a number.
         */
        private String ordernum;
        /**
         * creattime, paytime, ftime, ctime, cltime and cotime are all Strings. Nothing here parses
         * them, so their format is whatever the payload supplies.
         */
        private String creattime;
        private String paytime;
        private String ftime;
        private String ctime;
        private String cltime;
        private String cotime;
        /**
         * expiresecond is an int while lefttime is a String; the two are stored separately and
         * neither is derived from the other here.
         */
        private int expiresecond;
        private String lefttime;
        private String expresstype;
        private String expressno;
        private String product_name;
        /**
         * prodprice is an int, so this field cannot hold a fractional price.
         */
        private int prodprice;
        private int stocknum;
        /**
         * is_send is a raw int flag; callers compare its value themselves.
         */
        private int is_send;
        private String productimg;
        private String member_name;
        private String address_name;
        private String mobile;
        private String remark;
        /**
         * ordertype is a raw int selector, stored without any range check.
         */
        private int ordertype;
        private String artinfo;
        /**
         * Logistics steps. No default list is created, so this stays null until it is set.
         */
        private List<LogisticsBean> logistics;

        public String getArtinfo() {
            return artinfo;
        }

        public void setArtinfo(String artinfo) {
            this.artinfo = artinfo;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getProdprice() {
            return prodprice;
        }

        public void setProdprice(int prodprice) {
            this.prodprice = prodprice;
        }

        public int getStocknum() {
            return stocknum;
        }

        public void setStocknum(int stocknum) {
            this.stocknum = stocknum;
        }

        public String getProductimg() {
            return productimg;
        }

        public void setProductimg(String productimg) {
            this.productimg = productimg;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getCreattime() {
            return creattime;
        }

        public void setCreattime(String creattime) {
            this.creattime = creattime;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCltime() {
            return cltime;
        }

        public void setCltime(String cltime) {
            this.cltime = cltime;
        }

        public String getCotime() {
            return cotime;
        }

        public void setCotime(String cotime) {
            this.cotime = cotime;
        }

        public int getExpiresecond() {
            return expiresecond;
        }

        public void setExpiresecond(int expiresecond) {
            this.expiresecond = expiresecond;
        }

        public String getLefttime() {
            return lefttime;
        }

        public void setLefttime(String lefttime) {
            this.lefttime = lefttime;
        }

        public String getExpresstype() {
            return expresstype;
        }

        public void setExpresstype(String expresstype) {
            this.expresstype = expresstype;
        }

        public String getExpressno() {
            return expressno;
        }

        public void setExpressno(String expressno) {
            this.expressno = expressno;
        }

        public List<LogisticsBean> getLogistics() {
            // Returns the stored list itself, so a caller that modifies it changes this bean's
            // contents.
            return logistics;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setLogistics(List<LogisticsBean> logistics) {
            this.logistics = logistics;
        }

        /**
         * One tracking step: a text line, two time strings and an untyped location. The fields
         * follow the sample's context and time keys.
         */
        public static class LogisticsBean {
            /**
             * context : 快件在【H南郑】，准备送往下一站 南郑营业部
             * time : 2016-08-03 08:56:57
             */

            private String context;
            private String time;
            private String ftime;
            /**
             * Typed Object, so it holds whatever value type the payload carries; callers must
             * check its type before casting.
             */
            private Object location;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getFtime() {
                return ftime;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            /**
             * Returns the raw Object, so a cast to the expected type can fail at runtime.
             */
            public Object getLocation() {
                return location;
            }

            public void setLocation(Object location) {
                this.location = location;
            }
        }
    }
}
