/*
 * Shows a paged course list for one category in a pull-to-refresh XListView. onCreate binds the
 * views, reads the category id from the intent and fires the first request. onRefresh and
 * onLoadMore set pageNo and call loadCourses, which sends a courseListCateAd request with this
 * activity as the listener. onSuccess parses the data array, then replaces or extends courseList
 * depending on pageNo and pushes it to the ReadMettingAdapter. onNoData and onFailure close the
 * spinner and roll pageNo back so a failed page is asked for again.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.community.JsonParser;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.CollectionRequest;
import com.lanlelia.nvchuang.utils.CollectionResponseListener;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.yc_readmetting.ReadMettingAdapter;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionCourseActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, CollectionResponseListener {

    /**
     * Category id read from the intent; sent as cate_id on every request.
     */
    private String typeId;

    private ReadMettingAdapter adapter;
    @BindView(R.id.nv_course_store_lv)
    XListView nvCourseStoreLv;
    /**
     * Page being requested, starting at 1: refresh resets it, load-more raises it, and an empty or
     * failed reply lowers it again while it is above 1.
     */
    private int pageNo;


    /**
     * Rows shown so far; page 1 replaces it, later pages append to it.
     */
    List<TotalMemberInfo> courseList;
    private int offset = 0;
    private String mixCourse = "";
    public static String emptyValueN = "";
    public static String emptyValueE = "";
    public static String emptyValueC = "";
    public static String emptyValueD = "";

    public static String LIVE_URL = "liveurl";
    public static String LIVE_TIME = "livetime";

    /**
     * Handed to the ReadMettingAdapter when it is created in initData.
     */
    private Handler handler = new ReadMettingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_course_store_view);
        // Binding must come before initData, which already uses nvCourseStoreLv.
        ButterKnife.bind(this);
        initData();
        loadCourses();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry an extras bundle holding typeid.
        typeId = bundle.getString("typeid");
        Log.e("typeid", typeId);
        adapter = new ReadMettingAdapter(this, handler);
        nvCourseStoreLv.setAdapter(adapter);
        pageNo = 1;
        nvCourseStoreLv.setXListViewListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadCourses();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        loadCourses();
    }


    /**
     * 查询分类课程列表
     */
    private void loadCourses() {

        try {
            JSONObject param = new JSONObject();
            param.put("action", "courseListCateAd");
            param.put("cate_id", typeId);
            param.put("p", String.valueOf(pageNo));
            // A page size of 20 matches the threshold onSuccess uses to decide whether more pages
            // may exist.
            param.put("row", "20");
            LogUtil.log("courseStoreList", param + "");

            // Passing this activity as the listener means the reply comes back through onSuccess,
            // onNoData or onFailure.
            CollectionRequest.request(0, param.toString(), CollectionCourseActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int scenario, Object result) {
        LogUtil.log("course store", result + "");
        Log.e("LLLLLLLLLL读书会返回数据", result + "");
        // 格式化数据
        try {


            JSONObject json = new JSONObject(result.toString());

            Log.e("LLLLLLLLLL读书会返回数据", json + "");
            JSONArray jsonArray = json.getJSONArray("data");
            Log.e("LLLLLLLLLL读书会返回数据array", jsonArray.toString() + "");

            List<TotalMemberInfo> list = (List<TotalMemberInfo>) JsonParser
                    .fromJson(jsonArray.toString(), new CourseListTypeToken(
                            this).getType());

            // Page 1 replaces the list, so a refresh drops earlier pages; any other page is
            // appended, e.g. page 2's rows follow page 1's twenty.
            if (1 == pageNo) {
                nvCourseStoreLv.stopRefresh();
                this.courseList = list;
            } else {
                nvCourseStoreLv.stopLoadMore();
                courseList.addAll(list);
            }
            adapter.setData(courseList);
            // Load-more stays enabled only while the latest page holds at least 20 items. An empty
            // or null page turns it off.
            if (list != null) {
                if (list.size() == 0) {
                    nvCourseStoreLv.setCanLoadMore(false);
                } else if (list.size() >= 20) {
                    nvCourseStoreLv.setCanLoadMore(true);
                } else {
                    nvCourseStoreLv.setCanLoadMore(false);
                }
            } else {
                nvCourseStoreLv.setCanLoadMore(false);
            }
        } catch (Exception e) {
            // Any parse error, such as a missing data key, is treated like a network failure so
            // pageNo is rolled back.
            e.printStackTrace();
            onFailure(scenario);
        }
    }

    @Override
    public void onNoData(int scenario) {
        LogUtil.log("course store", "no data");
        if (1 == pageNo) {
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }
        // Rolling back makes the next load-more ask for the same page: a failed page 3 leaves
        // pageNo at 2, and onLoadMore requests 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onFailure(int scenario) {
        LogUtil.log("course store", "failure");
        if (1 == pageNo) {
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }
        // Same rollback as onNoData; onSuccess also lands here when parsing fails.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
