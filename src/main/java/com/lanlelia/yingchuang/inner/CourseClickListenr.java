/*
 * Declares two callbacks: one for a clicked course item and its position, and one for sharing.
 */
package com.lanlelia.yingchuang.inner;

import com.lanlelia.yingchuang.bean.PlayVideoPageBean;

/**
 * 点击某一课程的接口
 */
public interface CourseClickListenr {
    void CourseItemClick(PlayVideoPageBean.CourselistBean mCourseBean, int position);
    void liveplaybackShare();
}
