/*
 * Serializable holder of an audio course's title, time, keywords and play and like counts, all
 * kept as strings, with getters only and nothing here that assigns them.
 */
package com.lanlelia.nvchuang.bean;

import java.io.Serializable;

/** A course of the audio screen. */
public class CourseInfo implements Serializable {
    private String title;
    private String time;
    private String keywords;
    private String playCount;
    private String likeCount;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
