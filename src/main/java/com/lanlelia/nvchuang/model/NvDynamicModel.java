/*
 * Describes one post. The title, URL and id are read-only, while the praise, collect and comment
 * counts can also be overwritten through setters, so any holder of the same instance sees the
 * changed values.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class NvDynamicModel implements Serializable {
    private String title;
    private String url;
    private String id;
    /**
     * Counts are strings, so adding one means parsing first: "4" becomes 4, then 5, which is
     * stored back as "5".
     */
    private String praiseCount;
    private String collectCount;
    private String commentCount;

    public String getId() {
        return id;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
