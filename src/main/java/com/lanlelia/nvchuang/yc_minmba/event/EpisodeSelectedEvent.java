package com.lanlelia.nvchuang.yc_minmba.event;

/** EventBus event asking MinCourseListFragment to select an episode (one-based). */
public class EpisodeSelectedEvent {
    private final int position;

    public EpisodeSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
