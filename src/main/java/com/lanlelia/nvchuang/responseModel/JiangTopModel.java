/*
 * Serializable, getter-only record for one item that DataHelper parses from "jiang_top" or
 * "jiang_top_list". It carries an id, an image, a type, a start time, a status, a link and a name.
 */
package com.lanlelia.nvchuang.responseModel;

import java.io.Serializable;

public class JiangTopModel implements Serializable {
    private String id;
    private String imageUrl;
    private String type;
    /**
     * Held as plain text, not as a date type.
     */
    private String startTime;
    private String status;
    private String url;
    private String name;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
