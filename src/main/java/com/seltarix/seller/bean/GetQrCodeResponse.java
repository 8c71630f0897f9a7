/*
 * Response with three Strings under Data: a shop name, an avatar and a URL.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

public class GetQrCodeResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {

        public String shopname;
        public String avatar;
        public String url;
    }
}
