package com.lanlelia.nvchuang.bean;

/**
 * The whole-course summary of an EMBA video reply ("brief").
 */
public class CourseBrief {

    private String name;
    private String duration;
    private String summary;

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getSummary() {
        return summary;
    }
}
