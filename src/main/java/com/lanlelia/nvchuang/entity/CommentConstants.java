package com.lanlelia.nvchuang.entity;

/**
 * Payload of a DynamicEvent: a comment, praise or collect change on a course or dynamic
 * (relateId), with the new count, so other open screens can update without reloading.
 */
public class CommentConstants {
    public static final String PRAISE_TYPE = "0";
    public static final String COLLECT_TYPE = "1";
    public static final String COMMENT_TYPE = "2";
    public static final String REPLY_TYPE = "3";
    public static final String TYPE_DELETE = "4";

    private String id;
    private String relateId;
    private String type;
    private String content;
    private String count;
    private String state;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
