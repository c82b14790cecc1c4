/*
 * Shows a paged list of courses for one category named in the launching intent, requesting 20-row
 * pages through CollectionRequest with this activity as the response listener. initViews must run
 * before the first load because it sets the category id, the adapter and page 1. Pull-to-refresh
 * resets to page 1 and replaces the list, while load-more moves to the next page and appends to
 * it. The success, no-data and failure callbacks stop the refresh or load-more indicator depending
 * on whether page 1 was asked for, and no-data and failure step the page back so the next
 * load-more asks for the same page again.
 */
package com.lanlelia.nvchuang.yc_readmetting.coursetype;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.CollectionRequest;
import com.lanlelia.nvchuang.utils.CollectionResponseListener;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.yc_readmetting.ReadMettingAdapter;
import com.lanlelia.nvchuang.yc_minmba.JsonUtil;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadCoursetypeActivity extends BaseActivity implements
        View.OnClickListener, IXListViewListener, CollectionResponseListener {

    @BindView(R.id.nvCourseStoreLv) XListView nvCourseStoreLv;

    private Button backButton;//返回键
    private TextView titleView;//标题
    private ReadMettingAdapter adapter;//适配；
    /**
     * 1-based page number sent as "p"; the callbacks also read it to decide whether a response
     * replaces or extends courseList.
     */
    private int pageIndex;//页码
    private int pendingCount = 0;
    List<TotalMemberInfo> courseList;

    public static String liveUrlKey = "liveurl";
    public static String liveTimeKey = "livetime";
    public static String liveUrlValue = "";
    public static String liveTimeValue = "";
    public static String liveNameValue = "";
    public static String liveImageValue = "";

    private String typeName = "";
    private String typeId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);

        setContentView(R.layout.readcoursetype_view);

        ButterKnife.bind(this);

        initViews();
        // Runs after initViews because the request reads typeId and pageIndex, which are set
        // there.
        loadCourseList();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 初始化视图
     *
     */
    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        // This category id is sent as "cate_id" with every page request, including refresh and
        // load-more.
        typeId = bundle.getString("typeid");
        String title = bundle.getString("typename");
        titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText(title);
        backButton = (Button) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(new BackClickListener(ReadCoursetypeActivity.this));

        // The handler field already exists here because field initializers run when the activity
        // is constructed, before onCreate.
        adapter = new ReadMettingAdapter(this, handler);

        nvCourseStoreLv.setAdapter(adapter);

        pageIndex = 1;

        nvCourseStoreLv.setXListViewListener(this);
    }

    /**
     * 下拉刷新
     *
     */
    @Override
    public void onRefresh() {

        pageIndex = 1;
        loadCourseList();
    }

    /**
     * 加载更多 上啦
     *
     */
    @Override
    public void onLoadMore() {

        // From page 2 this asks for page 3; if that fails, onFailure or onNoData moves pageIndex
        // back to 2.
        pageIndex++;
        loadCourseList();
    }

    /**
     * 请求课程列表
     *
     */
    private void loadCourseList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseListCateAd");
            jsonObject.put("cate_id", typeId);
            jsonObject.put("p", String.valueOf(pageIndex));
            // The page size is fixed at 20, and onSuccess compares each received page with this
            // same 20 to decide whether load-more stays on.
            jsonObject.put("row", "20");
            LogUtil.log("courseStoreList", jsonObject + "");
            // This activity is passed as the listener, so the result arrives in onSuccess,
            // onNoData or onFailure.
            CollectionRequest.request(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int i, Object o) {
        LogUtil.log("course store", o + "");
        Log.e("LLLLLLLLLL读书会返回数据",o+"");
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Any parse error, such as a missing "data" array, falls into the catch below and is
            // treated as a failure.
            List<TotalMemberInfo> dbs = (List<TotalMemberInfo>) JsonUtil.fromJson(jsonArray
                    .toString(), new CourseListTypeToken(ReadCoursetypeActivity.this).getType());
            // Page 1 replaces the whole list; any later page is appended to what is already shown.
            if (1 == pageIndex) {
                nvCourseStoreLv.stopRefresh();
                courseList = dbs;
            } else {
                nvCourseStoreLv.stopLoadMore();
                courseList.addAll(dbs);
            }
            adapter.setData(courseList);
            // Load-more stays enabled only while the page just received holds at least 20 items, the
            // "row" size requested; an empty or null list disables it.
            if (courseList != null) {
                if (courseList.size() == 0) {
                    nvCourseStoreLv.setCanLoadMore(false);
                } else if (dbs != null && dbs.size() >= 20) {
                    nvCourseStoreLv.setCanLoadMore(true);
                } else {
                    nvCourseStoreLv.setCanLoadMore(false);
                }
            } else {
                nvCourseStoreLv.setCanLoadMore(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Reusing onFailure stops the spinner and steps the page back, the same as a network
            // failure.
            onFailure(i);
        }
    }


    @Override
    public void onNoData(int i) {
        LogUtil.log("course store", "no data");
        // With no data on page 1 the refresh ends in its failed state; on a later page only the
        // load-more footer is stopped.
        if (1 == pageIndex) {
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }
        // The page is only stepped back above 1, so it never drops below the first page.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onFailure(int i) {
        LogUtil.log("course store", "failure");
        if (1 == pageIndex) {
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }
        if (pageIndex > 1) {
            pageIndex--;
        }

    }

    private Handler handler = new Handler();
}
