/*
 * Serializable reply body holding a code string and a list of Course entries, both read-only and
 * null until they are filled.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;
import java.util.List;

public class CourseListResponse implements Serializable {
    private String code;
    private List<Course> data;

    public String getCode() {
        return code;
    }

    public List<Course> getData() {
        return data;
    }
}
