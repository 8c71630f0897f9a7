package com.seltarix.seller.entity;

/**
 * Describes one entry of the sectioned list: an int image, a display name, and a class and
 * subclass id. The constructor sets all four, and the setters allow later changes without checks.
 */
public class Sift {
    /**
     * This is an int, not a path or URL.
     */
    private int img;
    private String name;
    private String classid;
    private String subclassid;

    public Sift(int img, String name, String classid, String subclassid) {
        this.img = img;
        this.name = name;
        this.classid=classid;
        this.subclassid=subclassid;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubclassid() {
        return subclassid;
    }

    public void setSubclassid(String subclassid) {
        this.subclassid = subclassid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }
}
