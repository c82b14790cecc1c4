/*
 * Serializable holder for a new dynamic message: read status, user icon, type, content, icon URL,
 * name, time, image URL, text and subtext. Only readStatus can be written, and it has no getter;
 * every other field is read-only. userIcon and iconUrl are separate fields, each with its own
 * getter.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class DynamicNewMsgModel implements Serializable {
    private String readStatus;
    private String userIcon;
    private String type;
    private String content;
    private String iconUrl;
    private String name;
    private String time;
    private String imageUrl;
    private String text;
    private String subText;

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }
}
