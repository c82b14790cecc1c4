/*
 * Describes one comment on a post: its id, text, time, top and hot flags and comment type, the
 * author's id, name, nickname, head image and two tokens, and a praise count and praise state.
 * Every value is a string, so flags and counts need string comparison or parsing before use. The
 * author id, nickname, token and user token have setters but no getters here, so they can be
 * written but not read back through this class.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class NvDynamicCommonCommentModel implements Serializable {
    /**
     * The top and hot flags are free text and no set of allowed values is enforced, so comparisons
     * must match the exact strings that were stored.
     */
    private String topFlag;
    private String id;
    private String content;
    private String time;
    private String userId;
    /**
     * The count is kept as text, so changing it means parsing it, updating the number and writing
     * it back through the setter.
     */
    private String praiseCount;
    private String praiseState;
    private String headImageUrl;
    private String userName;
    private String commentType;
    private String hotFlag;
    private String nickname;
    private String token;
    private String userToken;

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getPraiseState() {
        return praiseState;
    }

    public void setPraiseState(String praiseState) {
        this.praiseState = praiseState;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
