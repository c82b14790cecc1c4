/*
 * Serializable friend record with an id, a display name, a remark and an avatar.
 */
package com.lanlelia.nvchuang.responseModel;

import java.io.Serializable;

public class FriendsModel implements Serializable {
    private String userId;
    private String name;
    /**
     * Stored next to name rather than in its place; each of the two has its own getter and setter.
     */
    private String remark;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
