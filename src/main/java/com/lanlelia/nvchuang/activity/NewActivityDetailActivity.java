/*
 * Shows the detail screen for one activity item, named by the intent's id extra, as three
 * swipeable tabs, and requests that item's data from the server. onCreate applies the optional
 * translucent status bar, builds the tabs in initView, and then posts an ArticleTailsV2 request
 * whose reply goes to ActivityDetailCallback. The tab pages are fragments from three factories,
 * shown in a ViewPager that a SlidingTabLayout drives. The static key names are the extras
 * contract that callers such as MyActivitiesActivity use.
 */
package com.lanlelia.nvchuang.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ViewLookup;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewActivityDetailActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Extra keys that callers fill in; NewArticleDetailActivity declares the same strings.
     */
    public static String titleKey = "title";
    public static String idKey = "id";
    public static String linkKey = "link";
    public static String modelKey = "model";
    public static String actionKey = MyApplication.packagePrefix + "detail_data_action";
    View loadingLayout, loadingFailLayout;
    /**
     * When true, loadDetail logs the request JSON before sending it.
     */
    boolean debugEnabled = false;
    List<String> tabTitles;

    /**
     * Created with the object, so initView only appends to it.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String title;
    private String id;
    String link;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent flag has to be set before setContentView. The layout's status_view is
        // then sized to fill the area the status bar now overlaps.
        if (BaseActivity2.translucentStatus
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.new_activity_detail);

        /**沉浸式状态栏效果*/
        if (BaseActivity2.translucentStatus
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view=findViewById(R.id.status_view);
            if(view!=null){
                view.setVisibility(View.VISIBLE);
                // The width matches the parent and the height is the system status bar height. If
                // that height cannot be found it is 0, which leaves the placeholder flat.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
                view.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
            }
        }

        initView();
        loadDetail();
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        try{
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return result;
    }


    private void initView() {
        try {
            loadingLayout = findViewById(R.id.loading_layout);
            loadingFailLayout = findViewById(R.id.loading_fail_layout);
            Bundle data = getIntent().getExtras();
            // Missing keys fall back to a fixed default title, id "0" and an empty link, and that
            // id is what loadDetail later sends.
            this.title = data.getString(titleKey, "\u6d3b\u52a8\u8be6\u60c5");
            this.id = data.getString(idKey, "0");
            this.link = data.getString(linkKey, "");
            Button leftButton = (Button) findViewById(R.id.left_btn);
            TextView titleView = (TextView) findViewById(R.id.middle_tv);
            Button rightButton = (Button) findViewById(R.id.right_btn);

            leftButton.setBackgroundResource(R.drawable.nv_back_selector);
            leftButton.setOnClickListener(this);
            titleView.setText(this.title);

            // Titles and fragments are added in the same order (manage, modify, apply), so index i
            // of one list matches index i of the other.
            this.tabTitles = new ArrayList();
            this.tabTitles.add(getResources().getString(R.string.activity_tab_manage));
            this.tabTitles.add(getResources().getString(R.string.activity_tab_modify));
            this.tabTitles.add(getResources().getString(R.string.activity_tab_apply));
            this.fragments.add(ManageFragmentFactory.newInstance());
            this.fragments.add(ModifyFragmentFactory.newInstance());
            this.fragments.add(ApplyFragmentFactory.newInstance());

            View rootView=getWindow().getDecorView();
            ViewPager viewPager = (ViewPager) ViewLookup.find(rootView, R.id.vp);
            // The pages are managed by the support FragmentManager, and the tab strip is bound
            // only after the pager has its adapter.
            viewPager.setAdapter(new DetailPagerAdapter(this, getSupportFragmentManager()));
            SlidingTabLayout tabLayout = (SlidingTabLayout) ViewLookup.find(rootView, R.id.activity_sliding_tab);
            tabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadDetail() {
        try {
            // The reply is handled by ActivityDetailCallback, which is given this activity.
            ActivityDetailCallback handler = new ActivityDetailCallback(this);
            JSONObject jsonObject = new JSONObject();
            // This screen sends the V2 action, while the article screen sends ArticleTails.
            jsonObject.put("action", "ArticleTailsV2");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("id", this.id);
            if (this.debugEnabled) {
                Log.e("debug", "jsonObject : " + jsonObject);
            }
            HttpRequest.post(jsonObject.toString(), handler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
