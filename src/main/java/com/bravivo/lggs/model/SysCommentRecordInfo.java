/*
 * Holds one feedback record: its key, the system, user and toll station it refers to, the text, a
 * contact string and a creation time string. Fields are public and also exposed through plain
 * getters and setters, with no validation.
 */
package com.bravivo.lggs.model;

/**
 * 意见反馈表
 */
public class SysCommentRecordInfo {
    /**主键*/
    public String CommentRecordUID;
    /**系统ID*/
    public String SystemUID;
    /**用户ID*/
    public String UserUID;
    /**收费站ID*/
    public String TollStationUID;
    /**意见内容*/
    public String Content;
    /**联系人信息*/
    public String Contact;
    /**创建时间*/
    public String BasCreateTime;

    /**
     * Each getter returns the public field directly, so a write to the field and a call to the
     * setter have the same effect.
     */
    public String getCommentRecordUID() {
        return CommentRecordUID;
    }

    public void setCommentRecordUID(String commentRecordUID) {
        CommentRecordUID = commentRecordUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        UserUID = userUID;
    }

    public String getTollStationUID() {
        return TollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        TollStationUID = tollStationUID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    /**
     * The creation time is a String here, unlike the Date used by the duty record class, so no
     * conversion happens on read or write.
     */
    public String getBasCreateTime() {
        return BasCreateTime;
    }

    public void setBasCreateTime(String basCreateTime) {
        BasCreateTime = basCreateTime;
    }
}
