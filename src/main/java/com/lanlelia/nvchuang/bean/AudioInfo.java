/*
 * Every field, duration included, is a String and stays null unless deserialization fills it.
 * Being Serializable lets it travel in an intent extra or a bundle.
 */
package com.lanlelia.nvchuang.bean;

import java.io.Serializable;

/** The whole-course audio of the audio screen. */
public class AudioInfo implements Serializable {
    private String id;
    private String title;
    private String duration;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}
