package com.lanlelia.nvchuang.yc_minmba.event;

/** EventBus event posted by MinCourseListFragment to the course players. */
public class VideoIdEvent {
    private final String videoId;

    public VideoIdEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
