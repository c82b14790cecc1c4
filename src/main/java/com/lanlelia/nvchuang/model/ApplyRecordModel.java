/*
 * Serializable record of one apply message: owner, applicant id, name and icon, apply id, content,
 * time, status and read status, all strings. All nine fields have a getter and a setter, and
 * ApplyMessageModel inherits them unchanged.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class ApplyRecordModel implements Serializable {
    private String ownerId;
    private String userId;
    private String userName;
    private String userIcon;
    private String applyId;
    private String content;
    /**
     * time is a string rather than a parsed date, so ordering by it depends on its text format.
     */
    private String time;
    /**
     * status and readStatus are free text, and the class has no list of allowed values, so callers
     * must agree on what they mean.
     */
    private String status;
    private String readStatus;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
