package com.lanlelia.nvchuang.yc_minmba.event;

import com.lanlelia.nvchuang.model.TotalMemberInfo;

import java.util.List;

/** EventBus event posted by MinCourseListFragment to the course players. */
public class MemberListEvent {
    private final List<TotalMemberInfo> memberList;

    public MemberListEvent(List<TotalMemberInfo> memberList) {
        this.memberList = memberList;
    }

    public List<TotalMemberInfo> getMemberList() {
        return memberList;
    }
}
