/*
 * Holds a numeric id and a name. The accessors getId/setId read and write cid, and
 * getContent/setContent read and write cname. toString returns cname, so any view that renders the
 * bean through toString shows the name, or null when none was set.
 */
package com.seltarix.seller.bean;

public class ClassBean {

    private int cid;
    private String cname;

    public ClassBean() {

    }

    public ClassBean(int cid, String cname) {
        this.cid = cid;
        this.cname = cname;
    }

    public int getId() {
        return cid;
    }

    public void setId(int cid) {
        this.cid = cid;
    }

    public String getContent() {
        return cname;
    }

    public void setContent(String cname) {
        this.cname = cname;
    }

    @Override
    public String toString() {
        return cname;
    }

}
