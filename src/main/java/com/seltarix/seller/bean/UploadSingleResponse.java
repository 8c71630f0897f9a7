/*
 * Upload result holding an attachment id and a path as private top-level Strings rather than under
 * a Data field like most responses. Both getters return null until the fields are set.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * 单独上传图片的结果类
 */

public class UploadSingleResponse extends BaseResult {

    private String attachid;
    private String attachpath;

    public String getAttachid() {
        return attachid;
    }

    public void setAttachid(String attachid) {
        this.attachid = attachid;
    }

    public String getAttachpath() {
        return attachpath;
    }

    public void setAttachpath(String attachpath) {
        this.attachpath = attachpath;
    }
}
