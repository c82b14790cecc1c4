package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class ApplyMessageModel implements Serializable {
    private String userId;
    private String userName;
    private String userIcon;
    private String applyId;
    private String content;
    private String time;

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
}
