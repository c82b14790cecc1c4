/*
 * Serializable holder for one episode's course type, title and url, with no setters, so nothing in
 * the class changes them.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class AudioEpisode implements Serializable {
    private String courseType;
    private String title;
    private String url;

    public String getCourseType() {
        return courseType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
