package com.lanlelia.nvchuang.bean;

import java.io.Serializable;
import java.util.List;

/** The audio course reply: its episodes (list), course, whole-course audio and the praise/collect states. */
public class CourseDetailResponse implements Serializable {
    private List<AudioEpisode> list;
    private CourseInfo course;
    private AudioInfo audio;
    private String praise;
    private String collect;

    public List<AudioEpisode> getList() {
        return list;
    }

    public CourseInfo getCourse() {
        return course;
    }

    public AudioInfo getAudio() {
        return audio;
    }

    public String getPraise() {
        return praise;
    }

    public String getCollect() {
        return collect;
    }
}
