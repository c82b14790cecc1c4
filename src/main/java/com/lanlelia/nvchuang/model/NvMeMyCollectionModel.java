/*
 * Describes one collected item: its picture, id, title, name, type and URL, its comment, praise
 * and collect counts, and a free flag, all as strings. Only the collect state has a setter, so it
 * is the one value a holder can change in place; everything else is fixed once the object is
 * filled.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class NvMeMyCollectionModel implements Serializable {
    private String picUrl;
    private String id;
    private String title;
    private String name;
    private String type;
    private String collectState;
    private String url;
    private String commentsCount;
    private String praiseCount;
    private String collectCount;
    /**
     * The free flag is kept as text; its accepted values are neither defined nor checked here.
     */
    private String isFree;

    public String getPicUrl() {
        return picUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCollectState() {
        return collectState;
    }

    public void setCollectState(String collectState) {
        this.collectState = collectState;
    }

    public String getUrl() {
        return url;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getIsFree() {
        return isFree;
    }
}
