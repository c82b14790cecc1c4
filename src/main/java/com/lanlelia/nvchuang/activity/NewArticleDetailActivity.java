/*
 * Shows the detail screen for one article, named by the intent's id extra, as two tabs, reusing
 * the activity detail layout. It follows the same steps as NewActivityDetailActivity but extends
 * FragmentActivity directly, so it keeps its own getStatusBarHeight instead of overriding a base
 * method. onCreate sets up the optional translucent status bar, initView reads the extras and
 * binds the tabs, and loadDetail posts an ArticleTails request whose reply goes to
 * ArticleDetailCallback.
 */
package com.lanlelia.nvchuang.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ViewLookup;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewArticleDetailActivity extends FragmentActivity
        implements View.OnClickListener {
    /**
     * These are the same key strings as in NewActivityDetailActivity, which is why
     * MyActivitiesActivity can open this screen using that class's keys.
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

        // The translucent flag has to be set before setContentView takes effect; the status_view
        // placeholder is sized afterwards.
        if (BaseActivity2.translucentStatus
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        MyApplication.getInstance().registerActivity(this);
        // The activity detail layout is shared, so the same ids, such as vp and
        // activity_sliding_tab, are looked up here.
        setContentView(R.layout.new_activity_detail);


        /**沉浸式状态栏效果*/
        if (BaseActivity2.translucentStatus
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view=findViewById(R.id.status_view);
            if(view!=null){
                view.setVisibility(View.VISIBLE);
                // The height is the system status bar height, or 0 when it cannot be found, which
                // leaves the placeholder flat.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
                view.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
            }

        }

        initView();
        loadDetail();
    }

    /**
     * Not an override, since this class does not extend BaseActivity. It looks up
     * status_bar_height in the android package and returns 0 when the id is missing or any
     * exception occurs.
     */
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
            this.title = data.getString(titleKey, "\u6587\u7ae0\u8be6\u60c5");
            this.id = data.getString(idKey, "0");
            this.link = data.getString(linkKey, "");
            Button leftButton = (Button) findViewById(R.id.left_btn);
            TextView titleView = (TextView) findViewById(R.id.middle_tv);
            Button rightButton = (Button) findViewById(R.id.right_btn);

            leftButton.setBackgroundResource(R.drawable.nv_back_selector);
            leftButton.setOnClickListener(this);
            titleView.setText(this.title);

            // Two titles and two fragments are added in matching order, giving a two-tab pager.
            this.tabTitles = new ArrayList();
            this.tabTitles.add(getResources().getString(R.string.activity_tab_manage));
            this.tabTitles.add(getResources().getString(R.string.activity_tab_modify));
            this.fragments.add(ArticleManageFragmentFactory.newInstance());
            this.fragments.add(ArticleApplyFragmentFactory.newInstance());

            View rootView=getWindow().getDecorView();
            ViewPager viewPager = (ViewPager) ViewLookup.find(rootView, R.id.vp);

            // The adapter is given this activity and the support FragmentManager, and the tab
            // strip is bound after it is set.
            ArticleDetailPagerAdapter detailPagerAdapter=new ArticleDetailPagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(detailPagerAdapter);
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
            ArticleDetailCallback handler = new ArticleDetailCallback(this);
            JSONObject jsonObject = new JSONObject();
            // Unlike the activity screen, the plain ArticleTails action is sent here.
            jsonObject.put("action", "ArticleTails");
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
