/*
 * Plain mutable holder for one entry of the recent-conversation list. It is filled field by field
 * through its setters, and the list's click and delete handlers read it.
 */
package com.lanlelia.nvchuang.recent;

/** One row of the recent list: the friend, the last message, its time (ms text) and the unread count. */
public class RecentSession {
    private String userId;
    private String name;
    private String avatar;
    private String message;
    private String time;
    /**
     * Kept as a long; the click and delete handlers cast it to int when they change the fragment's
     * unread total.
     */
    private long unreadCount;
    private boolean checked;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        // The click handler sets this to 0 when the row is opened, and the redrawn list then shows
        // the row as read.
        this.unreadCount = unreadCount;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
