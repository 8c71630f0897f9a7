package com.seltarix.seller.entity;

/**
 * A file to upload and its position in the list being uploaded.
 */
public class UploadInfo {
    private String path;
    private int index;

    public UploadInfo(String path, int index) {
        this.path = path;
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIndex() {
        return index;
    }
}
