/*
 * Shows the classmate list for one school and class, which arrive as the school_id, class_id and
 * class_name intent extras. onCreate must run initViews, initData and loadClassmates in that
 * order. initData gives the empty friends list to the adapter that initViews creates, and
 * loadClassmates sends the ids that initData reads. The request is posted as JSON with action
 * schoolUser and handed to SchoolUserCallback together with this activity. A header row opens
 * ClassesTypeActivity for the same school, and back, by the title button or the key, closes the
 * screen with a slide-right transition.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.FriendsModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同学录列表
 */
public class GlobalClassmatesActivity extends BaseActivity2 implements OnClickListener,
        IXListViewListener {
    LinearLayout loadingLayout;
    LinearLayout loadingFailLayout;
    XListView contactListView;
    private LinearLayout overlayLayout;
    private TextView overlayText;
    private View headView;
    ClassmatesAdapter adapter;
    private TranslateAnimation listAnimation, titleAnimation;
    private View titleLayout;
    Gson gson;

    /**
     * Created empty in initData and passed to adapter.setData before any request is sent.
     */
    List<FriendsModel> friends;
    private String schoolId, classId, className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.classmates_view);
        initViews();
        initData();
        loadClassmates();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Every lookup is inside one try, so a failure part way leaves later fields such as
        // adapter unset and the exception is only printed.
        try {
            gson = new Gson();
            titleLayout = findViewById(R.id.title_layout_ll);
            Button leftButton = (Button) findViewById(R.id.left_btn);
            loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
            loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
            contactListView = (XListView) findViewById(R.id.contact_view_lv);
            overlayLayout = (LinearLayout) findViewById(R.id.contact_view_overlay_ll);
            overlayText = (TextView) findViewById(R.id.contact_view_overlay_tv);
            headView = View.inflate(this, R.layout.classmates_head, null);
            RelativeLayout classRl = (RelativeLayout) headView
                    .findViewById(R.id.class_rl);
            // The class row is made visible only when the class_id extra is exactly the empty
            // string; a missing extra returns null, the check is false and the row keeps the
            // visibility set in its layout.
            if ("".equals(getIntent().getStringExtra("class_id"))) {
                classRl.setVisibility(View.VISIBLE);
            }
            contactListView.addHeaderView(headView);
            // Both pull-to-load and pull-to-refresh are turned off, which is why onRefresh and
            // onLoadMore below are left empty.
            contactListView.setPullLoadEnable(false);
            contactListView.setCanRefresh(false);
            contactListView.setXListViewListener(this);

            leftButton.setOnClickListener(this);
            classRl.setOnClickListener(this);
            leftButton.setBackgroundResource(R.drawable.nv_back_selector);
            adapter = new ClassmatesAdapter(this);
            contactListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        try {
            // The list starts empty; no code in this activity adds rows to it.
            friends = new ArrayList<FriendsModel>();
            schoolId = getIntent().getStringExtra("school_id");
            classId = getIntent().getStringExtra("class_id");
            className = getIntent().getStringExtra("class_name");
            TextView middleTextView = (TextView) findViewById(R.id.middle_tv);
            middleTextView.setText(className);
            adapter.setData(friends);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 (Activity.RESULT_CANCELED) reacts: the title bar is shown again and
        // the title and list animations are started; other codes do nothing.
        switch (resultCode) {
            case 0:
                try {
                    titleLayout.setVisibility(View.VISIBLE);
                    titleLayout.startAnimation(titleAnimation);
                    contactListView.startAnimation(listAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取同学录列表
     */
    private void loadClassmates() {
        try {
            SchoolUserCallback callback = new SchoolUserCallback(this);
            JSONObject params = new JSONObject();
            // With org.json, put with a null value removes the key, so a missing school_id or
            // class_id extra is simply absent from the request body.
            params.put("school_id", schoolId);
            params.put("class_id", classId);
            params.put("current_uid", MyApplication.getUid());
            params.put("action", "schoolUser");
            HttpRequest.post(params.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.left_btn:
                    finish();
                    // Called right after finish so the closing uses the slide-right animations
                    // instead of the default transition.
                    this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    break;
                case R.id.class_rl:
                    Intent intent = new Intent();
                    intent.setClass(this, ClassesTypeActivity.class);
                    intent.putExtra("school_id", schoolId);
                    intent.putExtra("school_name", className);
                    // school_icon is forwarded only when the incoming intent carries one, so the
                    // next screen never gets a null extra under that key.
                    if (getIntent().getStringExtra("school_icon") != null) {
                        intent.putExtra("school_icon",
                                getIntent().getStringExtra("school_icon"));
                    }
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release; finish is called and the event still goes on to
        // super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
