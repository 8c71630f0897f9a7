package com.seltarix.seller.entity;

/**
 * A help-centre question. All three are text, as the list rows set them with setText.
 */
public class HelpCenterBean {
    private String index;
    private String title;
    private String content;

    public HelpCenterBean(String index, String title, String content) {
        this.index = index;
        this.title = title;
        this.content = content;
    }

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
