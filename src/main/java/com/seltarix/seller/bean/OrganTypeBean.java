package com.seltarix.seller.bean;

/**
 * An organisation type for the picker, which shows toString.
 */
public class OrganTypeBean {
    private String id;
    private String content;

    public OrganTypeBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
