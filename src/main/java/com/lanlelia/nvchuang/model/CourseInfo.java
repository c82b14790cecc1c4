/*
 * Serializable read-only holder for a course's title, subtitle, content, play count and praise
 * count. The counts are strings, so arithmetic on them requires parsing first.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CourseInfo implements Serializable {
    private String title;
    private String subtitle;
    private String content;
    private String playCount;
    private String praiseCount;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }
}
