/*
 * Hosts a course video screen with an NvMediaRelativeLayout for the media area and a comment list
 * whose header shows a name and intro. The media layout reports orientation through
 * onNetworkStateChanged, which posts code 0 for landscape or 1 for portrait to the handler. The
 * handler switches the window between fullscreen and normal and shows or hides the title bar,
 * toolbar and status placeholder. A connectivity receiver, registered in onStart and removed in
 * onStop, resets the stream URL when a mobile or Wi-Fi network is reported.
 */
package com.lanlelia.nvchuang.nv_course;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class NvCourseVideoActivity extends BaseActivity2 implements NvMediaRelativeLayout.NvMediaSizeChangeListener {
    @BindView(R.id.nv_course_media_video_container_rl)
    RelativeLayout nvCourseMediaVideoContainerRl;

    @BindView(R.id.nv_course_video_lv)
     ListView nvCourseVideoLv;               //评论列表

    private NvCourseCommentsAdapter commentsAdapter;
    @BindView(R.id.titleLayoutLl)
    LinearLayout titleLayoutLl;             //标题布局

    private View titleView;
    private View toolbarView;
    private TextView nameTv;
    private TextView introTv;

    @BindView(R.id.status_view_disable)
    View statusViewDisable;

    @BindView(R.id.middle_tv)
    TextView middleTv;

    @BindView(R.id.left_btn)
    Button leftBtn;

    @BindView(R.id.left_text_btn)
    Button leftTextBtn;

    @BindView(R.id.right_btn)
    Button rightBtn;

    @BindView(R.id.right_text_btn)
    Button rightTextBtn;

    private NvMediaRelativeLayout mediaLayout;


    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;

    @BindView(R.id.nv_media_toolbar_praise_counts_tv)
    TextView nvMediaToolbarPraiseCountsTv;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;

    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;

    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;

    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;

    /**
     * Set in initData and set again to the same address by the connectivity receiver.
     */
    private String streamUrl;
    String courseTag;

    private BroadcastReceiver connectivityReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The network info extra may be absent, in which case nothing changes.
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if(null!=networkInfo){
                switch (networkInfo.getType()) {
                    // Mobile and Wi-Fi fall through to the same assignment; other network types
                    // leave the URL as it is.
                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_WIFI:
                        streamUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";

                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState  ) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the display on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_course_video_view);
        // Binding must happen before initViews and initData, which use the bound views.
        ButterKnife.bind(this);
        // initViews adds the list header before initData sets the adapter; older platform versions
        // reject addHeaderView after setAdapter.
        initViews();
        initData();

    }

    private void initData(){
        streamUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
        // The comments adapter receives the same handler that applies orientation changes.
        commentsAdapter = new NvCourseCommentsAdapter(this, handler);
        nvCourseVideoLv.setAdapter(commentsAdapter);
    }

    private void initViews(){
        View head = View.inflate(this, R.layout.nv_course_video_head, null);
        nameTv = (TextView) head.findViewById(R.id.nv_course_detail_info_name_tv);
        introTv = (TextView) head.findViewById(R.id.nv_course_detail_info_tv);
        nvCourseVideoLv.addHeaderView(head);
        titleView = findViewById(R.id.nv_course_video_title_view);
        toolbarView = findViewById(R.id.nv_course_detail_toolbar);

        mediaLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_audio_main_rl);
        // Registers this activity for the layout's orientation callback.
        mediaLayout.setNvMediaListenner(this);

    }



    @Override
    protected void onStart() {
        super.onStart();
        // The receiver listens only while the activity is started; CONNECTIVITY_ACTION is sticky,
        // so onReceive also runs right after registration with the current state.
        IntentFilter filter =new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver,filter);
    }

    @Override
    protected void onStop(){
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch keeps onStop from failing then.
            unregisterReceiver(connectivityReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResume(){
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Created during activity construction, so messages run on the main thread and may change
     * views directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                // On API 16 and later, landscape hides the status bar through the decor view's
                // system UI flags and hides the action bar if one exists; older versions use the
                // window fullscreen flag instead.
                case 0: //横屏
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        View decorView = getWindow().getDecorView();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        ActionBar actionBar = getActionBar();
                        if (null != actionBar){
                            actionBar.hide();
                        }
                    }else {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    // Both cases return orientation to the sensor, so the device can still rotate
                    // freely afterwards.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    // Fullscreen shows only the overlay title and hides the toolbar, title layout
                    // and status placeholder.
                    titleView.setVisibility(View.VISIBLE);
                    toolbarView.setVisibility(View.GONE);
                    titleLayoutLl.setVisibility(View.GONE);
                    statusViewDisable.setVisibility(View.GONE);
                    break;
                case 1: //竖屏
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        // Portrait clears the fullscreen state by the same API-level split used
                        // for landscape.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        ActionBar actionBar = getActionBar();
                        if (null != actionBar){
                            actionBar.show();
                        }
                    }else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    // Portrait brings back the toolbar, title layout and status placeholder and
                    // hides the overlay title.
                    titleView.setVisibility(View.GONE);
                    toolbarView.setVisibility(View.VISIBLE);
                    titleLayoutLl.setVisibility(View.VISIBLE);
                    statusViewDisable.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onNetworkStateChanged(boolean isLandscape) {
        // true posts code 0 (fullscreen), false posts code 1; posting lets the handler apply the
        // view changes on a later turn of the main loop.
        if (isLandscape){
            handler.sendEmptyMessage(0);
        }else {
            handler.sendEmptyMessage(1);
        }
    }
}
