/*
 * Serializable reply body for one course: its episode list, course info, audio info, and the
 * praised and collected flags. The flags are strings rather than booleans, and no field has a
 * setter.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;
import java.util.List;

public class CourseDetailResponse implements Serializable {
    private List<AudioEpisode> episodes;
    private CourseInfo courseInfo;
    private AudioInfo audioInfo;
    private String praised;
    private String collected;

    public List<AudioEpisode> getEpisodes() {
        return episodes;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public String getPraised() {
        return praised;
    }

    public String getCollected() {
        return collected;
    }
}
