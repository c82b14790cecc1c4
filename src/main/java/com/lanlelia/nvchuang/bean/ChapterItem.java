package com.lanlelia.nvchuang.bean;

/**
 * A chapter of an EMBA video course: its video id, title and free type ("1" free).
 */
public class ChapterItem {

    private String vid;
    private String title;
    private String freeType;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getFreeType() {
        return freeType;
    }
}
