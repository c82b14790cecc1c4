package com.lanlelia.nvchuang.bean;

import java.util.List;

/** Gson bean of the "YCourseDetails" reply read by the course audio screens: the course, its summary and chapters (EMBA video) and the user's praise/collect flags ("1" = set). */
public class CourseDetailResponse2 {
    private CourseInfo2 course;
    private String praised;
    private String collected;
    private CourseBrief brief;
    private List<ChapterItem> chapters;

    public CourseInfo2 getCourse() {
        return course;
    }

    public String getPraised() {
        return praised;
    }

    public String getCollected() {
        return collected;
    }

    public CourseBrief getBrief() {
        return brief;
    }

    public List<ChapterItem> getChapters() {
        return chapters;
    }
}
