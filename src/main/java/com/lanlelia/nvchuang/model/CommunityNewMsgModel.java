/*
 * Serializable holder for a community message, where readStatus can only be written and userIcon
 * can only be read.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CommunityNewMsgModel implements Serializable {
    private String readStatus;
    private String userIcon;

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
