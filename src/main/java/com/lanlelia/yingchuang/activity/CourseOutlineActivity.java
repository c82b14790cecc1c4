/*
 * EMBA video page on CoursePlayerActivity's template with two-level playback: barLists holds each
 * section's lessons, and playGroupPos and playlistPos point at the lesson being played. loadData
 * takes a cached permission from AppSetting.getLimit, refreshes purchase and membership data when
 * logged in, and requests the page; showPage builds barLists, restores history, creates the two
 * tabs once and draws the bottom buttons. userLimit gates playback, downloading and the bottom
 * button's label, and onClick branches on that label. The PPT tab learns the permission through
 * limitCallback, either when it registers or when the page or a changed permission arrives.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.FragmentAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.NewCourseDetailsBean;
import com.lanlelia.yingchuang.bean.limitBean;
import com.lanlelia.yingchuang.fragment.CourseOutlineCoursePPTFragment;
import com.lanlelia.yingchuang.fragment.CourseOutlineFragment;
import com.lanlelia.yingchuang.inner.CourseItemClickListener;
import com.lanlelia.yingchuang.inner.IsHaveVipLimitCallback;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView2;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * EMBA课程视频页：播放器 + 课程大纲/课程PPT两个标签页 + 底部购买/考试/证书按钮。
 * 观看权限同EMBA音频：AppSetting.getLimit(课程id, model)。
 */
public class CourseOutlineActivity extends CoursePlayerActivity implements CourseItemClickListener {
    ViewPager viewPager;
    LinearLayout bottom_ll;
    Button btn_test, btn_bottom;

    private String model, isTest, diploma, courseType, courseMoney;
    /**
     * loaded turns true in showPage; until then a permission change is only stored, and showPage
     * pushes it to the bottom views and PPT tab.
     */
    private boolean userLimit, loaded;
    /**
     * One lesson list per kept section, in section order, indexed as
     * barLists.get(playGroupPos).get(playlistPos).
     */
    private final List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barLists = new ArrayList<>();
    private int playGroupPos, playlistPos;
    private CourseOutlineFragment outlineFragment;
    /**
     * Set by the PPT fragment through setLimitCallback; it stays null if that fragment never
     * registers.
     */
    private IsHaveVipLimitCallback limitCallback;

    @Override
    public int initLayout() {
        return R.layout.activity_course_outline;
    }

    @Override
    protected void init() {
        // model is read from the intent before super.init, and getLimit and the download screen
        // both use it.
        model = getIntent().getStringExtra(Constants.EXTRA_COURSE_MODEL);
        btn_test.setOnClickListener(this);
        btn_bottom.setOnClickListener(this);
        super.init();
    }

    /**
     * PPT页在自己的init中注册；数据已到时立即告知是否有权限
     */
    public void setLimitCallback(IsHaveVipLimitCallback limitCallback) {
        this.limitCallback = limitCallback;
        // If the page has already loaded, the fragment gets the current permission at once;
        // otherwise showPage delivers it when it runs.
        if (loaded) {
            limitCallback.setVipLimit(userLimit);
        }
    }

    @Override
    void loadData() {
        // Permission comes from cached settings first, so the page can be drawn before the network
        // refresh returns.
        userLimit = AppSetting.getInstance().getLimit(this, courseId, model);
        if (isLogin()) {
            getLimitData();
        }
        loadPage();
    }

    /**
     * 购买记录和会员等级(courseStoreDetails)写回设置后重新判断权限，同EMBA音频页
     */
    private void getLimitData() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "courseStoreDetails");
        map.put("user_id", AppSetting.getUserId());
        post(map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    limitBean bean = JSON.parseObject(MyUtils.getResultStr(s), limitBean.class);
                    List<limitBean.OneBean> ones = bean.getOne();
                    SharedPreferences.Editor editor = sp.edit();
                    // purchased_num and the keys item0 to item(n-1) hold the purchased class ids;
                    // with two purchases, item0 and item1 are written.
                    editor.putInt("purchased_num", ones.size());
                    editor.putBoolean("isFirstVip", !TextUtils.isEmpty(bean.getModel1()));
                    editor.putBoolean("isSecondVip", !TextUtils.isEmpty(bean.getModel2()));
                    editor.putBoolean("isThirdVip", !TextUtils.isEmpty(bean.getModel3()));
                    // userStatus is true when either getIron or getIronUp is non-empty.
                    editor.putBoolean("userStatus", !(TextUtils.isEmpty(bean.getIron()) && TextUtils.isEmpty(bean.getIronUp())));
                    for (int i = 0; i < ones.size(); i++) {
                        editor.putString("item" + i, ones.get(i).getClass_id());
                    }
                    editor.apply();
                    // Permission is re-read from the settings just written; only a change redraws
                    // the bottom bar and tells the PPT tab, and only once loaded is set, because
                    // showPage does both itself otherwise.
                    boolean limit = AppSetting.getInstance().getLimit(CourseOutlineActivity.this, courseId, model);
                    if (limit != userLimit) {
                        userLimit = limit;
                        if (loaded) {
                            initBottomView();
                            if (limitCallback != null) {
                                limitCallback.setVipLimit(userLimit);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a reply without the one list, leaves userLimit at
                    // its cached value.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    void showPage(JSONObject json) {
        NewCourseDetailsBean bean = JSON.parseObject(pageJson, NewCourseDetailsBean.class);
        NewCourseDetailsBean.CourseDetailsBean details = bean.getCourse_details();
        showCourseInfo(json, details.getTitle(), details.getCourse_cover());
        courseType = details.getType_id();
        courseMoney = details.getClass_money();
        isTest = bean.getIstest();
        // isTest and diploma are compared with "1" in initBottomView; any other value, null
        // included, counts as no.
        diploma = bean.getDiploma();
        // 同CourseOutlineFragment：只保留章节号与位置相符的组
        barLists.clear();
        List<NewCourseDetailsBean.AllClassBean> allClass = bean.getAllClass();
        for (int i = 0; i < allClass.size(); i++) {
            // A group is kept only when its section string equals its 1-based position: sections
            // "1", "2", "4" keep the first two groups and drop the third, since "4" is not "3".
            if (allClass.get(i).getSection().equals("" + (i + 1))) {
                barLists.add(allClass.get(i).getBar());
            }
        }
        NewCourseDetailsBean.CourseHistoryBean history = bean.getCourseHistory();
        playGroupPos = 0;
        playlistPos = 0;
        resumePosition = 0;
        if (history != null) {
            // Saved section and bar are 1-based, so section 2, bar 3 selects
            // barLists.get(1).get(2); play_time seconds become milliseconds.
            playGroupPos = Integer.parseInt(history.getSection()) - 1;
            playlistPos = Integer.parseInt(history.getBar()) - 1;
            resumePosition = Integer.parseInt(history.getPlay_time()) * 1000;
        }
        // The tabs are created only on the first showPage; a later reload keeps the fragments
        // built from the first pageJson.
        if (viewPager.getAdapter() == null) {
            initViewPager();
        }
        loaded = true;
        if (limitCallback != null) {
            limitCallback.setVipLimit(userLimit);
        }
        initBottomView();
        // Nothing is prepared when history points past the kept groups or their lessons, or when
        // no group was kept at all.
        if (playGroupPos < barLists.size() && playlistPos < barLists.get(playGroupPos).size()) {
            NewCourseDetailsBean.AllClassBean.BarBean bar = barLists.get(playGroupPos).get(playlistPos);
            showFirst(MyUtils.getStr(bar.getContent()), bar.getTitle(), bar.getChild_id());
        }
    }

    private void initViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        outlineFragment = new CourseOutlineFragment();
        Bundle outlineArgs = new Bundle();
        outlineArgs.putString("PageBeanJson", pageJson);
        outlineFragment.setArguments(outlineArgs);
        outlineFragment.setCourseClickListenr(this);
        CourseOutlineCoursePPTFragment pptFragment = new CourseOutlineCoursePPTFragment();
        Bundle pptArgs = new Bundle();
        pptArgs.putString("courseid", courseId);
        pptFragment.setArguments(pptArgs);
        fragments.add(outlineFragment);
        fragments.add(pptFragment);
        titles.add("课程大纲");
        titles.add("课程PPT");
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.xTablayout)).setupWithViewPager(viewPager);
    }

    /**
     * 无权限：购买课程；有权限且有考试：未获证书时参加考试，已获证书时查看证书并可再考；无考试时隐藏
     */
    private void initBottomView() {
        // btn_test is hidden first and shown again only in the certificate case, so a changed
        // permission cannot leave it showing.
        btn_test.setVisibility(View.GONE);
        if (!userLimit) {
            btn_bottom.setText("购买课程");
            bottom_ll.setVisibility(View.VISIBLE);
        } else if ("1".equals(isTest) && "1".equals(diploma)) {
            btn_test.setVisibility(View.VISIBLE);
            btn_bottom.setText("查看证书");
            bottom_ll.setVisibility(View.VISIBLE);
        } else if ("1".equals(isTest)) {
            btn_bottom.setText("参加考试获取证书");
            bottom_ll.setVisibility(View.VISIBLE);
        } else {
            bottom_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void TotalCourseItemClick(NewCourseDetailsBean.AllClassBean.BarBean bean, int group, int child) {
        if (!isLogin()) {
            showLogTipDialog();
            return;
        }
        // The tapped group and child become the current position, which playNext then advances
        // from.
        playGroupPos = group;
        playlistPos = child;
        play(MyUtils.getStr(bean.getContent()), bean.getTitle(), bean.getChild_id(), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test:
                startTest();
                break;
            case R.id.btn_bottom:
                // The action depends on the label initBottomView set, so these strings must match
                // the ones set there exactly.
                String text = btn_bottom.getText().toString();
                if (!isLogin()) {
                    showLogTipDialog();
                } else if ("购买课程".equals(text)) {
                    Intent intent = new Intent(this, BuyCourse2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("coursetype", courseType);
                    bundle.putString("courseid", courseId);
                    bundle.putString("coursetitle", courseTitle);
                    bundle.putString("coursemoney", courseMoney);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("参加考试获取证书".equals(text)) {
                    startTest();
                } else if ("查看证书".equals(text)) {
                    getCertificate();
                }
                break;
            case R.id.nv_download_ll:
                if (!isLogin()) {
                    showLogTipDialog();
                } else if (!userLimit) {
                    showisVipAlert();
                } else if (pageJson != null) {
                    Intent intent = new Intent(this, VideoDownloadManagerActivity.class);
                    intent.putExtra("PageBeanJson", pageJson);
                    intent.putExtra("pagetype", "emba");
                    intent.putExtra(Constants.EXTRA_COURSE_MODEL, model);
                    startActivity(intent);
                }
                break;
            default:
                super.onClick(v);
        }
    }

    private void startTest() {
        if (!isLogin()) {
            showLogTipDialog();
            return;
        }
        Intent intent = new Intent(this, OnlineTestActivity.class);
        intent.putExtra("courseid", courseId);
        startActivity(intent);
    }

    /** SaveCard：成功时msg为证书图片地址 */
    private void getCertificate() {
        showLoading();
        post(courseParams("SaveCard"), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // On result 0, msg holds the certificate image address, which is passed through
                // MyUtils.getStr; any other result shows msg as a toast.
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(MyUtils.getResultStr(s));
                    String msg = json.getString("msg");
                    if ("0".equals(json.getString("result"))) {
                        Intent intent = new Intent(CourseOutlineActivity.this, CertificateActivity.class);
                        intent.putExtra("imgUrl", MyUtils.getStr(msg));
                        intent.putExtra("courseid", courseId);
                        startActivity(intent);
                        // No transition animation, so the certificate popup appears straight over
                        // this page.
                        overridePendingTransition(0, 0);
                    } else {
                        ToastUtil.showShortToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showisVipAlert() {
        final UIAlertView2 dialog = new UIAlertView2(this, "提示", "EMBA会员或者购买单课才可以观看视频哦", "再想想", "购买");
        dialog.setCancelable(false);
        dialog.show();
        dialog.setClicklistener(new UIAlertView2.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                startActivity(new Intent(CourseOutlineActivity.this, NewToBeVIPActivity.class));
            }
        });
    }

    @Override
    boolean canPlay() {
        // Both checks must pass; showNoPermission shows the login prompt first, and the membership
        // prompt only for logged-in users.
        return isLogin() && userLimit;
    }

    @Override
    void showNoPermission() {
        if (!isLogin()) {
            showLogTipDialog();
        } else {
            showisVipAlert();
        }
    }

    @Override
    void playNext() {
        int group = playGroupPos;
        int child = playlistPos + 1;
        // Moves to the next lesson, rolling over to lesson 0 of the next group when the current
        // one is used up and skipping empty groups: with group sizes 2, 0, 3 and position (0, 1),
        // the loop passes group 1 and lands on (2, 0).
        while (group < barLists.size() && child >= barLists.get(group).size()) {
            group++;
            child = 0;
        }
        // After the last lesson of the last group nothing more is played.
        if (group < barLists.size()) {
            playGroupPos = group;
            playlistPos = child;
            outlineFragment.updatePosition(group, child);
            NewCourseDetailsBean.AllClassBean.BarBean bar = barLists.get(group).get(child);
            play(MyUtils.getStr(bar.getContent()), bar.getTitle(), bar.getChild_id(), false);
        }
    }

    /** NewCourseHistory：child_id + play_time 秒，type_id "0" 视频 */
    @Override
    void saveHistory(int position) {
        // Nothing is saved for guests or while currentChildId is still null.
        if (!isLogin() || currentChildId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("action", "NewCourseHistory");
        map.put("user_id", AppSetting.getUserId());
        postHistory(map, position);
    }

    @Override
    String recordCourseType() {
        return "emba";
    }

    @Override
    String recordModel() {
        // model comes from the launching intent and is null when that extra was not supplied.
        return model;
    }
}
