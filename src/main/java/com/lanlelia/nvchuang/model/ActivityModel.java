/*
 * Serializable holder for an activity's type, title, id and link, with no setters, so nothing in
 * the class changes these values.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class ActivityModel implements Serializable {
    private String type;
    private String title;
    private String id;
    private String link;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }
}
