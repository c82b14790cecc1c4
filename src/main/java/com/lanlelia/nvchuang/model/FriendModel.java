/*
 * Holds one friend's id and name as strings; the id can be both read and written, but the name can
 * only be written here.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class FriendModel implements Serializable {
    private String friendId;
    private String friendName;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }
}
