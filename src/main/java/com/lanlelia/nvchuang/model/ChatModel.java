/*
 * Serializable record of one chat message between an owner and a friend: ids, message type,
 * content, raw time and display text, self, read and send flags, an extra string and two image
 * URLs. Every field is a string with a getter and a setter, so flags such as isSelf hold text
 * rather than booleans, and callers compare their values as strings.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class ChatModel implements Serializable {
    private String msgId;
    private String ownerId;
    private String friendId;
    private String msgType;
    private String content;
    private String time;
    /**
     * timeText sits beside time and is not derived from it here, so setting one leaves the other
     * unchanged.
     */
    private String timeText;
    private String isSelf;
    private String readStatus;
    /**
     * sendStatus is separate from readStatus, and updating one does not touch the other.
     */
    private String sendStatus;
    /**
     * extra is opaque text that this class never reads or parses.
     */
    private String extra;
    /**
     * largeUrl and originalUrl are independent fields, and each stays null until it is set.
     */
    private String largeUrl;
    private String originalUrl;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
