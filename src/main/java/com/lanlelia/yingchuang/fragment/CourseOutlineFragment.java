/*
 * Shows a course's chapter outline as a two-level list with every chapter expanded, plus the
 * course title, teacher and description, all parsed from the "PageBeanJson" string in the fragment
 * arguments. init filters the chapters, builds EMBAAudioAdapter and passes this fragment to it as
 * the row click listener. initPageView then fills the text views and highlights the lesson saved
 * in the course history. Row taps reach onClick, which forwards the lesson to the registered
 * CourseItemClickListener and moves the highlight. updatePosition lets the host move the
 * highlight, and only a logged-in user sees highlight changes made through either path.
 */
package com.lanlelia.yingchuang.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.EMBAAudioAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.NewCourseDetailsBean;
import com.lanlelia.yingchuang.inner.CourseItemClickListener;
import com.lanlelia.yingchuang.inner.IsHaveVipLimitCallback;

import java.util.ArrayList;
import java.util.List;

public class CourseOutlineFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CourseOutlineFragment";
    ExpandableListView expandableListView;
    EMBAAudioAdapter extendableListViewAdapter;
    private int page = 1;


    TextView content1;//讲师介绍
    TextView content2;//课程介绍
    NestedScrollView scrollView;
    TextView title1;//课程标题

    CourseItemClickListener courseClickListenr;
    IsHaveVipLimitCallback isHaveVipLimitCallback;
    /**
     * Zero-based lesson index within its chapter for the highlight, set from the history (bar
     * minus one) or from the last tapped row.
     */
    private int playlistPos;
    /**
     * Zero-based chapter index for the highlight, set from the history (section minus one) or from
     * the last tapped row.
     */
    private int playGroupPos;
    /**
     * Resume offset in milliseconds; the history play_time is in seconds, so "45" becomes 45000.
     */
    private int currentPosition;

    /**
     * Lessons of each kept chapter, index-aligned with courseAllbeanLists, so adapter group i uses
     * entry i of both lists.
     */
    List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barBeanLists = new ArrayList<>();
    List<NewCourseDetailsBean.AllClassBean> courseAllbeanLists = new ArrayList<>();

    public void setIsHaveVipLimitCallback(IsHaveVipLimitCallback isHaveVipLimitCallback) {
        this.isHaveVipLimitCallback = isHaveVipLimitCallback;
    }


    public void setCourseClickListenr(CourseItemClickListener courseClickListenr) {
        this.courseClickListenr = courseClickListenr;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courseoutline, container, false);
    }

    /**
     * Runs after the views are bound, since it uses expandableListView and the text views, and it
     * expects the "PageBeanJson" argument to be present.
     */
    @Override
    public void init() {
        Bundle bundle = getArguments();
        String pageBeanJson = bundle.getString("PageBeanJson");
        NewCourseDetailsBean newCourseDetailsBean = JSON.parseObject(pageBeanJson, NewCourseDetailsBean.class);
        List<NewCourseDetailsBean.AllClassBean> courseall = newCourseDetailsBean.getAllClass();
        //筛选：只保留章节号与位置相符的组
        for (int m = 0; m < courseall.size(); m++) {
            NewCourseDetailsBean.AllClassBean bean = courseall.get(m);
            List<NewCourseDetailsBean.AllClassBean.BarBean> acl = newCourseDetailsBean.getAllClass().get(m).getBar();
            // A chapter is kept only when its section string equals its one-based position. For
            // sections "1", "2", "4", the first two are kept and the third is dropped, because
            // index 2 needs "3". For "1", "x", "3", the third is kept but becomes adapter group 1.
            if (bean.getSection().equals("" + (m + 1))) {
                barBeanLists.add(acl);
                courseAllbeanLists.add(bean);
            }

        }

        //初始化适配器
        extendableListViewAdapter = new EMBAAudioAdapter(courseAllbeanLists, barBeanLists, getActivity(), this);

        expandableListView.setAdapter(extendableListViewAdapter);
        // Read right after setAdapter, before any group is expanded, while only chapter rows are
        // visible.
        int groupCount = expandableListView.getCount();
        //展开所有分组
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the list's default handling in place, so tapping a
                // chapter header still expands or collapses it.
                return false;
            }
        });

        //设置子项点击监听
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Moves the adapter's highlight to the tapped lesson with no login check;
                // returning true marks the tap as consumed.
                extendableListViewAdapter.setSelectedGroupPosition(groupPosition);
                extendableListViewAdapter.setSelectedChildPosition(childPosition);
                extendableListViewAdapter.notifyDataSetChanged();
                return true;
            }
        });

        // Runs last because it writes the history position into the adapter created above.
        initPageView(newCourseDetailsBean);
    }


    private void initPageView(NewCourseDetailsBean pageBean) {

        NewCourseDetailsBean.CourseDetailsBean course_details = pageBean.getCourse_details();


        title1.setText("" + course_details.getTitle());
        content1.setText(course_details.getTeacherInfo());
        // The literal text "null" is treated like a missing description, and "暂无" is shown
        // instead.
        if (course_details.getCourse_details() != null && !course_details.getCourse_details().equals("null")) {
            content2.setText("" + course_details.getCourse_details());
        } else {
            content2.setText("暂无");
        }
        NewCourseDetailsBean.CourseHistoryBean courseHistory = pageBean.getCourseHistory();
        if (courseHistory != null) {
            // Section and bar are one-based numeric strings; "2" and "3" give chapter 1 and lesson
            // 2.
            playGroupPos = Integer.parseInt(courseHistory.getSection())-1;
            playlistPos = Integer.parseInt(courseHistory.getBar()) - 1;
            currentPosition = Integer.parseInt(courseHistory.getPlay_time()) * 1000;
        } else {
            // Without history, the first lesson of the first chapter is highlighted.
            playGroupPos = 0;
            currentPosition = 0;
            playlistPos = 0;
        }
        extendableListViewAdapter.setSelectedGroupPosition(playGroupPos);
        extendableListViewAdapter.setSelectedChildPosition(playlistPos);
        extendableListViewAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // Handles taps on lesson rows; the row is expected to carry the lesson bean and its
        // chapter and lesson indexes as tags.
        if (v.getId() == R.id.id_bg_ll) {
            try {
                NewCourseDetailsBean.AllClassBean.BarBean bean = (NewCourseDetailsBean.AllClassBean.BarBean) v.getTag(R.id.tag_bean);
                //点击切换item时保存所选的position
                 playGroupPos = (int) v.getTag(R.id.tag_group_pos);
                 playlistPos = (int) v.getTag(R.id.tag_child_pos);
                // The listener is notified whether or not the user is logged in; only the
                // highlight change below depends on login.
                courseClickListenr.TotalCourseItemClick(bean, playGroupPos, playlistPos);
                if (isLogin()) {
                    extendableListViewAdapter.setSelectedGroupPosition(playGroupPos);
                    extendableListViewAdapter.setSelectedChildPosition(playlistPos);
                    extendableListViewAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any exception while reading the tags or notifying the listener is printed, and
                // the tap is otherwise dropped.
                e.printStackTrace();
            }
        }


    }






    /**
     * Moves the highlight to the given zero-based chapter and lesson; nothing changes for a
     * logged-out user, and any exception is printed and ignored.
     */
    public void updatePosition(int currentgp, int currentch) {
        try {
            if (isLogin()) {
                extendableListViewAdapter.setSelectedGroupPosition(currentgp);
                extendableListViewAdapter.setSelectedChildPosition(currentch);
                extendableListViewAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
