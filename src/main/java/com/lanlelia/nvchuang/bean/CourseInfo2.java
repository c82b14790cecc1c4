package com.lanlelia.nvchuang.bean;

/** Gson bean: a course's play and like counts, title, cover and texts, as CourseDetailResponse2 carries them. */
public class CourseInfo2 {
    private String playNum;
    private String likeCount;
    private String title;
    private String coverUrl;
    private String introduction;
    private String detail;

    public String getPlayNum() {
        return playNum;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDetail() {
        return detail;
    }
}
