/*
 * Carries one conversation row: the other user's id, name and avatar, plus the last message, its
 * time and the unread count. Every value is a string with its own getter and setter.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class MessageModel2 implements Serializable {
    private String userId;
    private String message;
    private String time;
    /**
     * The count is kept as text, so callers that compare or add counts must parse it first, and a
     * non-numeric value fails to parse.
     */
    private String unreadCount;
    private String name;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
