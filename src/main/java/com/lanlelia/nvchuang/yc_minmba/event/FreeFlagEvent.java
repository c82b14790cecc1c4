package com.lanlelia.nvchuang.yc_minmba.event;

/** EventBus event posted by MinCourseListFragment to the course players. */
public class FreeFlagEvent {
    private final String flag;

    public FreeFlagEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
