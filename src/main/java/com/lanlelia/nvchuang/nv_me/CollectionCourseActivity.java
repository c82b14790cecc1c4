/*
 * Shows the current user's collected courses in a pull-to-refresh list that loads 20 per page.
 * Every request goes through ApiClient with action like and this activity as callback. Request 0
 * (type 3) fetches page pageIndex, and request 3 (type 2) sends one course_id from
 * uploadCollection, whose reply reloads page 1 through onRefresh. onResponse turns the data array
 * into TotalMemberInfo items with the gson instance it inherits, replacing courseList on page 1
 * and appending on later pages. onError stops the list indicator and steps pageIndex back.
 */
package com.lanlelia.nvchuang.nv_me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.nv_me.me_adapter.CollectionCourseAdapter;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.CollectionRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseCallback;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏界面
 *
 */
public class CollectionCourseActivity extends BaseActivity2 implements View.OnClickListener,
        XListView.IXListViewListener, ResponseCallback {
    //标题控件
    private TextView titleView;
    //返回键
    private Button backButton;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call.
     */
    @BindView(R.id.nvCourseStoreLv)
    XListView nvCourseStoreLv;
    private CollectionCourseAdapter courseAdapter;
    //加载页数
    private int pageIndex = 1;
    private int pageCount = 0;
    private String lastCourseId = "";
    /**
     * Created with this activity at construction and handed to the adapter in initViews.
     */
    private Handler uiHandler = new CollectionUiHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.readcoursetype_view);
        // Binding has to follow setContentView and come before initViews, which calls methods on
        // nvCourseStoreLv.
        ButterKnife.bind(this);
        initViews();
        requestCollections();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText("我的收藏");
        backButton = (Button) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(new CollectionBackClickListener(this));
        courseAdapter = new CollectionCourseAdapter(this.getApplicationContext(), uiHandler);
        nvCourseStoreLv.setAdapter(courseAdapter);
        nvCourseStoreLv.setXListViewListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response replace courseList instead of appending to
        // it.
        pageIndex = 1;
        requestCollections();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. If the request fails, onError moves it back so
        // the same page is asked for next time.
        pageIndex++;
        requestCollections();
    }

    private void requestCollections() {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "like");
            json.put("user_id", MyApplication.getUid());
            json.put("type", "3");
            json.put("p", String.valueOf(pageIndex));
            // The page size of 20 matches the 20 in onResponse that keeps load-more on.
            json.put("row", "20");
            ApiClient.request(0,json.toString(),this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int requestId, Object message) {
        // Only ids 0 and 3 are sent from this class, and any other id is ignored.
        switch (requestId){
            case 0:
                try {
                    Log.e("我的收藏获取数据", "数据是1==" + message.toString());

                    JSONObject dataObject = new JSONObject(message.toString());
                    Log.e("我的收藏获取数据","数据是2=="+dataObject.toString());
                JSONArray jsonArray=dataObject.getJSONArray("data");
                Log.e("我的收藏获取数据","数据是3=="+jsonArray.toString());
                // If "data" is missing, the exception lands in the catch. The list stays unchanged
                // and onError stops the running indicator.
                List<TotalMemberInfo> courses = gson.fromJson(jsonArray.toString(), new CourseListTypeToken(this).getType());
                    Log.e("我的收藏获取数据","数据是4=="+courses.toString());
                // For example, a first page of 20 followed by two load-mores that return 20 each
                // leaves courseList with 60 rows.
                if (1 == pageIndex) {
                    nvCourseStoreLv.stopRefresh();
                    // courseList is first set here, so appending in the else branch relies on a
                    // page-1 response having arrived.
                    this.courseList = courses;
                } else {
                    nvCourseStoreLv.stopLoadMore();
                    this.courseList.addAll(courses);
                }
                // The adapter always receives the whole accumulated list, not just the new page.
                courseAdapter.setData(this.courseList);
                // Load-more depends on the size of the last page received. A page of 20 enables it
                // and a shorter page disables it.
                if (courses != null) {
                    if (courses.size() == 0) {
                        nvCourseStoreLv.setCanLoadMore(false);
                    } else if (courses.size() >= 20) {
                        nvCourseStoreLv.setCanLoadMore(true);
                    } else {
                        nvCourseStoreLv.setCanLoadMore(false);
                    }
                } else {
                    nvCourseStoreLv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError(requestId);
            }
            break;
            case 3:
            onRefresh(); // the course is dropped: list what is left
            break;
            default:
            break;
        }




    }

    /**
     * Holds every course received since the last page-1 response.
     */
    List<TotalMemberInfo> courseList;

    @Override
    public void onError(int requestId) {
        Log.e("收藏数据","执行这里了22？=");
        // requestId is not checked, so a failed id 3 request also stops the indicator for whatever
        // page is current.
        if (1 == pageIndex) {
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }
        // Example: a load-more from page 2 to 3 that fails leaves pageIndex at 2. The value never
        // drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }


    public static String liveUrlKey = "liveurl";
    public static String liveTimeKey = "livetime";
    public static String liveUrlValue = "";
    public static String liveTimeValue = "";
    public static String extraA = "";
    public static String extraB = "";
    /**
     * 弹窗
     * 是否取消收藏
     */
    void showCancelDialog(final Message message) {
        final ConfirmDialog dialog = new ConfirmDialog(CollectionCourseActivity.this,
                "提示", "是否取消收藏", "取消", "确定");
        dialog.setCancelable(false);// 设置该对话框不能手动取消
        dialog.setCanceledOnTouchOutside(false);// 设置该对话框不能点击别的区域取消
        dialog.setOnCancelListener(null);

        dialog.show();
        // The confirm listener is attached after show and gets both the dialog and the Message
        // passed in.
        dialog.setOnConfirmListener(new CancelCollectionListener(this,dialog,message));
    }

    /**
     * 提交收藏操作
     */
    void uploadCollection(final String courseId) {
        // Uses request id 3. In this class's onSuccess, id 3 reloads the list.
        try {
            JSONObject json = new JSONObject();
            json.put("action", "like");
            json.put("course_id", courseId);
            json.put("user_id", MyApplication.getUid());
            json.put("type","2");
            Log.e("上传收藏", json.toString());
            ApiClient.request(3, json.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
