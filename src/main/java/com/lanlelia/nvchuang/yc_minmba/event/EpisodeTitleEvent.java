package com.lanlelia.nvchuang.yc_minmba.event;

/** EventBus event posted by MinCourseListFragment to the course players. */
public class EpisodeTitleEvent {
    private final String title;

    public EpisodeTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
