/*
 * Serializable holder of a course's type, id and teacher; it has only getters, so nothing in this
 * class assigns the fields.
 */
package com.lanlelia.nvchuang.bean;

import java.io.Serializable;

public class CourseCollection implements Serializable {
    private String type;
    private String courseId;
    private String teacher;

    public String getType() {
        return type;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTeacher() {
        return teacher;
    }
}
