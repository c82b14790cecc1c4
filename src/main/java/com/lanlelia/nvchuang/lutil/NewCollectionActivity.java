/*
 * Shows the current user's collected courses in a pull-to-refresh list and lets the user open or
 * remove each one. Loading and removal are both sent through ApiClient with this activity as the
 * callback. Each request carries a request code, and onResponse uses that code to decide what to
 * do with the reply. Adapter rows send their clicks back here, with the row's CourseCollection
 * stored in the view tag, and the course's type picks which player activity opens. A removal goes
 * through a confirm dialog first, and a reply to a removal reloads the whole list.
 */
package com.lanlelia.nvchuang.lutil;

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

import com.lanlelia.nvchuang.adapter.CollectionAdapter;
import com.lanlelia.nvchuang.bean.CollectionResponse;
import com.lanlelia.nvchuang.bean.CourseCollection;
import com.lanlelia.nvchuang.lactivity.AliVideoPlayerActivity;
import com.lanlelia.nvchuang.lactivity.EMBAAliVideoPlayerActivity;
import com.lanlelia.nvchuang.lactivity.NewAudioActivity;
import com.lanlelia.nvchuang.lactivity.NewEMBAAudioActivity;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseCallback;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnClickListener so the adapter can send row clicks here, and ResponseCallback so
 * ApiClient replies arrive in onResponse and onError.
 */
public class NewCollectionActivity extends BaseActivity2 implements View.OnClickListener, ResponseCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in the constructor so the adapter gets a non-null list in initRecyclerView. A
     * successful load replaces the reference with the list from the response.
     */
    private List<CourseCollection> collections;

    private CollectionAdapter adapter;


    /**
     * Request codes for onResponse. The two values must stay distinct, or a removal reply would be
     * treated as list data.
     */
    private static final int GET_COLLECTION = 0;

    private static final int CANCEL_COLLECTION = 3;


    public NewCollectionActivity() {

        collections = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_collection);
        // Binding must follow setContentView and come before any use of recyclerView or
        // swipeRefreshLayout, which are null until bound.
        ButterKnife.bind(this);
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // The adapter is built before the first load, because onResponse calls adapter.setData.
        initRecyclerView();
        initRefreshListener();
        swipeRefreshLayout.setRefreshing(true);
        loadCollections();
    }


    /**
     * Sends action "like", the current uid and type "3" under GET_COLLECTION. The spinner is
     * turned off in onError and in both result branches of onResponse.
     */
    final void loadCollections() {
        try {
            // Set here as well as in onCreate, so reloads that follow a removal also show the
            // spinner.
            swipeRefreshLayout.setRefreshing(true);
            JSONObject params = new JSONObject();
            params.put("action", "like");
            params.put("user_id", MyApplication.getUid());
            params.put("type", "3");
            ApiClient.request(GET_COLLECTION, params.toString(), this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    private void initRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new CollectionRefreshListener(this));
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionAdapter(this, collections, this);
        recyclerView.setAdapter(adapter);
    }

    //确认取消收藏
    private void confirmCancelCollection(String courseId) {


        // The dialog cannot be dismissed by back or by an outside touch, so only its two buttons
        // close it. The confirm listener receives the dialog and the course id.
        final ConfirmDialog dialog = new ConfirmDialog(this, "提示", "是否取消收藏", "取消", "确定");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setOnConfirmListener(new CancelConfirmListener(this, dialog, courseId));

    }



    /**
     * Uses the same "like" action but with type "2" and the course_id. The reply is routed to the
     * CANCEL_COLLECTION branch of onResponse.
     */
    final void cancelCollection(String courseId){
        try {
            JSONObject params = new JSONObject();
            params.put("action", "like");
            params.put("course_id", courseId);
            params.put("user_id", MyApplication.getUid());
            params.put("type", "2");
            ApiClient.request(CANCEL_COLLECTION, params.toString(), this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }




    @Override
    public void onClick(View view) {
        CourseCollection coursecollect = null;
        String type = null;
        // Every case reads the CourseCollection from the clicked view's tag, so the adapter must
        // tag these views. A type other than "1" or "2" opens nothing.
        switch (view.getId()) {

            case R.id.item_rl:

                coursecollect = (CourseCollection) view.getTag();
                type = coursecollect.getType();
                if (type.equals("1")) {
                    Intent intent = new Intent(this, AliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, coursecollect.getCourseId());
                    startActivity(intent);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(this, EMBAAliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, coursecollect.getCourseId());
                    startActivity(intent);

                }


                break;
            case R.id.readmetting_video:
                coursecollect = (CourseCollection) view.getTag();
                type = coursecollect.getType();
                if (type.equals("1")) {
                    Intent intent = new Intent(this, AliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, coursecollect.getCourseId());
                    startActivity(intent);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(this, EMBAAliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, coursecollect.getCourseId());
                    startActivity(intent);

                }

                break;
            // The audio screens also receive the teacher, which the video screens do not.
            case R.id.readmetting_audio:
                coursecollect = (CourseCollection) view.getTag();
                type = coursecollect.getType();
                if (type.equals("1")) {
                    Intent intent = new Intent(this, NewAudioActivity.class);
                    intent.putExtra(ExtraKeys.EXTRA_TEACHER, coursecollect.getTeacher());
                    intent.putExtra(ExtraKeys.COURSE_ID, coursecollect.getCourseId());
                    startActivity(intent);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(this, NewEMBAAudioActivity.class);
                    intent.putExtra(ExtraKeys.EXTRA_TEACHER, coursecollect.getTeacher());
                    intent.putExtra(ExtraKeys.COURSE_ID, coursecollect.getCourseId());
                    startActivity(intent);

                }


                break;
            // The course is not removed here; the user must first confirm it in the dialog.
            case R.id.readmetting_collection:

                coursecollect = (CourseCollection) view.getTag();
                String id = coursecollect.getCourseId();
                confirmCancelCollection(id);

                break;


        }

    }


    @Override
    public void onResponse(int requestCode, Object data) {
        CollectionResponse response;
        switch (requestCode) {
            case GET_COLLECTION:
                // The gson instance comes from BaseActivity2. A code of "0" is treated as success,
                // and any other code empties the list.
                response = gson.fromJson(data.toString(), CollectionResponse.class);
                if (response.getCode().equals("0")) {

                    // Replaces the list reference instead of filling the old list. For example, a
                    // reply with 4 items hands the adapter that 4-item list directly.
                    collections = response.getData().getList();
                    adapter.setData(collections);
                    swipeRefreshLayout.setRefreshing(false);
                } else {

                    // Clears whichever list is current, possibly one from an earlier reply, and
                    // then shows the empty view with its message.
                    collections.clear();
                    adapter.setData(collections);
                    swipeRefreshLayout.setRefreshing(false);
                    //设置emptyview
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
                    TextView tv = (TextView) emptyView.findViewById(R.id.content);
                    tv.setText("您还没有收藏任何课程哦");
                    adapter.setEmptyView(emptyView);
                }

                break;

            case CANCEL_COLLECTION:
                //取消成功刷新数据
                loadCollections();
                break;
        }
    }

    @Override
    public void onError(int requestCode) {

        // Only stops the spinner; the rows already shown stay as they are.
        swipeRefreshLayout.setRefreshing(false);
    }
}
