/*
 * Serializable read-only holder that pairs a course url with its name.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CommunityCourseListModel implements Serializable {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
