/*
 * Lists the user's purchased courses in a pull-to-refresh RecyclerView. onCreate binds the views
 * with ButterKnife, shows the spinner and calls loadCourses, which the refresh listener also
 * calls. loadCourses sends a JSON request with request code 0 through ApiClient, with this
 * activity as the callback. In onResponse, code "0" replaces the list and code "1" shows an empty
 * message. Clicks on course rows and on their video and audio buttons come back here and open a
 * player chosen by course type.
 */
package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.adapter.MyCourseAdapter;
import com.lanlelia.nvchuang.lutil.ExtraKeys;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.Course;
import com.lanlelia.nvchuang.model.CourseListResponse;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseCallback;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewMyCourseActivity extends BaseActivity2 implements View.OnClickListener,
        ResponseCallback {

    /**
     * ButterKnife fills both fields during ButterKnife.bind, so they are null until onCreate has
     * made that call.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each successful response replaces this list instead of adding to it, and setNewData hands
     * the new list to the adapter.
     */
    private List<Course> courses = new ArrayList<>();
    private MyCourseAdapter courseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        // Binding must come before any use of the bound views; the refresh layout's parent is then
        // made visible.
        ButterKnife.bind(this);
        ((View) swipeRefreshLayout.getParent()).setVisibility(View.VISIBLE);

        //设置刷新进度指示器颜色
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // The adapter must exist before the first response arrives, because onResponse calls it.
        // Setting refreshing by code only shows the spinner for the first load and does not fire
        // onRefresh, so loadCourses is called directly.
        setupRecyclerView();
        setupRefresh();
        //在请求之前让他马上开始显示刷新的控件
        swipeRefreshLayout.setRefreshing(true);
        loadCourses();
    }

    //设置刷新
    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCourses();
            }
        });
    }

    /**
     * Request code 0 must match the case in onResponse. If building or sending the request throws,
     * the exception is only printed.
     */
    final void loadCourses() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "myCourse");
            jsonObject.put("user_id", MyApplication.getUid());
            ApiClient.request(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its click listener; onClick expects each clicked
        // view's tag to hold its Course.
        courseAdapter = new MyCourseAdapter(this, courses, this);
        recyclerView.setAdapter(courseAdapter);
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case 0:

                // The response is turned into text and parsed into a CourseListResponse, and its
                // code selects the branch.
                CourseListResponse myCourseResponse = JsonParser.parse(response.toString(), CourseListResponse.class);
                if (myCourseResponse.getCode().equals("0")) {
                    courses = myCourseResponse.getData();
                    courseAdapter.setNewData(courses);
                    swipeRefreshLayout.setRefreshing(false);
                }

                // Code "1" stops the spinner and sets an inflated empty_view with the no-purchases
                // message as the adapter's empty view.
                if (myCourseResponse.getCode().equals("1")) {
                    swipeRefreshLayout.setRefreshing(false);
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
                    TextView empty = emptyView.findViewById(R.id.content);
                    empty.setText("您没有购买过课程哦");
                    courseAdapter.setEmptyView(emptyView);
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode) {
        // A failed request only stops the spinner; the list already shown stays as it is.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The row and the video button behave the same way: type "1" opens
            // AliVideoPlayerActivity and type "2" opens EMBAAliVideoPlayerActivity, each with the
            // course id. Any other type does nothing.
            case R.id.item_rl:
                Course course = (Course) v.getTag();
                String courseType = course.getCourseType();
                if (courseType.equals("1")) {
                    intent = new Intent(this, AliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, course.getCourseId());
                    startActivity(intent);
                } else if (courseType.equals("2")) {
                    intent = new Intent(this, EMBAAliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, course.getCourseId());
                    startActivity(intent);
                }
                break;
            case R.id.readmetting_video:
                course = (Course) v.getTag();
                courseType = course.getCourseType();
                if (courseType.equals("1")) {
                    intent = new Intent(this, AliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, course.getCourseId());
                    startActivity(intent);
                } else if (courseType.equals("2")) {
                    intent = new Intent(this, EMBAAliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, course.getCourseId());
                    startActivity(intent);
                }
                break;
            // The audio button also passes the course's audio info: type "1" opens
            // NewAudioActivity and type "2" opens NewEMBAAudioActivity.
            case R.id.readmetting_audio:
                course = (Course) v.getTag();
                courseType = course.getCourseType();
                if (courseType.equals("1")) {
                    intent = new Intent(this, NewAudioActivity.class);
                    intent.putExtra(ExtraKeys.AUDIO_INFO, course.getAudioInfo());
                    intent.putExtra(ExtraKeys.COURSE_ID, course.getCourseId());
                    startActivity(intent);
                } else if (courseType.equals("2")) {
                    intent = new Intent(this, NewEMBAAudioActivity.class);
                    intent.putExtra(ExtraKeys.AUDIO_INFO, course.getAudioInfo());
                    intent.putExtra(ExtraKeys.COURSE_ID, course.getCourseId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


}
