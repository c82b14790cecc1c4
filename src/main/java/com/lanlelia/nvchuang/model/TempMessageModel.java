package com.lanlelia.nvchuang.model;

/** A conversation's last message (ChatDao.saveTempMessage): a ChatModel with the friend's state, the sender's type and the unread count. */
public class TempMessageModel extends ChatModel {
    private String friendState;
    private String senderType;
    private String unreadCount;

    public String getFriendState() {
        return friendState;
    }

    public void setFriendState(String friendState) {
        this.friendState = friendState;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }
}
