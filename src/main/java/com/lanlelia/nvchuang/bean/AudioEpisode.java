/*
 * There are no setters and no constructor arguments, so each getter returns null unless reflection
 * or deserialization has filled the field.
 */
package com.lanlelia.nvchuang.bean;

import java.io.Serializable;

/** One episode of an audio course. */
public class AudioEpisode implements Serializable {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
