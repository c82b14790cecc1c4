/*
 * Serializable read-only reference to one audio item by its course type, course id and audio id,
 * with no setters.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CourseItem implements Serializable {
    private String courseType;
    private String courseId;
    private String audioId;

    public String getCourseType() {
        return courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getAudioId() {
        return audioId;
    }
}
