/*
 * Serializable holder for an audio item's duration, time, title and course type, all strings and
 * read-only, so duration has to be parsed before any arithmetic.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class AudioInfo implements Serializable {
    private String duration;
    private String time;
    private String title;
    private String courseType;

    public String getDuration() {
        return duration;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseType() {
        return courseType;
    }
}
