/*
 * Shows a course's video list, title, teacher and description, parsed with Gson from the
 * "PageBeanJson" argument, and highlights the entry named by the course history. The fragment is
 * passed to AliPlayVideoAdapter as the row click listener. onClick forwards the tapped entry to
 * the registered CourseClickListenr and moves the highlight, and updatePosition lets the host move
 * the highlight. A logged-out user sees no highlight change from either path.
 */
package com.lanlelia.yingchuang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.AliPlayVideoAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;
import com.lanlelia.yingchuang.inner.CourseClickListenr;
import com.lanlelia.yingchuang.inner.IsHaveVipLimitCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EMBAAlivideoPlayerFragment extends BaseFragment implements View.OnClickListener {

    TextView content1;//讲师介绍
    TextView content2;//课程介绍
    TextView title1;//课程标题
    List<PlayVideoPageBean.CourselistBean> lists = new ArrayList<>();
    CourseClickListenr courseClickListenr;
    RecyclerView recyclerView;
    private AliPlayVideoAdapter adapter;

    IsHaveVipLimitCallback isHaveVipLimitCallback;
    private int page = 1;//刷新使用
    /**
     * Index in lists of the highlighted entry.
     */
    private int playlistPos;

    public void setIsHaveVipLimitCallback(IsHaveVipLimitCallback isHaveVipLimitCallback) {
        this.isHaveVipLimitCallback = isHaveVipLimitCallback;
    }


    public void setCourseClickListenr(CourseClickListenr mcourseClickListenr) {
        this.courseClickListenr = mcourseClickListenr;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emba_alivideo_player, container, false);
    }

    @Override
    public void init() {
        // The adapter must exist before initPageView, which writes the data and the selection into
        // it.
        initAdapter();
        Bundle bundle = getArguments();
        String pageBeanJson = bundle.getString("PageBeanJson");
        PlayVideoPageBean pageBean = new Gson().fromJson(pageBeanJson, PlayVideoPageBean.class);
        initPageView(pageBean);

    }

    private void initPageView(PlayVideoPageBean pageBean) {
        pageBean.getCourseall();
        PlayVideoPageBean.CourseDetailsBean course_details = pageBean.getCourse_details();
        List<PlayVideoPageBean.CourselistBean> courselist = pageBean.getCourselist();
        // The course list must hold at least one entry, since get(0) throws on an empty list; the
        // first title gets the "（完整版视频）" suffix.
        String title = courselist.get(0).getTitle();
        courselist.get(0).setTitle(title + "（完整版视频）");
        PlayVideoPageBean.CourseHistoryBean courseHistory = pageBean.getCourseHistory();
        if (courseHistory != null) {
            // The history section is used as the index with no offset, so section "3" highlights
            // the entry at index 3.
            playlistPos = Integer.parseInt(courseHistory.getSection());
        } else {
            playlistPos = 0;
        }

        title1.setText("" + course_details.getTitle());
        content1.setText(course_details.getTeacherInfo());
        if (course_details.getCourse_details() != null && !course_details.getCourse_details().equals("null")) {
            content2.setText("" + course_details.getCourse_details());
        } else {
            content2.setText("暂无");
        }
        // page is not changed anywhere in this class, so the list is replaced rather than
        // appended.
        if (page == 1) {
            lists.clear();
            lists.addAll(courselist);
            adapter.setNewData(lists);
        } else if (page > 1) {
            adapter.addData(courselist);
        }

        adapter.setSelectedPosition(playlistPos);
        adapter.notifyDataSetChanged();

    }

    private void initAdapter() {
        adapter = new AliPlayVideoAdapter(lists, this, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(1);//渐显动画
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_bg_ll) {
            // The row's tag is expected to hold its CourselistBean; indexOf matches by equals and
            // gives -1 when the bean is not in lists.
            PlayVideoPageBean.CourselistBean bean = (PlayVideoPageBean.CourselistBean) v.getTag();
            playlistPos = lists.indexOf(bean);
            // The listener is called whether or not the user is logged in; only the highlight
            // depends on login.
            courseClickListenr.CourseItemClick(bean, playlistPos);
            if (isLogin()) {
                adapter.setSelectedPosition(playlistPos);
                adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Moves the highlight to the given index for a logged-in user; any exception is printed and
     * ignored.
     */
    public void updatePosition(int currentposition) {
        try {
            if (isLogin()) {
                adapter.setSelectedPosition(currentposition);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
