/*
 * Declares one callback that carries a clicked course entry along with two separate position
 * indexes.
 */
package com.lanlelia.yingchuang.inner;

import com.lanlelia.yingchuang.bean.NewCourseDetailsBean;

/**
 * 点击某一课程列表项的接口
 */
public interface CourseItemClickListener {
    void TotalCourseItemClick(NewCourseDetailsBean.AllClassBean.BarBean mCourseBean, int position, int itempositon);
}
