/*
 * Describes a user. The id, name and icon have both getters and setters, while the target id and
 * state have no getters and can only be written here.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    private String userId;
    private String userName;
    private String userIcon;
    private String targetId;
    /**
     * This field is write-only in this class, but as a Serializable field it still travels with
     * the object when the object is serialized.
     */
    private String state;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setState(String state) {
        this.state = state;
    }
}
