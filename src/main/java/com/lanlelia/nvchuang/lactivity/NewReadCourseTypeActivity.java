/*
 * Shows the courses of one category, whose id and display name come from the "typeid" and
 * "typename" extras. The list is a RecyclerView whose adapter shares the dataList field, and a
 * swipe refresh listener is attached. loadData sends a "courseListCateAd" request for that
 * category through ApiClient with a CourseListCallback. Taps on a row, a video view or an audio
 * view read the CourseItem stored as the view's tag and open a course type "1" or type "2" player
 * screen.
 */
package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.adapter.CourseTypeAdapter;
import com.lanlelia.nvchuang.lutil.ExtraKeys;
import com.lanlelia.nvchuang.lweight.BaseTitle;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.CourseItem;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewReadCourseTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.baseTitle)
    BaseTitle baseTitle;
    @BindView(R.id.readcoursetype_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.readcoursetype_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    CourseTypeAdapter adapter;
    private String typeId;
    /**
     * Paging counters that the request built in loadData does not include.
     */
    int pageNum = 1;
    int pageSize = 20;
    /**
     * The adapter is given this same list, so anything that changes its contents changes what the
     * adapter shows.
     */
    List<CourseItem> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_read_course_type);
        ButterKnife.bind(this);
        ((View) baseTitle.getParent()).setVisibility(View.VISIBLE);
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        //类型ID 标题
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so the caller must always supply
        // this bundle or this line throws.
        typeId = extras.getString("typeid");
        String typename = extras.getString("typename");
        baseTitle.setTitleStr(typename);

        initRecyclerView();
        initRefresh();

        loadData(true, true);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the adapter's click listener, so taps inside the rows arrive
        // in onClick with their CourseItem set as the view tag.
        adapter = new CourseTypeAdapter(this, dataList, this);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    void loadData(boolean isShowDialog, boolean isRefresh) {
        if (isShowDialog) {
            // An empty message is passed to the loading indicator.
            showLoading("");
        }
        try {
            JSONObject paramObj = new JSONObject();
            paramObj.put("action", "courseListCateAd");
            paramObj.put("cate_id", typeId);
            Log.e("devlog", "initData: 参数==" + paramObj.toString());
            // The request only names the action and the category.
            ApiClient.request(0, paramObj.toString(), new CourseListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_rl: {
                CourseItem tag = (CourseItem) view.getTag();
                String type = tag.getCourseType();
                // The type must be non-null or equals throws; values other than "1" and "2" do
                // nothing. For example, a row tagged with type "2" opens
                // EMBAAliVideoPlayerActivity with its course id.
                if (type.equals("1")) {
                    Intent intent = new Intent(this, AliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, tag.getCourseId());
                    startActivity(intent);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(this, EMBAAliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, tag.getCourseId());
                    startActivity(intent);
                }
                break;
            }
            case R.id.readmetting_video: {
                CourseItem tag = (CourseItem) view.getTag();
                String type = tag.getCourseType();
                if (type.equals("1")) {
                    Intent intent = new Intent(this, AliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, tag.getCourseId());
                    startActivity(intent);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(this, EMBAAliVideoPlayerActivity.class);
                    intent.putExtra(ExtraKeys.COURSE_ID, tag.getCourseId());
                    startActivity(intent);
                }
                break;
            }
            case R.id.readmetting_audio: {
                CourseItem tag = (CourseItem) view.getTag();
                String type = tag.getCourseType();
                // Audio screens get both the audio id and the course id, unlike the video screens,
                // which get only the course id.
                if (type.equals("1")) {
                    Intent intent = new Intent(this, NewAudioActivity.class);
                    intent.putExtra(ExtraKeys.AUDIO_ID, tag.getAudioId());
                    intent.putExtra(ExtraKeys.COURSE_ID, tag.getCourseId());
                    startActivity(intent);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(this, NewEMBAAudioActivity.class);
                    intent.putExtra(ExtraKeys.AUDIO_ID, tag.getAudioId());
                    intent.putExtra(ExtraKeys.COURSE_ID, tag.getCourseId());
                    startActivity(intent);
                }
                break;
            }
        }
    }
}
