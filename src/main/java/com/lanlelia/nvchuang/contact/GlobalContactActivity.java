/*
 * Shows the app-wide contact directory with an A–Z side index, reading contacts from the local
 * ChatDao store first. When the store has no contacts, or the user pulls to refresh, the school
 * list is requested from the server with action school, and the reply goes to SchoolCallback.
 * Otherwise loadContacts fills the list at once and builds the letter index from the stored rows.
 * LetterChangeListener and ContactScrollListener receive this activity and are attached in
 * initViews. Tapping the search header slides the list up with animations built from the current
 * title height, and a result code 0 on return slides the title and list back down.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.LetterView;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.GlobalContactModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局通讯录
 */
public class GlobalContactActivity extends BaseActivity2 implements OnClickListener,
        IXListViewListener {
    /**
     * Side-index labels: a dash followed by A to Z, 27 entries in all.
     */
    static final String[] letterArray = new String[]{"-", "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    ChatDao contactRepository;
    List<GlobalContactModel> globalContacts;
    String letterString;
    /**
     * Maps a first letter, exactly as getFirstLetter returns it and not upper-cased, to the index
     * of the first contact in its run; e.g. letters A, A, B give A→0 and B→2.
     */
    HashMap<String, Integer> letterPositions;
    public CustomProDialog progressDialog;
    LinearLayout loadingLayout;
    LinearLayout loadingFailLayout;
    private FrameLayout searchLayout;
    XListView contactListView;
    LinearLayout overlayLayout;
    TextView overlayText;
    LetterView letterView;
    private View headView;
    ContactAdapter adapter;
    private TranslateAnimation listHideAnimation,
            listShowAnimation;
    TranslateAnimation titleHideAnimation;
    private TranslateAnimation titleShowAnimation;
    View titleLayout, tempView;
    Gson gson;
    /**
     * The same 27 index characters as letterArray, held as one string.
     */
    private String indexLetters = "-ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    List<String> letterList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.contact_view);
        initViews();
        loadContacts();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The dialog style is looked up by name at run time through getIdentifier rather than
        // through a generated R constant.
        progressDialog = new CustomProDialog(GlobalContactActivity.this,
                this.getResources().getIdentifier("Theme_dialog", "style",
                        getPackageName()));//初始化加载对话框
        contactRepository = new ChatDao();//初始化数据库访问
        // init gives the DAO this activity as its context; getGlobalContacts in loadContacts runs
        // after this.
        contactRepository.init(this);//初始化上下文
        gson = new Gson();//初始化json方法
        titleLayout = findViewById(R.id.title_layout_ll);//获取标题
        TextView titleTextView = (TextView) findViewById(R.id.middle_tv);//中间标题
        Button titleButton = (Button) findViewById(R.id.left_btn);//获取左侧按钮
        titleButton.setBackgroundResource(R.drawable.nv_back_selector);//左侧按钮加载
        titleButton.setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);//加载中布局
        loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);//加载失败布局
        contactListView = (XListView) findViewById(R.id.contact_view_lv);//加载列表
        overlayLayout = (LinearLayout) findViewById(R.id.contact_view_overlay_ll);
        overlayText = (TextView) findViewById(R.id.contact_view_overlay_tv);
        letterView = (LetterView) findViewById(R.id.contact_view_letter_view);
        // The side index stays hidden until loadContacts finds at least one letter.
        letterView.setVisibility(View.GONE);
        headView = View.inflate(this,
                R.layout.global_contact_view_head, null);//头部
        searchLayout = (FrameLayout) headView
                .findViewById(R.id.contact_view_search_fl);//搜索布局
        tempView = findViewById(R.id.temp_view);
        contactListView.setPullLoadEnable(false);
        // Pull-to-refresh is on here; a pull calls onRefresh, which requests the schools again.
        contactListView.setCanRefresh(true);
        contactListView.setXListViewListener(this);
        searchLayout.setOnClickListener(this);
        // letterChangeListener and scrollListener are field initializers, so they already exist
        // when initViews runs from onCreate.
        letterView.setOnLetterChangeListener(letterChangeListener);
        contactListView.setOnScrollListener(scrollListener);//移动滚动
        adapter = new ContactAdapter(this);//初始化联系人列表
        titleTextView.setText(getResources().getString(R.string.contact_global));
        contactListView.setAdapter(adapter);

    }

    /**
     * 获取全局联系人数据
     */
    private void loadContacts() {
        // A new map on each call, so positions from an earlier load are dropped; letterString and
        // letterList are reset below in the same way.
        letterPositions = new HashMap<String, Integer>();//首字母对应的位置
        globalContacts = contactRepository.getGlobalContacts();//初始化全局联系数据集
        // An empty store sends the school request instead; this branch does not hide the loading
        // layout.
        if (globalContacts.size() == 0) {//无联系人
            loadSchools();
        } else {//已有数据
            String tempIndex = "";//临时字母
            letterString = "";
            letterList.clear();
            // Builds the index in one pass by comparing each entry with the previous letter only:
            // a new run starts whenever the letter changes, e.g. A, A, B, C, C gives letterString
            // ABC, letterList [A, B, C] and positions 0, 2, 3. Entries must arrive grouped by
            // letter; a letter that comes back later is appended again and its position
            // overwritten.
            for (int i = 0; i < globalContacts.size(); i++) {
                if (!tempIndex.equals(globalContacts.get(i)
                        .getFirstLetter())) {
                    letterString += globalContacts.get(i)
                            .getFirstLetter().toUpperCase();
                    letterList
                            .add(globalContacts.get(i).getFirstLetter().toUpperCase());
                    letterPositions.put(globalContacts.get(i).getFirstLetter(), i);
                    tempIndex = globalContacts.get(i)
                            .getFirstLetter();
                }
            }
            adapter.setData(globalContacts);
            // letterList can still be empty with contacts present: tempIndex starts as the empty
            // string, so rows whose first letter is empty never open a run.
            if (letterList.size() == 0) {
                letterView.setVisibility(View.GONE);
            } else {
                letterView.setLetters(letterString,
                        letterList.size());
                letterView.setVisibility(View.VISIBLE);
            }
            contactListView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
        // The spacer view is sized to cover the title plus the status bar only with a translucent
        // status bar on API levels above KitKat (19).
        if (BaseActivity2.translucentStatus
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // The title height reads 0 before the first layout pass, so the sizing is handed to
            // the handler as message 0 after 100 ms instead of using a zero height.
            if (titleLayout.getHeight() == 0) {
                handler.sendEmptyMessageDelayed(0, 100);
            } else {
                tempView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, titleLayout
                        .getHeight()
                        + getStatusBarHeight()));
            }
        }
    }

    /**
     * Created as a field, so it exists before onCreate and is ready when loadContacts posts to it.
     */
    private Handler handler = new LayoutHandler(this);


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 (RESULT_CANCELED) replays the show animations, which initAnimations builds
        // when the search header is tapped, so that tap must have happened first.
        switch (resultCode) {
            case 0:
                titleLayout.setVisibility(View.VISIBLE);
                titleLayout.startAnimation(titleShowAnimation);
                contactListView.startAnimation(listShowAnimation);
                break;

            default:
                break;
        }
    }

    /**
     * 获取学校列表
     */
    private void loadSchools() {
        try {
            SchoolCallback callback = new SchoolCallback(this);
            JSONObject params = new JSONObject();
            params.put("current_uid", MyApplication.getUid());
            params.put("action", "school");
            HttpRequest.post(params.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON build failure the refresh dialog and the pulled header are closed only if
            // the dialog is up, then the failure layout replaces the loading one.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                contactListView.stopRefresh();
            }
            loadingLayout.setVisibility(View.GONE);
            loadingFailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // The dialog opens before the request is sent.
        progressDialog.showLoading("");
        loadSchools();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 字母选择
     */
    private LetterView.OnLetterChangeListener letterChangeListener = new LetterChangeListener(this);

    /**
     * 列表滚动
     */
    private AbsListView.OnScrollListener scrollListener = new ContactScrollListener(this);

    /**
     * 初始化标题栏和列表的隐藏、显示动画
     */
    private void initAnimations() {
        // Built on each search tap because every offset is the title's current height, which is
        // only known after layout; e.g. a 120 px title gives hide moves from 0 to -120 and show
        // moves from -120 to 0, each over 200 ms. setFillAfter keeps each view at its end
        // position. Only listHideAnimation and titleShowAnimation get listeners.
        Log.d("llh", "title height : " + titleLayout.getHeight());

        listHideAnimation = new TranslateAnimation(0, 0, 0,
                -titleLayout.getHeight());
        listHideAnimation.setDuration(200);
        listHideAnimation.setFillAfter(true);

        listShowAnimation = new TranslateAnimation(0, 0, -titleLayout.getHeight(), 0);
        listShowAnimation.setDuration(200);
        listShowAnimation.setFillAfter(true);

        titleHideAnimation = new TranslateAnimation(0, 0, 0, -1
                * titleLayout.getHeight());
        titleHideAnimation.setDuration(200);
        titleHideAnimation.setFillAfter(true);

        titleShowAnimation = new TranslateAnimation(0, 0, -1
                * titleLayout.getHeight(), 0);
        titleShowAnimation.setDuration(200);
        titleShowAnimation.setFillAfter(true);
        listHideAnimation.setAnimationListener(new HideAnimationListener(GlobalContactActivity.this));
        titleShowAnimation.setAnimationListener(new ShowAnimationListener(GlobalContactActivity.this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                GlobalContactActivity.this.finish();
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.contact_view_search_fl:
                // Any refresh in progress is stopped before the animations are rebuilt and the
                // list starts sliding up.
                contactListView.stopRefresh();
                initAnimations();
                contactListView.startAnimation(listHideAnimation);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same back handling as the title button: finish with the slide-right transition, then the
        // event still reaches super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalContactActivity.this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyUp(keyCode, event);
    }
}
