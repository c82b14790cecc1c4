/*
 * Reading-club video page on CoursePlayerActivity's template: loadData shows a login hint and
 * requests the page, and showPage turns the page JSON into a playlist whose first entry is the
 * whole course video, followed by the sections. playlistPos tracks the entry of lists being
 * played, and the adapter's selected row mirrors it. It supplies the canPlay, showNoPermission,
 * playNext and saveHistory overrides; watching needs only login, and the download button passes
 * the raw page JSON to the download manager.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.AliPlayVideoAdapter;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 读书会课程视频播放页：播放器 + 视频列表(第一项为完整版视频) + 讲师/课程介绍
 */
public class AliVideoPlayerActivity extends CoursePlayerActivity {
    TextView content1, content2, title1, tip_content, tip_jump;
    LinearLayout tip_ll, base_ll;
    RelativeLayout close_tip;

    private final List<PlayVideoPageBean.CourselistBean> lists = new ArrayList<>();
    private AliPlayVideoAdapter adapter;
    /**
     * Index into lists of the entry playing now; 0 is the whole-course entry, so saved section
     * numbers count it too.
     */
    private int playlistPos;

    @Override
    public int initLayout() {
        return R.layout.activity_ali_video_player;
    }

    @Override
    protected void init() {
        adapter = new AliPlayVideoAdapter(lists, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        close_tip.setOnClickListener(this);
        tip_jump.setOnClickListener(this);
        // Adapter and click listeners are set up before super.init hands control to the base
        // class.
        super.init();
    }

    @Override
    void loadData() {
        tip_ll.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
        tip_content.setText("登录后即可观看完整课程");
        tip_jump.setText("去登录");
        loadPage();
    }

    @Override
    void showPage(JSONObject json) {
        // Parses the stored pageJson field; the json argument only feeds showCourseInfo.
        PlayVideoPageBean bean = new Gson().fromJson(pageJson, PlayVideoPageBean.class);
        PlayVideoPageBean.CourseDetailsBean details = bean.getCourse_details();
        PlayVideoPageBean.CourseallBean courseall = bean.getCourseall();
        showCourseInfo(json, details.getTitle(), details.getCourse_cover());
        title1.setText("" + details.getTitle());
        content1.setText(details.getTeacherInfo());
        String intro = details.getCourse_details();
        // A missing intro and the literal text "null" both show as 暂无.
        content2.setText(intro == null || "null".equals(intro) ? "暂无" : intro);

        // 整一节课放到第一项
        PlayVideoPageBean.CourselistBean whole = new PlayVideoPageBean.CourselistBean();
        whole.setUrl(courseall.getUrl());
        whole.setFree(courseall.getFree());
        whole.setTime(courseall.getTime() + "");
        whole.setTitle(details.getTitle() + "（完整版视频）");
        // Child id "0" is given to the whole-course entry; the section entries bring their own ids
        // from the page data.
        whole.setChild_id("0");
        lists.clear();
        lists.add(whole);
        if (bean.getCourselist() != null) {
            lists.addAll(bean.getCourselist());
        }
        PlayVideoPageBean.CourseHistoryBean history = bean.getCourseHistory();
        playlistPos = 0;
        resumePosition = 0;
        if (history != null) {
            // Clamped to the last entry, so a saved section past the list still plays something:
            // with 3 entries a section of 5 gives index 2. play_time is in seconds and
            // resumePosition in milliseconds, so 40 becomes 40000.
            playlistPos = Math.min(Integer.parseInt(history.getSection()), lists.size() - 1);
            resumePosition = Integer.parseInt(history.getPlay_time()) * 1000;
        }
        adapter.setNewData(lists);
        adapter.setSelectedPosition(playlistPos);
        adapter.notifyDataSetChanged();
        // Without history playlistPos stays 0, so the whole-course video is prepared first.
        PlayVideoPageBean.CourselistBean item = lists.get(playlistPos);
        showFirst(MyUtils.getStr(item.getUrl()), item.getTitle(), item.getChild_id());
    }

    private void playItem(int position) {
        playlistPos = position;
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        PlayVideoPageBean.CourselistBean item = lists.get(position);
        play(MyUtils.getStr(item.getUrl()), item.getTitle(), item.getChild_id(), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_bg_ll:
                // Each row carries its bean as the view tag; indexOf finds it by equality, and a
                // tag not in lists is ignored.
                int position = lists.indexOf(v.getTag());
                if (position >= 0) {
                    playItem(position);
                }
                break;
            case R.id.id_close_tip:
                tip_ll.setVisibility(View.GONE);
                break;
            case R.id.id_tip_jump:
                showLogTipDialog();
                break;
            case R.id.nv_download_ll:
                if (!isLogin()) {
                    showLogTipDialog();
                } else if (pageJson != null) {
                    Intent intent = new Intent(this, VideoDownloadManagerActivity.class);
                    intent.putExtra("PageBeanJson", pageJson);
                    intent.putExtra("pagetype", "read");
                    startActivity(intent);
                }
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    boolean canPlay() {
        return isLogin();
    }

    @Override
    void showNoPermission() {
        showLogTipDialog();
    }

    @Override
    void playNext() {
        // After the last entry nothing more is played.
        if (playlistPos + 1 < lists.size()) {
            playItem(playlistPos + 1);
        }
    }

    /** CourseHistory：section 为列表位置(含第一项完整版)，play_time 秒，type_id "0" 视频 */
    @Override
    void saveHistory(int position) {
        if (!isLogin() || currentChildId == null) {
            return;
        }
        Map<String, String> map = courseParams("CourseHistory");
        // section is the list index including the whole-course entry, the same index showPage
        // reads back and clamps.
        map.put("section", playlistPos + "");
        postHistory(map, position);
    }

    @Override
    String recordCourseType() {
        return "read";
    }

    @Override
    String recordModel() {
        return "";
    }
}
