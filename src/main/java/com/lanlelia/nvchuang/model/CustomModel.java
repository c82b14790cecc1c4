/*
 * Serializable push payload holding a type string and five nested parts: link info, an apply
 * message, a check message, a dynamic message and a community message. Nothing here ties type to
 * which part is filled in, so any of the parts may be null.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CustomModel implements Serializable {
    private String type;
    private LinkInfoModel linkInfo;
    private ApplyMessageModel applyMessage;
    private CheckMessageModel checkMessage;
    private DynamicNewMsgModel dynamicMsg;
    private CommunityNewMsgModel communityMsg;

    public String getType() {
        return type;
    }

    public LinkInfoModel getLinkInfo() {
        return linkInfo;
    }

    public ApplyMessageModel getApplyMessage() {
        return applyMessage;
    }

    public CheckMessageModel getCheckMessage() {
        return checkMessage;
    }

    public DynamicNewMsgModel getDynamicMsg() {
        return dynamicMsg;
    }

    public CommunityNewMsgModel getCommunityMsg() {
        return communityMsg;
    }
}
