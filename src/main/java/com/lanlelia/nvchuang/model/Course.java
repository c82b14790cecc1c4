/*
 * Serializable read-only course entry, in which audioInfo is a plain string, unlike
 * CourseDetailResponse where it is an AudioInfo object.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class Course implements Serializable {
    private String courseType;
    private String courseId;
    private String audioInfo;

    public String getCourseType() {
        return courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getAudioInfo() {
        return audioInfo;
    }
}
