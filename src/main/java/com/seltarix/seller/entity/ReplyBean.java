/*
 * Holds one comment or reply record. Every value is a String, including ids and flag-like fields
 * such as status, is_read and isdeleted, so callers compare against string literals. Only getRid
 * turns null into an empty string. Every other getter returns the field exactly as set, which may
 * be null. The class has no constructor or logic of its own, so it is filled through its setters
 * or by field-based reflection.
 */
package com.seltarix.seller.entity;

/**
 * 评论和回复数据bean
 */

public class ReplyBean {

    /**
     * Kept separately from time. No getter converts or formats either one.
     */
    private String atime;
    private String rid;//自己评论的id
    private String uid;//自己用户id
    private String to_uid;//对方用户id
    private String cid;//直播id
    private String tid;//话题id
    private String content;//回复内容
    /**
     * Since this is a String that may be null, compare it as "1".equals(getStatus()) rather than
     * calling equals on the field.
     */
    private String status;//为1正常显示，2为违规评论不显示
    private String ip;
    private String username;
    private String userimgs;
    /**
     * This is stored as a string, and nothing here interprets it.
     */
    private String isreal;
    /**
     * The to_ fields hold the same details as isreal, userimgs and username, but for the user in
     * to_uid.
     */
    private String to_isreal;
    private String to_userimgs;
    private String to_username;
    private String time;//时间显示
    private String is_reply;//回复评论id
    private String is_suspicious;//判断是违规评论
    private String is_read;//标记是否已读
    /**
     * This is a String like status, so a check for deletion must compare it to "1".
     */
    private String isdeleted;//标记是否删除该条评论 1为删除


    public String getRid() {
        // Substituting an empty string lets callers use the id as a key or in string operations
        // without a null check. The other getters give no such guarantee.
        if (rid==null){
            return "";
        }
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getAtime() {
        return atime;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }


    public String getIs_suspicious() {
        return is_suspicious;
    }

    public void setIs_suspicious(String is_suspicious) {
        this.is_suspicious = is_suspicious;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getUserimgs() {
        return userimgs;
    }

    public void setUserimgs(String userimgs) {
        this.userimgs = userimgs;
    }

    public String getIsreal() {
        return isreal;
    }

    public void setIsreal(String isreal) {
        this.isreal = isreal;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTo_userimgs() {
        return to_userimgs;
    }

    public void setTo_userimgs(String to_userimgs) {
        this.to_userimgs = to_userimgs;
    }

    public String getTo_isreal() {
        return to_isreal;
    }

    public void setTo_isreal(String to_isreal) {
        this.to_isreal = to_isreal;
    }

    public String getTo_username() {
        return to_username;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }
}
