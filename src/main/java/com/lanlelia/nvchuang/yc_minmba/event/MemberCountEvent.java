package com.lanlelia.nvchuang.yc_minmba.event;

/** EventBus event posted by MinCourseListFragment to the course players. */
public class MemberCountEvent {
    private final int count;

    public MemberCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
