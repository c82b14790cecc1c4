/*
 * Shows a course's lesson list in one of two forms, chosen by the launching intent: a flat
 * RecyclerView of videos for the read type, or an expandable chapter list for the emba type. Both
 * forms are parsed from a JSON string with fastjson. init reads the extras, updatePageView builds
 * the matching list and adapter, and setListeners wires the two download labels. onClick handles
 * every click: it marks the tapped row as selected in the active adapter and opens
 * VideoDownloadManagerActivity with that row's video id. The list fields feed the adapters and are
 * searched again in onClick.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.AliPlayVideoAdapter;
import com.lanlelia.yingchuang.adapter.EMBAAudioAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.NewCourseDetailsBean;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.readrecyclerView)
    RecyclerView readRecyclerView;//阅读列表布局
    @BindView(R.id.emba_expend_list)
    CustomExpandableListView expandableListView;//EMBA拓展列表布局
    @BindView(R.id.id_downloadall)
    TextView tv_downloadAll;
    @BindView(R.id.id_download_manager)
    TextView tv_downloadManager;

    /**
     * Set only on the read path; onClick's read case uses it, so that case assumes the page was
     * built as read.
     */
    private AliPlayVideoAdapter adapter;
    /**
     * Set only on the emba path; both the child-click listener and onClick's emba case reuse it.
     */
    EMBAAudioAdapter extendableListViewAdapter;
    /**
     * These four values are copied from courseall and course_details on the read path to build the
     * whole-video header row.
     */
    private String whole_time_str;
    private String whole_url_str;
    private String whole_title_str;
    private String whole_isfree;

    @Override
    protected void init() {
        // Both extras are read without checks: pageBeanJson is parsed directly and pagetype picks
        // the branch, and any value other than read or emba leaves both lists as the layout
        // declares them.
        Bundle extras = getIntent().getExtras();
        String pageBeanJson = extras.getString("PageBeanJson");// bean json
        String pagetype = extras.getString("pagetype");//阅读还是大讲堂   emba   read

        updatePageView(pagetype,pageBeanJson);
        setListeners();
    }

    private void setListeners() {
        tv_downloadAll.setOnClickListener(this);
        tv_downloadManager.setOnClickListener(this);
    }

    /*更新bean数据*/
    private void updatePageView(String pagetype, String pageBeanJson) {
        // On the read path the RecyclerView is shown, the chapter list is hidden, and a first row
        // for the complete video is built from courseall. For example, time 3600 and title Intro
        // give row 0 the time "3600" and the title "Intro（完整版视频）", followed by the parsed lessons
        // in their JSON order.
        if("read".equals(pagetype)){
            readRecyclerView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            PlayVideoPageBean pageBean = JSON.parseObject(pageBeanJson.toString(), PlayVideoPageBean.class);
            PlayVideoPageBean.CourseallBean courseall = pageBean.getCourseall();
            PlayVideoPageBean.CourseDetailsBean course_details = pageBean.getCourse_details();
            List<PlayVideoPageBean.CourselistBean> courselist = pageBean.getCourselist();
            whole_time_str = courseall.getTime()+"";//时长
            whole_url_str = courseall.getUrl();//视频id
            whole_title_str = course_details.getTitle()+"";//标题
            whole_isfree = courseall.getFree();
            //添加一栏   title
            PlayVideoPageBean.CourselistBean courselistBean = new PlayVideoPageBean.CourselistBean();
            courselistBean.setUrl(whole_url_str);
            courselistBean.setFree(whole_isfree);
            courselistBean.setTime(whole_time_str);
            courselistBean.setTitle(whole_title_str+"（完整版视频）");
            courselistBean.setChild_id("0");

            // Inserting at index 0 shifts every lesson down by one, so adapter positions count the
            // whole-video row first.
            courselist.add(0,courselistBean);

            // lists mirrors the adapter's data in the same order, so lists.indexOf in onClick
            // returns the adapter position to highlight.
            lists.clear();
            lists.addAll(courselist);
            adapter = new AliPlayVideoAdapter(courselist,this,this);
            readRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.openLoadAnimation(1);
            readRecyclerView.setAdapter(adapter);
        }else if ("emba".equals(pagetype)){
            readRecyclerView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            NewCourseDetailsBean pageBean = JSON.parseObject(pageBeanJson.toString(), NewCourseDetailsBean.class);
            /*收集章节内容*/
            List<NewCourseDetailsBean.AllClassBean> allClass = pageBean.getAllClass();
            // A chapter is kept only when its section string equals its 1-based index, so entries
            // out of sequence are dropped. For example, sections "1","2","4" keep the first two
            // and drop the third. The two lists stay parallel: index k in both belongs to the same
            // chapter.
            for (int i = 0; i < allClass.size(); i++) {
                NewCourseDetailsBean.AllClassBean classBean=allClass.get(i);
                List<NewCourseDetailsBean.AllClassBean.BarBean> barBeans = pageBean.getAllClass().get(i).getBar();
                String section = classBean.getSection();
                if(section.equals((i+1)+"")){
                    barBeanLists.add(barBeans);
                    courseAllbeanLists.add(classBean);
                }
            }
            extendableListViewAdapter = new EMBAAudioAdapter(courseAllbeanLists, barBeanLists,this,this);
            expandableListView.setAdapter(extendableListViewAdapter);
            //展开一级页面
            int groupCount = expandableListView.getCount();
            // Every group starts expanded, so lessons are visible without tapping a chapter.
            for (int j = 0; j < groupCount; j++) {
                expandableListView.expandGroup(j);
            }
            /*分组点击事件*/
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning false lets the list handle the tap itself, so chapters still
                    // expand and collapse.
                    return false;
                }
            });

            /*Child点击事件*/
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Records the tapped lesson's group and child positions and redraws so the
                    // adapter can mark it; returning true consumes the event.
                    extendableListViewAdapter.setSelectedGroupPosition(groupPosition);
                    extendableListViewAdapter.setSelectedChildPosition(childPosition);
                    extendableListViewAdapter.notifyDataSetChanged();
                    return true;
                }
            });
            extendableListViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        // Row taps and the two download labels all arrive here and are told apart by view id; only
        // the labels are registered in setListeners.
        switch (v.getId()){
        case R.id.item_bg_ll://阅读
            // A read row carries its CourselistBean as the plain tag; indexOf finds it in lists,
            // where position 0 is the whole-video row.
            PlayVideoPageBean.CourselistBean tag = (PlayVideoPageBean.CourselistBean) v.getTag();
            int indexOf = lists.indexOf(tag);
            Log.e(TAG, "onClick: 点击了postion==="+indexOf);
            String vid = tag.getUrl();
            Log.e(TAG, "onClick: vid=="+vid+"//"+tag.getTitle());

            adapter.setSelectedPosition(indexOf);
            adapter.notifyDataSetChanged();
            Intent intent1 = new Intent(this, VideoDownloadManagerActivity.class);
            intent1.putExtra("videoid", tag.getUrl());
            startActivity(intent1);
            break;
        case R.id.id_bg_ll://emba
            // An emba row carries three keyed tags: the lesson bean and its group and child
            // positions, which are unboxed to int here.
            NewCourseDetailsBean.AllClassBean.BarBean barBeantag = (NewCourseDetailsBean.AllClassBean.BarBean) v.getTag(R.id.tag_bean);
            int playGroupPos = (int) v.getTag(R.id.tag_group_pos);
            int playlistPos = (int) v.getTag(R.id.tag_child_pos);
            Log.e(TAG, "onClick: playGroupPos=="+playGroupPos);
            Log.e(TAG, "onClick: playlistPos==="+playlistPos);
            String vidStr = barBeantag.getContent();
            Log.e(TAG, "onClick: vidStr=="+vidStr+"//"+barBeantag.getTitle());

            // The selection is marked only when isLogin() is true, but the download screen opens
            // in either case.
            if (isLogin()){
                extendableListViewAdapter.setSelectedGroupPosition(playGroupPos);
                extendableListViewAdapter.setSelectedChildPosition(playlistPos);
                extendableListViewAdapter.notifyDataSetChanged();

            }

            Intent intent = new Intent(this, VideoDownloadManagerActivity.class);
            intent.putExtra("videoid", barBeantag.getContent());
            startActivity(intent);


            break;
        case R.id.id_downloadall://全部下载
            // Only shows a short toast.
            ToastUtil.showShortToast("下载全部");
            break;
        case R.id.id_download_manager://下载管理
            Intent intent2 = new Intent(this, VideoDownloadManagerActivity.class);
            // Opens the same screen with an empty videoid, whereas item taps pass a specific one.
            intent2.putExtra("videoid", "");
            startActivity(intent2);
            break;


        }
    }

    /*emba*/
    List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barBeanLists = new ArrayList<>();//利用两个一样的集合来赋值(list章节下条目)
    /**
     * Parallel to barBeanLists: the chapter at index k here owns the lessons at index k there;
     * updatePageView only ever appends to both.
     */
    List<NewCourseDetailsBean.AllClassBean> courseAllbeanLists = new ArrayList<>();//章节标题
    /*阅读*/
    List<PlayVideoPageBean.CourselistBean> lists = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_course_list;
    }


}
