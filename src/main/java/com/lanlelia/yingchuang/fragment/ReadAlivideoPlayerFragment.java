/*
 * Shows the lesson playlist for one course next to a video player. init reads a JSON page bean, a
 * course id and a selected row from the fragment arguments and parses the bean with Gson.
 * initPageView then fills the title and description views and gives the lesson list to the
 * adapter, after putting a whole-course entry in front of it. Row taps come back to onClick, which
 * passes the tapped bean and its row to the host's CourseClickListenr. For logged-in users,
 * onClick also moves the highlight.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.SharedPreferences;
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
import com.lanlelia.yingchuang.utils.AppSetting;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ReadAlivideoPlayerFragment extends BaseFragment implements View.OnClickListener {

    RecyclerView recyclerView;
    /**
     * Row to highlight, counted in lists with the whole-course entry at row 0.
     */
    private int playlistPos;
    private AliPlayVideoAdapter adapter;
    CourseClickListenr courseClickListenr;

    //下拉上拉获取页数
    private int page = 1;
    /**
     * List passed to the adapter; onClick finds a tapped row's position in it with indexOf.
     */
    List<PlayVideoPageBean.CourselistBean> lists = new ArrayList<>();
    //整一节视频数据
    private String whole_time_str, whole_url_str, whole_title_str, whole_isfree;


    private String coursetitle, coursemoney, coursetype;
    private String courseId;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    TextView content2,content1,title1;

    /**
     * onClick calls this listener without a null check, so the host must set it before any row can
     * be tapped.
     */
    public void setCourseClickListenr(CourseClickListenr courseClickListenr) {
        this.courseClickListenr = courseClickListenr;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_read_alivideo_player, container, false);
    }

    @Override
    public void init() {
        sp = AppSetting.mSp;
        // Must run before initPageView, which calls setNewData and setSelectedPosition on the
        // adapter.
        initAdapter();

        Gson gson = new Gson();
        Bundle arguments = getArguments();
        String PageBeanJson = arguments.getString("PageBeanJson");
        courseId = arguments.getString("courseid");

        // Bundle.getInt returns 0 when the key is missing, which highlights the whole-course row.
        playlistPos = arguments.getInt("playlistPos");


        initPageView(gson.fromJson(PageBeanJson.toString(), PlayVideoPageBean.class));


    }



    private void initPageView(PlayVideoPageBean playVideoPageBean) {

        PlayVideoPageBean.CourseallBean course_all = playVideoPageBean.getCourseall();
        PlayVideoPageBean.CourseDetailsBean course_details = playVideoPageBean.getCourse_details();
        List<PlayVideoPageBean.CourselistBean> coursemenu = playVideoPageBean.getCourselist();

        coursetype = course_details.getType_id();
        coursemoney = course_details.getClass_money();
        coursetitle = course_details.getTitle();
        // The + "" turns the value into a String, and a null into the text "null".
        whole_time_str = course_all.getTime() + "";
        whole_url_str = course_all.getUrl();
        whole_title_str = course_details.getTitle() + "";
        whole_isfree = course_all.getFree();

        // 整一节课放到第一项
        PlayVideoPageBean.CourselistBean staticbean = new PlayVideoPageBean.CourselistBean();
        staticbean.setUrl(whole_url_str);
        staticbean.setFree(whole_isfree);
        staticbean.setTime(whole_time_str);
        staticbean.setTitle(whole_title_str + "（完整版视频）");

        // Lesson rows shift down by one: the server's first lesson ends up at row 1, below the
        // full video.
        coursemenu.add(0, staticbean);

        title1.setText(course_details.getTitle() + "");
        content1.setText(course_details.getTeacherInfo());

        // Treats both a null and the literal text "null" as having no details, and shows a
        // placeholder instead.
        if (course_details.getCourse_details() == null || course_details.getCourse_details().equals("null")) {
            content2.setText("暂无");
        } else {
            content2.setText(course_details.getCourse_details() + "");
        }


        // On page 1 the whole list is cleared and refilled; a later page would append to the
        // adapter instead.
        if (page == 1) {
            lists.clear();
            lists.addAll(coursemenu);
            adapter.setNewData(lists);
        } else if (page > 1) {
            adapter.addData(coursemenu);
        }

        adapter.setSelectedPosition(playlistPos);
        adapter.notifyDataSetChanged();

    }

    private void initAdapter() {
        adapter = new AliPlayVideoAdapter(lists, this, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.item_bg_ll:
                // Each row's tag holds its bean; indexOf compares with equals and yields -1 if the
                // bean is not in lists.
                PlayVideoPageBean.CourselistBean cateTypeListBean = (PlayVideoPageBean.CourselistBean) view.getTag();
                int position = lists.indexOf(cateTypeListBean);
                playlistPos = position;
                // The listener is told before the login check, so guests still trigger it; only
                // the highlight depends on isLogin.
                courseClickListenr.CourseItemClick(cateTypeListBean, position);
                if (isLogin()) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }


                break;

        }
    }

}
