/*
 * Runs the course video download screen in one of two modes. Started with extras, it shows a
 * course's videos, either as a flat list ("read") or as sections in an expandable list ("emba"),
 * and tapping a row asks the download manager singleton to prepare that video. Started without
 * extras, it shows the download manager, with an in-progress tab and a completed tab backed by
 * downloadingList and downloadedList. Those lists, and positionSet holding the checked row indices
 * in edit mode, are the same objects passed to the two RecyclerView adapters. Manager callbacks
 * arrive through a weakly held listener and move rows between the lists, and deletions run through
 * PlayerHandler messages.
 */
package com.lanlelia.yingchuang.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.alivcplayerexpand.util.download.StorageUtil;
import com.aliyun.player.aliyunplayerbase.util.Formatter;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidSts;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.DownloadedAdapter;
import com.lanlelia.yingchuang.adapter.DownloadingAdapter;
import com.lanlelia.yingchuang.adapter.EMBAVideoDownloadAdapter;
import com.lanlelia.yingchuang.adapter.ReadVideoDownloadAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.NewCourseDetailsBean;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;
import com.lanlelia.yingchuang.download.DownloadMediaInfo;
import com.lanlelia.yingchuang.download.LoadDbDatasListener;
import com.lanlelia.yingchuang.download.MicDatabaseManager;
import com.lanlelia.yingchuang.download.MicDownloadDataProvider;
import com.lanlelia.yingchuang.download.MicDownloadInfoListener;
import com.lanlelia.yingchuang.download.MicDownloadManager2;
import com.lanlelia.yingchuang.download.MicDownloadMediaInfo;
import com.lanlelia.yingchuang.download.OnItemListener;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.PermissionUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.BaseTitle;
import com.lanlelia.yingchuang.widget.CustomExpandableListView;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import butterknife.BindView;

/**
 * Implements OnClickListener so one onClick switch serves both the screen's own views and the
 * adapter rows that receive this activity. Each row view carries its bean in its tag.
 */
public class VideoDownloadManagerActivity extends BaseActivity implements View.OnClickListener {
    private static final String EMBATAG = "embaalldownload";
    private static final String READTAG = "readalldownload";
    private static final String TAG = "VideoDownloadManagerAct";
    /**
     * Created only in the "read" branch of updatePageView and stays null otherwise, so addNewInfo
     * checks pageType before notifying it.
     */
    private ReadVideoDownloadAdapter adapter;
    @BindView(R.id.cb_allcheck)
    CheckBox cb_allcheck;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.tv_status_control)
    TextView tv_status_control;
    @BindView(R.id.tv_allcheck)
    TextView tv_allcheck;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    /**
     * Looked up with findViewById instead of being bound. Its right-hand text switches between
     * "编辑" and "取消", and updateEditView and updateEditView2 read that text as the edit-mode flag.
     */
    private BaseTitle baseTitle;
    @BindView(R.id.rl_downloadManager)
    RelativeLayout rl_downloadManager;


    @BindView(R.id.downloading_ll)
    LinearLayout downloading_ll;
    @BindView(R.id.downloadmanager_ll)
    LinearLayout downloadmanager_ll;
    @BindView(R.id.downloaded_empty_view)
    LinearLayout downloaded_empty_view;

    @BindView(R.id.expandableListView)
    CustomExpandableListView expandableListView;
    /**
     * Created only in the "emba" branch of updatePageView, and the child-click listener and the
     * id_bg_ll click depend on it.
     */
    EMBAVideoDownloadAdapter extendableListViewAdapter;

    @BindView(R.id.loading_rl)
    RelativeLayout loading_rl;
    @BindView(R.id.tv_downloadAll)
    TextView tv_downloadAll;
    @BindView(R.id.courselist_ll)
    LinearLayout courselist_ll;

    @BindView(R.id.rv_downloadingList)
    RecyclerView rvdownloading;
    @BindView(R.id.rv_completeList)
    RecyclerView rvComplete;

    @BindView(R.id.redTv)
    TextView redTv;
    @BindView(R.id.read_readRecyclerView)
    RecyclerView readRecyclerView;//选择课程下载
    /**
     * Holds adapter positions, not beans, of the rows checked in whichever tab is visible. The
     * same set instance goes to both adapters' constructors, so it must be cleared whenever the
     * tab or the edit mode changes, or stale indices would point into the other list.
     */
    private HashSet<Integer> positionSet;

    @BindView(R.id.tv_delete)
    TextView tv_delete;
    AVLoadingIndicatorView avi;

    /**
     * The adapters were built around these exact list objects, so every update changes them in
     * place and then notifies. Reassigning either field would leave its adapter showing the old
     * list.
     */
    private List<MicDownloadMediaInfo> downloadingList = new ArrayList<>();
    private List<MicDownloadMediaInfo> downloadedList = new ArrayList<>();
    private DownloadingAdapter downloadingAdapter;
    private DownloadedAdapter downloadedAdapter;
    /**
     * Restores saved download records from storage for getPageDBData and saves each new record
     * through the listener's onAdd.
     */
    private MicDownloadDataProvider downloadDataProvider;
    /**
     * Holds the in-progress records plus selectCompletedList from the last restore. addNewInfo
     * compares against it so a video already known to storage is not queued a second time. Only
     * getPageDBData refills it.
     */
    private List<DownloadMediaInfo> allLists = new ArrayList<>();
    /**
     * Counts the downloads queued from this screen and is shown in the redTv badge. It only ever
     * increases. For example, three new videos prepared one after another show "3".
     */
    int num;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;

    @BindView(R.id.tv_spacesize)
    TextView tv_spacesize;
    @BindView(R.id.space_ll)
    LinearLayout space_ll;

    /**
     * Per-user preferences file named "local" plus the user id. deleteByCourseid removes keys from
     * it when a course's videos are deleted.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    private MicDatabaseManager micDatabaseManager;
    /**
     * Parallel to courseAllbeanLists, so index i of each list holds one section's bar rows and
     * that section's class bean, as the expandable adapter expects.
     */
    List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barBeanLists = new ArrayList<>();
    List<NewCourseDetailsBean.AllClassBean> courseAllbeanLists = new ArrayList<>();
    private MicDownloadManager2 downloadManager;
    /**
     * Holds the same bean references as courseLists. The item_bg_ll click uses indexOf on it to
     * turn the tapped bean back into a row position.
     */
    List<PlayVideoPageBean.CourselistBean> lists = new ArrayList<>();
    /**
     * These four codes share PlayerHandler's switch with DOWNLOAD_ERROR, LOADINGING and LOADALL (1
     * to 3), so they must stay distinct from those values.
     */
    private final int DELETE_DOWNLOADING_LIST = 66;
    private final int DELETE_DOWNLOADED_COURSE_LIST = 67;
    private final int DELETE_ITEM_DOWNLOADING = 68;
    private final int DELETE_ITEM_DOWNLOADED_COURSE = 69;
    /**
     * Replaced with a new instance in onError and showAlertView. Any code that keeps an older
     * reference still works, because each instance handles the same messages.
     */
    private PlayerHandler playerHandler;
    private String pageJson;
    private String pageType;
    /**
     * Filled by the "download all" click with the emba rows whose downloadstatus is 0. The LOADALL
     * handler reads it later, so it must be filled before that message is sent.
     */
    List<NewCourseDetailsBean.AllClassBean.BarBean> embaotherLists;
    /**
     * The "read" counterpart of embaotherLists. It is rebuilt on every "download all" click and
     * read by the LOADALL handler.
     */
    List<PlayVideoPageBean.CourselistBean> otherLists;
    private String courseId;//课程id
    private String courseModel;
    private String courseCover;
    private String courseTeacherInfo;
    private String courseTitle;
    /**
     * Scratch field shared by the two row-click cases of onClick. It holds the tapped row's status
     * while that case runs.
     */
    private int downloadstatus;
    private String vid;

    private String whole_url_str;
    private String whole_isfree;
    private String whole_time_str;
    /**
     * Replaced by the parsed list in updatePageView, which then inserts a synthetic full-video row
     * at index 0.
     */
    List<PlayVideoPageBean.CourselistBean> courseLists = new ArrayList<>();
    private String whole_title_str;

    @Override
    protected void init() {
        // Created before anything else because the delete cases of onClick send messages through
        // it.
        playerHandler = new PlayerHandler(this);
        // Asks for external storage read and write access. The answer arrives in
        // onRequestPermissionsResult, while setup continues without waiting.
        PermissionUtils.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        // The file name includes the user id, so each signed-in user's delete-time keys stay
        // separate.
        sp = getSharedPreferences("local" + AppSetting.getUserId(), Context.MODE_PRIVATE);
        editor = sp.edit();
        micDatabaseManager = MicDatabaseManager.getInstance();
        initNetWatchdog();
        baseTitle = findViewById(R.id.id_basetitle);
        positionSet = new HashSet<>();
        // Both adapters must exist before initDownloadManager, because getPageDBData's callback
        // notifies them while filling their lists.
        initDownloadingAdapter();
        initDownloadedAdapter();
        initDownloadManager();
        // Opens on the in-progress tab. This makes downloading_ll visible, and isShowLeft later
        // treats that visibility as the current tab.
        updateTitleView("left");
        setListeners();
        // Extras mean the screen was opened from a course page, so the course list is shown with
        // that page's JSON. Otherwise only the download manager is shown.
        if (getIntent().getExtras() != null) {
            courselist_ll.setVisibility(View.VISIBLE);
            Bundle bundle = getIntent().getExtras();
            pageJson = bundle.getString("PageBeanJson");
            pageType = bundle.getString("pagetype");
            courseModel = bundle.getString(Constants.EXTRA_COURSE_MODEL);
            updatePageView(pageType, pageJson);
            downloaded_empty_view.setVisibility(View.GONE);
        } else {
            courselist_ll.setVisibility(View.GONE);
            // Because updateTitleView("left") has just made downloading_ll visible, this is true,
            // and the edit button is shown for the in-progress tab.
            if (isShowLeft()) {
                baseTitle.isShowRighttv(true);
            }
            downloading_ll.setVisibility(View.VISIBLE);
            downloadmanager_ll.setVisibility(View.VISIBLE);
        }
        // The space figure inside this row is filled in by caculationCache on every onResume.
        space_ll.setVisibility(View.VISIBLE);
        mNetWatchdog.startWatch();
        avi.show();
    }

    /**
     * Multiplies the storage figure by 1024 before formatting. For example, 1,048,576 becomes
     * 1,073,741,824, which is the byte count handed to the formatter. It runs from onResume so the
     * figure is refreshed each time the screen returns.
     */
    private void caculationCache() {
        long cacheSize = StorageUtil.getAvailableExternalMemorySize();
        tv_spacesize.setText("可用剩余空间：" + String.format(Formatter.getFileSizeDescription(cacheSize * 1024)));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_download_manager;
    }

    private NetWatchdog mNetWatchdog;

    /**
     * Started at the end of init and stopped in onDestroy.
     */
    private void initNetWatchdog() {
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
    }

    /**
     * Static nested class so the watchdog holds no implicit reference to the activity. Only the
     * switch from Wi-Fi to mobile data reacts, with a long toast, and the other two transitions do
     * nothing.
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<VideoDownloadManagerActivity> viewWeakReference;

        public MyNetChangeListener(VideoDownloadManagerActivity view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onWifiTo4G() {
            ToastUtil.showLongToast("注意当前为4G网络！");
        }

        @Override
        public void on4GToWifi() {
        }

        @Override
        public void onNetDisconnected() {

        }
    }

    /**
     * A checkbox tap in a completed row toggles that row's position in positionSet through
     * addOrRemove. The adapter itself gets the same set instance.
     */
    private void initDownloadedAdapter() {
        downloadedAdapter = new DownloadedAdapter(downloadedList, this, this, positionSet);
        rvComplete.setLayoutManager(new LinearLayoutManager(this));
        rvComplete.setAdapter(downloadedAdapter);
        downloadedAdapter.setOnItemListener(new OnItemListener() {
            @Override
            public void checkBoxClick(int position) {
                addOrRemove(position);
            }
        });

    }

    /**
     * Switches tabs by colouring the labels, moving the underline and toggling downloading_ll,
     * which is what isShowLeft reads. "left" only redraws the in-progress list. "right" reloads
     * the completed course data from the database on every switch and replaces downloadedList with
     * it.
     */
    private void updateTitleView(String startFrom) {
        if ("left".equals(startFrom)) {
            text1.setTextColor(getResources().getColor(R.color.appRed));
            text2.setTextColor(getResources().getColor(R.color.black));
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
            downloading_ll.setVisibility(View.VISIBLE);
            rvComplete.setVisibility(View.GONE);
            initDownloadingRV(downloadingList);
            downloaded_empty_view.setVisibility(View.GONE);
        } else if ("right".equals(startFrom)) {
            text2.setTextColor(getResources().getColor(R.color.appRed));
            text1.setTextColor(getResources().getColor(R.color.black));
            line2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.INVISIBLE);
            downloading_ll.setVisibility(View.GONE);
            rvComplete.setVisibility(View.VISIBLE);
            List<DownloadMediaInfo> list = micDatabaseManager.getDownloadedCourseData();
            // A null result shows the empty view, and addDownloadedData then clears the list, so
            // no stale rows remain from an earlier visit.
            if (list==null){
                downloaded_empty_view.setVisibility(View.VISIBLE);
            }
            addDownloadedData(list);
        }
    }

    /**
     * Leaves edit mode when the user switches tabs. It runs before updateTitleView, so isShowLeft
     * still reports the tab being left. Tapping the tab that is already shown returns at once. For
     * example, when the completed tab is in edit mode, tapping text1 passes the early checks,
     * resets the title and bottom bar, and unchecks the completed rows.
     */
    private void updateEditView2(String startFrom) {
        String s = baseTitle.getRightStr().toString();
        boolean isShowLeft = isShowLeft();
        if ("left".equals(startFrom)) {
            if (isShowLeft == true) {
                return;
            }
        }
        if ("right".equals(startFrom)) {
            if (isShowLeft == false) {
                return;
            }
        }
        // Only acts when edit mode is on, which the title's right text shows as "取消".
        if ("取消".equals(s)) {
            baseTitle.setRightStr("编辑");
            tv_allcheck.setText("全选");
            cb_allcheck.setChecked(false);
            bottom_ll.setVisibility(View.GONE);
            //1.将adapter更新，改变所有兑现的bean对象的选中状态
            //2.更新positionSet
            HashSet<MicDownloadMediaInfo> tempSet = new HashSet<>();
            // Turns positions into beans first, so a position listed twice cannot uncheck a row
            // twice. The selection flags are then cleared and positionSet is emptied before the
            // redraw.
            if (isShowLeft && downloadingList.size() > 0) {
                downloadingAdapter.isEdit(false);
                Iterator<Integer> keyIterator = positionSet.iterator();
                int position;
                while (keyIterator.hasNext()) {
                    position = keyIterator.next();
                    MicDownloadMediaInfo mediaInfo = downloadingAdapter.getItem(position);
                    tempSet.add(mediaInfo);
                }
                for (MicDownloadMediaInfo b : tempSet) {
                    b.setSelect(false);
                }
                positionSet.clear();
                downloadingAdapter.notifyDataSetChanged();
            } else if (!isShowLeft() && downloadedList.size() > 0) {
                downloadedAdapter.isEdit(false);
                Iterator<Integer> keyIterator = positionSet.iterator();
                int position;
                while (keyIterator.hasNext()) {
                    position = keyIterator.next();
                    MicDownloadMediaInfo mediaInfo = downloadedAdapter.getItem(position);
                    tempSet.add(mediaInfo);
                }

                for (MicDownloadMediaInfo b : tempSet) {
                    b.setSelect(false);
                }
                positionSet.clear();
                downloadedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirrors initDownloadedAdapter for the in-progress tab, feeding checkbox taps into the shared
     * positionSet.
     */
    private void initDownloadingAdapter() {
        downloadingAdapter = new DownloadingAdapter(downloadingList, this, this, positionSet);
        rvdownloading.setLayoutManager(new LinearLayoutManager(this));
        rvdownloading.setAdapter(downloadingAdapter);
        downloadingAdapter.setOnItemListener(new OnItemListener() {
            @Override
            public void checkBoxClick(int position) {
                addOrRemove(position);
            }
        });
    }

    /**
     * Toggles one position. Unchecking any row also clears the select-all state, because the list
     * is no longer fully selected. Checking the last unchecked row does not turn select-all back
     * on. Since positionSet is a Set, remove(i) boxes i and removes that value rather than an
     * index. For example, {0, 2} with 2 tapped becomes {0}.
     */
    private void addOrRemove(int i) {
        if (positionSet.contains(i)) {
            positionSet.remove(i);
            cb_allcheck.setChecked(false);
            tv_allcheck.setText("全选");
        } else {
            positionSet.add(i);
        }
    }

    /**
     * Points the singleton manager at a fixed folder under the external storage root. It installs
     * a new listener each time the activity is created, which replaces the previous activity's
     * listener, and then loads the saved records.
     */
    private void initDownloadManager() {
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MicvideoDownload";
        downloadManager = MicDownloadManager2.getInstance(getApplicationContext());
        downloadManager.setDownloadDir(downloadDir);
        downloadManager.setDownloadInfoListener(new MyDownloadInfoListener(this));
        downloadDataProvider = MicDownloadDataProvider.getSingleton(getApplicationContext());
        getPageDBData();
    }

    /**
     * Restores the saved records and only logs the size of each list it receives. No screen state
     * or list changes.
     */
    private void refreshData() {
        if (downloadManager != null) {
            downloadDataProvider.restoreMediaInfo(new LoadDbDatasListener() {
                @Override
                public void onLoadSuccess(List<DownloadMediaInfo> downloadingList, List<DownloadMediaInfo> allCompletedList, List<DownloadMediaInfo> selectCompletedList) {
                    if (downloadingList != null) {
                        Log.e("liyingceshi", "下载中的课程===" + downloadingList.size());
                    }
                    if (allCompletedList != null) {
                        Log.e("liyingceshi", "下载完成课程的列表===" + allCompletedList.size());
                    }
                    if (selectCompletedList != null) {
                        Log.e("liyingceshi", "下载完成selectCompletedList列表===" + selectCompletedList.size());
                    }
                }
            });
        }

    }

    /**
     * Calls progressRestart on the manager before reading storage. The callback appends
     * in-progress records, replaces the completed rows, and rebuilds allLists from the in-progress
     * records plus selectCompletedList. The completed tab shows allCompletedList, so allLists and
     * that tab can differ.
     */
    private void getPageDBData() {
        if (downloadManager != null) {
            downloadManager.progressRestart();
            downloadDataProvider.restoreMediaInfo(new LoadDbDatasListener() {
                @Override
                public void onLoadSuccess(List<DownloadMediaInfo> downloadingList, List<DownloadMediaInfo> allCompletedList, List<DownloadMediaInfo> selectCompletedList) {
                    addDownloadingData(downloadingList);
                    addDownloadedData(allCompletedList);
                    allLists.clear();
                    allLists.addAll(downloadingList);
                    allLists.addAll(selectCompletedList);
                }
            });
        }
    }

    /**
     * Replaces the completed rows, wrapping each stored record in a MicDownloadMediaInfo that also
     * carries the row's selection flag. A null or empty input only clears the list and redraws. It
     * does not install the empty view and does not dismiss the loading indicator.
     */
    private void addDownloadedData(List<DownloadMediaInfo> downloadedList) {
        if (downloadedList == null || downloadedList.size() == 0) {
            this.downloadedList.clear();
            downloadedAdapter.notifyDataSetChanged();
            return;
        }
        this.downloadedList.clear();
        for (DownloadMediaInfo mediaInfo : downloadedList) {
            MicDownloadMediaInfo downloadMediaInfo = new MicDownloadMediaInfo();
            downloadMediaInfo.setDownloadMediaInfo(mediaInfo);
            this.downloadedList.add(downloadMediaInfo);
        }
        initDownloadedRV(this.downloadedList);
    }

    /**
     * Appends to the in-progress rows without clearing them, so rows already present stay. A null
     * input is ignored and leaves the views unchanged.
     */
    private void addDownloadingData(List<DownloadMediaInfo> downloadingList) {
        if (downloadingList == null) return;
        for (DownloadMediaInfo mediaInfo : downloadingList) {
            MicDownloadMediaInfo downloadMediaInfo = new MicDownloadMediaInfo();
            downloadMediaInfo.setDownloadMediaInfo(mediaInfo);
            this.downloadingList.add(downloadMediaInfo);
        }
        initDownloadingRV(this.downloadingList);
    }

    /**
     * A non-empty list hides the screen-level empty view and redraws. An empty list gives the
     * adapter an inflated empty view with its own message. Both paths dismiss the loading
     * indicator.
     */
    private void initDownloadedRV(List<MicDownloadMediaInfo> downloadedList) {
        if (downloadedList.size() != 0 && downloadedList != null) {
            downloaded_empty_view.setVisibility(View.GONE);
            downloadedAdapter.notifyDataSetChanged();
        } else {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            TextView view = emptyView.findViewById(R.id.content);
            view.setText("您还没有本地视频哦");
            downloadedAdapter.setEmptyView(emptyView);
        }
        dismissLoading();
    }

    /**
     * Same pattern as initDownloadedRV for the in-progress list. updateTitleView and
     * updateDownloadingList call it so the empty view appears once the last row is gone.
     */
    private void initDownloadingRV(List<MicDownloadMediaInfo> downloadingList) {
        if (downloadingList == null || downloadingList.size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            TextView view = emptyView.findViewById(R.id.content);
            view.setText("您还没有下载视频");
            downloadingAdapter.setEmptyView(emptyView);
        } else {
            downloadingAdapter.notifyDataSetChanged();
        }
        dismissLoading();
    }

    /**
     * The callbacks reach the activity through a weak reference and skip their work once it is
     * gone. onDelete does the same.
     */
    private static class MyDownloadInfoListener implements MicDownloadInfoListener {
        /**
         * The manager comes from getInstance and can keep this listener after the activity
         * finishes. The weak reference lets the activity be collected, which is why each callback
         * returns early when get() yields null.
         */
        private WeakReference<VideoDownloadManagerActivity> weakReference;

        public MyDownloadInfoListener(VideoDownloadManagerActivity activity) {
            weakReference = new WeakReference<VideoDownloadManagerActivity>(activity);
        }

        @Override
        public void onPrepared(DownloadMediaInfo mediaInfo) {
            VideoDownloadManagerActivity activity = weakReference.get();
            if (activity != null) {

                activity.addNewInfo(mediaInfo);
            }
        }

        @Override
        public void onAdd(DownloadMediaInfo mediaInfo) {
            VideoDownloadManagerActivity activity = weakReference.get();
            if (activity != null) {
                activity.downloadDataProvider.addDownloadMediaInfo(mediaInfo);
            }
        }

        @Override
        public void onStart(DownloadMediaInfo mediaInfo) {
            VideoDownloadManagerActivity activity = weakReference.get();
            if (activity != null) {
                activity.updateView(mediaInfo);
            }
        }

        @Override
        public void onProgress(DownloadMediaInfo mediaInfo, int percent) {
            VideoDownloadManagerActivity activity = weakReference.get();
            if (activity != null) {
                activity.updateView(mediaInfo);
            }
        }

        @Override
        public void onStop(DownloadMediaInfo mediaInfo) {
            VideoDownloadManagerActivity activity = weakReference.get();
            if (activity != null) {
                activity.updateView(mediaInfo);
            }
        }

        @Override
        public void onCompletion(DownloadMediaInfo mediaInfo) {
            VideoDownloadManagerActivity activity = weakReference.get();
            if (activity != null) {
                synchronized (activity) {
                    if (activity.downloadingList != null) {
                        activity.updateDownloadingList(mediaInfo);
                        activity.updateDownloadedList(mediaInfo);
                    }
                }
            }

        }

        @Override
        public void onError(DownloadMediaInfo mediaInfo, ErrorCode code, String msg, String requestId) {
            VideoDownloadManagerActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.updateInfoByError(mediaInfo);
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString(DOWNLOAD_ERROR_KEY, msg);
            message.setData(bundle);
            message.what = DOWNLOAD_ERROR;
            activity.playerHandler = activity.new PlayerHandler(activity);
            activity.playerHandler.sendMessage(message);

        }

        @Override
        public void onDelete(DownloadMediaInfo mediaInfo) {
            VideoDownloadManagerActivity activity = weakReference.get();
            if (activity != null) {
                activity.reFreshData(mediaInfo);
            }
        }

        @Override
        public void onDeleteAll() {
        }

        @Override
        public void onWait(final DownloadMediaInfo mediaInfo) {

        }

        @Override
        public void onFileProgress(final DownloadMediaInfo mediaInfo) {

        }

    }

    /**
     * Removes deleted rows from the visible tab only. In-progress rows are matched by vid.
     * Completed rows are matched by course id, so every completed row of the deleted record's
     * course goes. It then installs empty views for whichever list is now empty, shows a toast and
     * hides the overlay shown by the delete click.
     */
    private void reFreshData(DownloadMediaInfo mediaInfo) {
        if (downloadingList != null && isShowLeft()) {
            if (!downloadingList.isEmpty()) {
                for (int j = 0; j < downloadingList.size(); j++) {
                    if (downloadingList.get(j).getDownloadMediaInfo().getVid().equals(mediaInfo.getVid())) {
                        downloadingAdapter.deleteData(downloadingList.get(j));
                    }
                }
            }
        }
        if (downloadedList != null && !isShowLeft()) {
            if (!downloadedList.isEmpty()) {
                //删除此课程下的所有视频
                for (int i = 0; i < downloadedList.size(); i++) {
                    if (downloadedList.get(i).getDownloadMediaInfo().getCourseId().equals(mediaInfo.getCourseId())) {
                        downloadedAdapter.deleteData(downloadedList.get(i));
                    }
                }
            }
        }
        if (downloadingList.isEmpty()) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            TextView view = emptyView.findViewById(R.id.content);
            view.setText("您还没有下载视频");
            downloadingAdapter.setEmptyView(emptyView);
        }
        if (downloadedList.isEmpty()) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            TextView view = emptyView.findViewById(R.id.content);
            view.setText("您还没有本地视频哦");
            downloadedAdapter.setEmptyView(emptyView);
        }
        ToastUtil.showShortToast("删除成功");
        loading_rl.setVisibility(View.GONE);
    }

    /**
     * Null input is ignored. Only status 6, which onClick treats as an error, triggers a redraw of
     * the in-progress list.
     */
    public void updateInfoByError(DownloadMediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }

        if (mediaInfo.getStatus() == 6) {
            downloadingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a finished video as a completed row when the list is empty, or when isAdd finds no row
     * with the same course id. For example, if course A is already listed, another finished A
     * video adds nothing, while a course B video adds a row. This keeps one row per course in the
     * completed tab.
     */
    private void updateDownloadedList(DownloadMediaInfo mediaInfo) {
        if (downloadedList != null && downloadedList.size() == 0) {
            MicDownloadMediaInfo mediaInfo1 = new MicDownloadMediaInfo();
            mediaInfo1.setDownloadMediaInfo(mediaInfo);
            downloadedList.add(mediaInfo1);
            initDownloadedRV(downloadedList);
            downloadedAdapter.notifyDataSetChanged();
        } else {
            if (isAdd(mediaInfo)) {
                MicDownloadMediaInfo mediaInfo1 = new MicDownloadMediaInfo();
                mediaInfo1.setDownloadMediaInfo(mediaInfo);
                downloadedList.add(mediaInfo1);
                initDownloadedRV(downloadedList);
                downloadedAdapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Returns false at the first row with the same course id, and true only if the list is
     * non-empty and nothing matched. An empty list yields false, which is why updateDownloadedList
     * handles that case before calling this.
     */
    private boolean isAdd(DownloadMediaInfo mediaInfo) {
        String id = mediaInfo.getCourseId();
        boolean isAdd = false;
        for (int i = 0; i < downloadedList.size(); i++) {
            if (id.equals(downloadedList.get(i).getDownloadMediaInfo().getCourseId())) {
                return false;
            } else {
                isAdd = true;
            }
        }
        return isAdd;
    }

    /**
     * Removes the first in-progress row with the finished vid and stops there, because removing
     * while indexing would shift the later rows. The refresh afterwards installs the empty view if
     * that was the last row.
     */
    private void updateDownloadingList(DownloadMediaInfo mediaInfo) {

        String vid = mediaInfo.getVid();
        for (int i = 0; i < downloadingList.size(); i++) {
            MicDownloadMediaInfo mediaInfo1 = downloadingList.get(i);
            if (mediaInfo1.getDownloadMediaInfo().getVid().equals(vid)) {
                downloadingList.remove(mediaInfo1);
                break;
            }
        }
        initDownloadingRV(downloadingList);
        downloadingAdapter.notifyDataSetChanged();
        initDownloadingRV(downloadingList);
    }

    /**
     * Copies progress and status into the stored record of the first row with the same vid,
     * changing it in place, and then redraws the whole list. An unknown vid changes nothing but
     * still causes the redraw.
     */
    private void updateView(DownloadMediaInfo mediaInfo) {
        DownloadMediaInfo tempMediaInfo = null;
        for (int i = 0; i < downloadingList.size(); i++) {
            MicDownloadMediaInfo info = downloadingList.get(i);
            DownloadMediaInfo downloadMediaInfo = info.getDownloadMediaInfo();
            if (downloadMediaInfo.getVid().equals(mediaInfo.getVid())) {
                tempMediaInfo = downloadMediaInfo;
                break;
            }
        }
        if (tempMediaInfo != null) {
            tempMediaInfo.setProgress(mediaInfo.getProgress());
            tempMediaInfo.setStatus(mediaInfo.getStatus());
        }
        downloadingList.indexOf(tempMediaInfo);
        downloadingAdapter.notifyDataSetChanged();
    }

    /**
     * Called from onPrepared. If judgeEquals matches any record in allLists, the video is already
     * known, so only the loading indicator is dismissed. Otherwise it adds a row, starts the
     * download, raises the badge count and redraws the course list so the row's new status shows.
     * allLists is not updated here.
     */
    private void addNewInfo(DownloadMediaInfo mediaInfo) {
        if (downloadManager != null && mediaInfo != null) {
            MicDownloadMediaInfo mediaInfo1;
            boolean isEquals = false;
            for (DownloadMediaInfo p : allLists) {
                // isEquals is overwritten on each pass, and the break keeps it true only when a
                // match is found, so after the loop it means "some record matched".
                isEquals = downloadManager.judgeEquals(p, mediaInfo);
                if (isEquals) {
                    dismissLoading();
                    break;
                }
            }
            if (!isEquals) {
                mediaInfo1 = new MicDownloadMediaInfo();
                mediaInfo1.setDownloadMediaInfo(mediaInfo);
                downloadingList.add(mediaInfo1);
                downloadManager.startDownload(mediaInfo);
                redTv.setVisibility(View.VISIBLE);
                num++;
                redTv.setText(num + "");
                if ("read".equals(pageType)) {
                    adapter.notifyDataSetChanged();
                } else if ("emba".equals(pageType)) {
                    extendableListViewAdapter.notifyDataSetChanged();
                }
                dismissLoading();
            }

        }

    }

    /**
     * Routes every clickable view to onClick. The title's right button goes to updateEditView,
     * which toggles edit mode.
     */
    private void setListeners() {
        tv_downloadAll.setOnClickListener(this);
        rl_downloadManager.setOnClickListener(this);
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        tv_status_control.setOnClickListener(this);
        tv_allcheck.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        baseTitle.setRightOnClickLinstner(new BaseTitle.RightOnClick() {
            @Override
            public void click() {
                updateEditView();
            }
        });
    }

    /**
     * Toggles edit mode for the visible tab. Entering sets the title to "取消", shows the delete bar
     * and switches the adapter to edit mode. Leaving resets select-all, unchecks the rows listed
     * in positionSet and empties it. The leaving branch repeats updateEditView2 without its tab
     * check.
     */
    private void updateEditView() {
        String s = baseTitle.getRightStr().toString();
        boolean isShowLeft = isShowLeft();
        if ("编辑".equals(s)) {
            baseTitle.setRightStr("取消");
            bottom_ll.setVisibility(View.VISIBLE);
            if (isShowLeft) {
                downloadingAdapter.isEdit(true);
                downloadingAdapter.notifyDataSetChanged();
            } else {
                downloadedAdapter.isEdit(true);
                downloadedAdapter.notifyDataSetChanged();
            }
        } else if ("取消".equals(s)) {
            baseTitle.setRightStr("编辑");
            tv_allcheck.setText("全选");
            cb_allcheck.setChecked(false);
            bottom_ll.setVisibility(View.GONE);
            //1.将adapter更新，改变所有兑现的bean对象的选中状态
            //2.更新positionSet
            HashSet<MicDownloadMediaInfo> tempSet = new HashSet<>();
            if (isShowLeft && downloadingList.size() > 0) {
                downloadingAdapter.isEdit(false);
                Iterator<Integer> keyIterator = positionSet.iterator();
                int position;
                while (keyIterator.hasNext()) {
                    position = keyIterator.next();
                    MicDownloadMediaInfo mediaInfo = downloadingAdapter.getItem(position);
                    tempSet.add(mediaInfo);
                }
                for (MicDownloadMediaInfo b : tempSet) {
                    b.setSelect(false);
                }
                positionSet.clear();
                downloadingAdapter.notifyDataSetChanged();
            } else if (!isShowLeft && downloadedList.size() > 0) {
                downloadedAdapter.isEdit(false);
                Iterator<Integer> keyIterator = positionSet.iterator();
                int position;
                while (keyIterator.hasNext()) {
                    position = keyIterator.next();
                    MicDownloadMediaInfo mediaInfo = downloadedAdapter.getItem(position);
                    tempSet.add(mediaInfo);
                }

                for (MicDownloadMediaInfo b : tempSet) {
                    b.setSelect(false);
                }
                positionSet.clear();
                downloadedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The tab state is the visibility of downloading_ll. Any code that hides or shows that layout
     * also changes which tab the delete, select-all and callback logic acts on.
     */
    private boolean isShowLeft() {
        if (downloading_ll.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the course page JSON according to pageType and merges saved download states into the
     * rows. Stored status 5 maps to row status 2, statuses 2 to 4 map to 1, and anything else maps
     * to 0. Row status 0 lets a tap start a download, 1 shows "下载中" and 2 shows "下载完成".
     */
    private void updatePageView(String pageType, String pageJson) {

        //课程列表
        List<DownloadMediaInfo> selectCompletedList = micDatabaseManager.selectAllData();

        //独立视频课程
        if ("read".equals(pageType)) {
            readRecyclerView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            PlayVideoPageBean playVideoPageBean = JSON.parseObject(pageJson.toString(), PlayVideoPageBean.class);
            PlayVideoPageBean.CourseallBean courseall = playVideoPageBean.getCourseall();
            PlayVideoPageBean.CourseDetailsBean course_details = playVideoPageBean.getCourse_details();
            courseId = course_details.getCourse_id();
            courseCover = MyUtils.getStr(course_details.getCourse_cover());
            courseTeacherInfo = course_details.getTeacherInfo();
            courseTitle = course_details.getTitle();
            courseLists = playVideoPageBean.getCourselist();
            whole_time_str = "" + courseall.getTime();
            whole_url_str = courseall.getUrl();
            whole_title_str = "" + course_details.getTitle();
            whole_isfree = courseall.getFree();
            // Builds a row for the course's full video from the courseall fields and inserts it
            // first, with child_id "0". Its url is the full video's id, so the status merge below
            // can match it too.
            PlayVideoPageBean.CourselistBean item = new PlayVideoPageBean.CourselistBean();
            item.setUrl(whole_url_str);
            item.setFree(whole_isfree);
            item.setTime(whole_time_str);
            item.setTitle(whole_title_str + "（完整版视频）");
            item.setChild_id("0");
            courseLists.add(0, item);
            // Rows are matched to stored records by comparing the row url with the record vid. If
            // several records match one row, the last one read decides its status.
            for (DownloadMediaInfo downloadMediaInfo : selectCompletedList) {
                String url = downloadMediaInfo.getVid();
                for (int i = 0; i < courseLists.size(); i++) {
                    PlayVideoPageBean.CourselistBean courselist = courseLists.get(i);
                    if (courselist.getUrl().equals(url)) {
                        //下载完成
                        int status = downloadMediaInfo.getStatus();
                        if (5 == status) {
                            courselist.setDownloadstatus(2);
                        } else if (3 == status || 2 == status || 4 == status) {//下载中
                            //下载中
                            courselist.setDownloadstatus(1);
                        } else {
                            courselist.setDownloadstatus(0);//下载失败或者未下载
                        }

                    }
                }

            }
            // Copies the references into lists so the item_bg_ll click can look up the tapped
            // bean's position.
            lists.clear();
            lists.addAll(courseLists);
            adapter = new ReadVideoDownloadAdapter(courseLists, this, this);
            readRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.openLoadAnimation(1);
            readRecyclerView.setAdapter(adapter);
        } else if ("emba".equals(pageType)) {//emba
            readRecyclerView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            // The emba page nests rows: each class bean has a section and a bar list, and each
            // bar's content is the video id used for matching.
            NewCourseDetailsBean newCourseDetailsBean = JSON.parseObject(pageJson.toString(), NewCourseDetailsBean.class);
            List<NewCourseDetailsBean.AllClassBean> allClass = newCourseDetailsBean.getAllClass();
            courseId = newCourseDetailsBean.getCourse_details().getCourse_id();
            courseCover = MyUtils.getStr(newCourseDetailsBean.getCourse_details().getCourse_cover());
            courseTeacherInfo = newCourseDetailsBean.getCourse_details().getTeacherInfo();
            courseTitle = newCourseDetailsBean.getCourse_details().getTitle();
            // 获取课程的bar样式
            for (int i = 0; i < allClass.size(); i++) {
                NewCourseDetailsBean.AllClassBean allClassBean = allClass.get(i);
                List<NewCourseDetailsBean.AllClassBean.BarBean> bar = newCourseDetailsBean.getAllClass().get(i).getBar();
                String section = allClassBean.getSection();
                for (int j = 0; j < bar.size(); j++) {
                    NewCourseDetailsBean.AllClassBean.BarBean barBean = bar.get(j);
                    String id = barBean.getContent();
                    for (DownloadMediaInfo mediaInfo : selectCompletedList) {
                        if (id.equals(mediaInfo.getVid())) {
                            //下载完成
                            int status = mediaInfo.getStatus();
                            if (5 == status) {
                                barBean.setDownloadstatus(2);
                            } else if (3 == status || 2 == status || 4 == status) {//下载中
                                //下载中
                                barBean.setDownloadstatus(1);
                            } else {
                                barBean.setDownloadstatus(0);//下载失败或者未下载
                            }

                        }
                    }
                }
                // Keeps only classes whose section text equals their 1-based position. For
                // example, the third class is kept if its section is "3" and skipped if it is "5".
                // The skipped class's bar statuses were still updated above.
                if (section.equals((i + 1) + "")) {
                    barBeanLists.add(bar);
                    courseAllbeanLists.add(allClassBean);
                }
            }

            extendableListViewAdapter = new EMBAVideoDownloadAdapter(courseAllbeanLists, barBeanLists, this, this);
            expandableListView.setAdapter(extendableListViewAdapter);
            //设置默认全部展开  
            int groupCount = expandableListView.getCount();
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
            // Returning false leaves group taps to the default handling, so groups can still
            // collapse and expand.
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return false;
                }
            });

            // Returning true consumes the tap after recording which child is selected and
            // redrawing the list.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                    extendableListViewAdapter.setSelectedGroupPosition(groupPosition);
                    extendableListViewAdapter.setSelectedChildPosition(childPosition);
                    extendableListViewAdapter.notifyDataSetChanged();
                    return true;
                }
            });
            extendableListViewAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // A completed row opens local playback for the whole course, passing its course id and
            // model. The transition animation is disabled.
            case R.id.id_downloaded_item:
                DownloadMediaInfo downloadedInfo = (DownloadMediaInfo) v.getTag();
                String courueseId = downloadedInfo.getCourseId();
                String model = downloadedInfo.getModel();
                Intent intent = new Intent(this, LocalSourcePlayActivity.class);
                intent.putExtra("courseid", courueseId);
                intent.putExtra(Constants.EXTRA_COURSE_MODEL, model);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            // A tap on an in-progress row pauses it when its status is 3, ignores statuses 5 and
            // 6, and otherwise starts or resumes it through the manager.
            case R.id.id_item:
                DownloadMediaInfo downloadMediaInfo = (DownloadMediaInfo) v.getTag();
                int status = downloadMediaInfo.getStatus();
                if (status == 3) {
                    downloadManager.pauseDownload(downloadMediaInfo);
                } else if (status == 5) {
                    // 已完成，不做处理
                } else if (status == 6) {
                    // 出错，不做处理
                } else {
                    downloadManager.startDownload(downloadMediaInfo);
                }
                break;
            // The emba row keeps its bean and its group and child positions under separate tag
            // keys. Status 0 is set to 1 at once, so a second tap before onPrepared only shows
            // "下载中". The loading indicator stays up until addNewInfo dismisses it.
            case R.id.id_bg_ll:
                NewCourseDetailsBean.AllClassBean.BarBean barBean = (NewCourseDetailsBean.AllClassBean.BarBean) v.getTag(R.id.tag_bean);
                int group_pos = (int) v.getTag(R.id.tag_group_pos);
                int child_pos = (int) v.getTag(R.id.tag_child_pos);
                String barBeanVid = barBean.getContent();
                downloadstatus = barBean.getDownloadstatus();
                //判断视频下载的状态
                if (downloadstatus == 0) {
                    barBean.setDownloadstatus(1);
                    //准备下载
                    showLoading();
                    downloadManager.prepareDownload(getSts(barBeanVid), barBean.getTitle(), courseId, courseCover,courseTeacherInfo,courseTitle, barBean.getItemid(), barBean.getPagetype(),barBean.getTotaltime(), barBean.getSection(), courseModel);
                } else if (1 == downloadstatus) {
                    ToastUtil.showShortToast("下载中");
                } else if (2 == downloadstatus) {
                    ToastUtil.showShortToast("下载完成");
                }

                extendableListViewAdapter.setSelectedGroupPosition(group_pos);
                extendableListViewAdapter.setSelectedChildPosition(child_pos);
                break;
            // The flat-list counterpart. It passes empty section and model values, marks the row 1
            // only after calling prepareDownload, and shows no toast for statuses 1 or 2.
            case R.id.item_bg_ll:
                PlayVideoPageBean.CourselistBean courselistBean = (PlayVideoPageBean.CourselistBean) v.getTag();
                String vid = courselistBean.getUrl();
                downloadstatus = courselistBean.getDownloadstatus();
                int indexOf = lists.indexOf(courselistBean);

                //判断视频下载的状态
                if (downloadstatus == 0) {
                    //准备下载
                    showLoading();
                    downloadManager.prepareDownload(getSts(vid), courselistBean.getTitle(), courseId, courseCover,courseTeacherInfo, courseTitle,courselistBean.getItemid(), courselistBean.getPagetype(), courselistBean.getTime(), "", "");
                    courselistBean.setDownloadstatus(1);
                }
                adapter.setSelectedPosition(indexOf);
                break;
            // Switches from the course list to the download manager view and shows the edit button
            // for the in-progress tab.
            case R.id.id_download_manager:
                baseTitle.isShowRighttv(true);
                courselist_ll.setVisibility(View.GONE);
                downloadmanager_ll.setVisibility(View.VISIBLE);
                downloadingAdapter.notifyDataSetChanged();
                break;
            case R.id.text1:
                // Edit mode is cancelled before the tab changes, because updateEditView2 decides
                // which list to uncheck from the tab still shown.
                updateEditView2("left");
                updateTitleView("left");
                baseTitle.isShowRighttv(true);
                break;
            case R.id.text2:
                baseTitle.isShowRighttv(false);
                updateEditView2("right");
                updateTitleView("right");
                break;
            // Gathers the rows with status 0 and asks for confirmation. On "确认", the LOADALL
            // handler prepares each gathered row. For example, emba sections holding 2, 0 and 1
            // such bars give length 3 and three beans in embaotherLists.
            case R.id.id_downloadall://全部下载
                if ("read".equals(pageType)) {
                    otherLists = new ArrayList<>();
                    if (otherLists != null) {
                        otherLists.clear();
                    }
                    for (PlayVideoPageBean.CourselistBean courselistBean1 : courseLists) {
                        int downloadstatus = courselistBean1.getDownloadstatus();
                        if (downloadstatus == 0) {
                            otherLists.add(courselistBean1);
                        }
                    }
                    if (otherLists.size() > 0) {
                        showAlertView(otherLists.size());
                    } else {
                        ToastUtil.showShortToast("当前无可下载视频");
                    }
                } else if ("emba".equals(pageType)) {
                    List<List<NewCourseDetailsBean.AllClassBean.BarBean>> embaBeansLists = new ArrayList<>();
                    embaotherLists = new ArrayList<>();
                    embaBeansLists.clear();
                    if (embaotherLists != null) {
                        embaotherLists.clear();
                    }
                    int length = 0;
                    for (int i = 0; i < barBeanLists.size(); i++) {
                        List<NewCourseDetailsBean.AllClassBean.BarBean> barBeans = barBeanLists.get(i);
                        for (NewCourseDetailsBean.AllClassBean.BarBean barBean1 : barBeans) {
                            int downloadstatus = barBean1.getDownloadstatus();
                            if (downloadstatus == 0) {
                                length++;
                                embaotherLists.add(barBean1);
                            }
                        }

                        embaBeansLists.add(embaotherLists);
                    }
                    if (length > 0) {
                        showAlertView(length);
                    } else {
                        ToastUtil.showShortToast("当前无可下载视频");
                    }
                }
                break;
            case R.id.tv_allcheck:
                allSelect();
                break;
            // With nothing checked, it toasts and returns. Otherwise it shows the overlay and
            // sends one of four codes, chosen by the select-all checkbox and the visible tab. The
            // overlay is hidden in reFreshData once the manager reports each deletion.
            case R.id.tv_delete:
                try {
                    if (positionSet.size() == 0) {
                        ToastUtil.showShortToast("当前无选中项");
                        return;
                    }
                    loading_rl.setVisibility(View.VISIBLE);
                    if (cb_allcheck.isChecked() && isShowLeft()) {
                        Message msg = Message.obtain();
                        msg.what = DELETE_DOWNLOADING_LIST;
                        playerHandler.sendMessage(msg);
                    } else if (cb_allcheck.isChecked() && !isShowLeft()) {
                        Message msg = Message.obtain();
                        msg.what = DELETE_DOWNLOADED_COURSE_LIST;
                        playerHandler.sendMessage(msg);
                    } else if (!cb_allcheck.isChecked() && isShowLeft()) {
                        Message msg = Message.obtain();
                        msg.what = DELETE_ITEM_DOWNLOADING;
                        playerHandler.sendMessage(msg);
                    } else if (!cb_allcheck.isChecked() && !isShowLeft()) {//对item进行了选择
                        Message msg = Message.obtain();
                        msg.what = DELETE_ITEM_DOWNLOADED_COURSE;
                        playerHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Drives the visible tab from the select-all checkbox. Selecting marks every row and adds
     * every index, so four rows give {0, 1, 2, 3}. Deselecting unmarks the rows and removes
     * indices 0 to size-1.
     */
    private void allSelect() {
        if (isShowLeft()) {
            if (downloadingList == null) {
                return;
            }
            if (!cb_allcheck.isChecked()) {
                //选中后的逻辑
                for (int i = 0; i < downloadingList.size(); i++) {
                    downloadingList.get(i).setSelect(true);
                    positionSet.add(i);
                }
                downloadingAdapter.notifyDataSetChanged();
                cb_allcheck.setChecked(true);
                tv_allcheck.setText("取消全选");
            } else {
                //取消选中后的逻辑
                for (int j = 0; j < downloadingList.size(); j++) {
                    downloadingList.get(j).setSelect(false);
                    positionSet.remove(j);
                }
                downloadingAdapter.notifyDataSetChanged();
                cb_allcheck.setChecked(false);
                tv_allcheck.setText("全选");
            }
        } else {
            if (downloadedList == null) {
                return;
            }
            if (!cb_allcheck.isChecked()) {
                //选中后的逻辑
                for (int i = 0; i < downloadedList.size(); i++) {
                    downloadedList.get(i).setSelect(true);
                    positionSet.add(i);
                }
                downloadedAdapter.notifyDataSetChanged();
                cb_allcheck.setChecked(true);
                tv_allcheck.setText("取消全选");
            } else {
                //取消选中后的逻辑
                for (int j = 0; j < downloadedList.size(); j++) {
                    downloadedList.get(j).setSelect(false);
                    positionSet.remove(j);
                }
                downloadedAdapter.notifyDataSetChanged();
                cb_allcheck.setChecked(false);
                tv_allcheck.setText("全选");
            }
        }
    }

    /**
     * Builds the source passed to prepareDownload for one video id. The region and credential
     * fields are set to the same constants for every vid.
     */
    private VidSts getSts(String vid) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        vidSts.setRegion("cn-shanghai");
        vidSts.setAccessKeyId("YOUR_ACCESS_KEY_ID");
        vidSts.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
        vidSts.setSecurityToken("YOUR_SECURITY_TOKEN");
        return vidSts;
    }

    private static final String DOWNLOAD_ERROR_KEY = "error_key";
    private static final int DOWNLOAD_ERROR = 1;
    /**
     * LOADINGING only shows the loading indicator. The id it reads from msg.obj does not affect
     * anything.
     */
    private static final int LOADINGING = 2;
    private static final int LOADALL = 3;

    /**
     * Inner, non-static class, so it can call showLoading and reach the activity's fields
     * directly. The weak reference only decides whether a message is handled. The deletion cases
     * repeat updateDelete.
     */
    private class PlayerHandler extends Handler {
        private final WeakReference<VideoDownloadManagerActivity> mActivty;

        public PlayerHandler(VideoDownloadManagerActivity activity) {
            mActivty = new WeakReference<VideoDownloadManagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final VideoDownloadManagerActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                switch (msg.what) {
                    case DOWNLOAD_ERROR:
                        ToastUtils.show(activity, msg.getData().getString(DOWNLOAD_ERROR_KEY));
                        break;
                    case LOADINGING:
                        showLoading();
                        String id = (String) msg.obj;

                        break;
                    case DELETE_DOWNLOADING_LIST:
                        // Deletes the file of every in-progress row. The rows themselves go later,
                        // when onDelete reaches reFreshData.
                        deleteByVID(downloadingList);
                        break;
                    case DELETE_DOWNLOADED_COURSE_LIST:
                        deleteByCourseid(downloadedList);
                        break;
                    case DELETE_ITEM_DOWNLOADING:
                        // Turns the checked positions into beans before deleting, because the list
                        // can change as deletion callbacks arrive.
                        HashSet<MicDownloadMediaInfo> tempSet = new HashSet<>();
                        int position;
                        Iterator<Integer> keyIterator = positionSet.iterator();
                        while (keyIterator.hasNext()) {
                            position = keyIterator.next();
                            MicDownloadMediaInfo mediaInfo = downloadingAdapter.getItem(position);
                            tempSet.add(mediaInfo);
                        }
                        for (MicDownloadMediaInfo t : tempSet) {
                            DownloadMediaInfo mediaInfo = t.getDownloadMediaInfo();
                            downloadManager.deleteFile(mediaInfo);
                        }
                        positionSet.clear();
                        break;
                    // Each checked completed row deletes its whole course, since completed rows
                    // stand for courses.
                    case DELETE_ITEM_DOWNLOADED_COURSE:
                        HashSet<MicDownloadMediaInfo> tempSet2 = new HashSet<>();
                        int position2;
                        Iterator<Integer> keyIterator2 = positionSet.iterator();
                        while (keyIterator2.hasNext()) {
                            position2 = keyIterator2.next();
                            MicDownloadMediaInfo mediaInfo = downloadedAdapter.getItem(position2);
                            tempSet2.add(mediaInfo);
                        }
                        for (MicDownloadMediaInfo t2 : tempSet2) {
                            DownloadMediaInfo mediaInfo = t2.getDownloadMediaInfo();
                            deleteByCourseid(mediaInfo);
                        }
                        positionSet.clear();
                        break;
                    case LOADALL:
                        // Prepares every row gathered by the last "download all" click and marks
                        // it 1 right away, so a second confirmation before the callbacks arrive
                        // skips them.
                        String s = pageType;
                        if ("read".equals(s)) {
                            for (int i = 0; i < otherLists.size(); i++) {
                                PlayVideoPageBean.CourselistBean bean = otherLists.get(i);
                                downloadManager.prepareDownload(getSts(bean.getUrl()), bean.getTitle(), courseId, courseCover, courseTeacherInfo,courseTitle,bean.getItemid(), bean.getPagetype(), bean.getTime(), "", "");
                                bean.setDownloadstatus(1);
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("emba".equals(s)) {
                            for (int i = 0; i < embaotherLists.size(); i++) {
                                NewCourseDetailsBean.AllClassBean.BarBean barBean = embaotherLists.get(i);
                                downloadManager.prepareDownload(getSts(barBean.getContent()), barBean.getTitle(), courseId, courseCover,courseTeacherInfo,courseTitle, barBean.getItemid(), barBean.getPagetype(), barBean.getTotaltime(), barBean.getSection(), courseModel);
                                barBean.setDownloadstatus(1);
                            }
                            extendableListViewAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }


    /**
     * The message shows the count passed in. "再想想" only closes the dialog. The dialog cannot be
     * cancelled by the back key or a touch outside, so one of the two buttons has to be chosen.
     */
    private void showAlertView(int len) {//选择课程提示框
        final UIAlertView dialog = new UIAlertView(this, "提示", "确定要下载" + len + "条课程视频么", "再想想", "确认");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                showLoading();
                Message message = Message.obtain();
                // The handler then prepares every row collected by the "download all" click.
                message.what = LOADALL;
                playerHandler = new PlayerHandler(VideoDownloadManagerActivity.this);
                playerHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same confirmation pattern for deletion, except that "确认" shows "正在删除" and calls updateDelete
     * directly instead of going through the handler.
     */
    private void showDeleteAlertView(final int flag) {
        final UIAlertView dialog = new UIAlertView(this, "提示", "是否确认删除", "再想想", "确认");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                showLoading("正在删除");
                updateDelete(flag);
            }
        });
    }

    /**
     * Performs the same four deletions as PlayerHandler's cases, keyed by the same codes.
     */
    private void updateDelete(int flag) {

        switch (flag) {
            case DELETE_DOWNLOADING_LIST:
                deleteByVID(downloadingList);
                break;
            case DELETE_DOWNLOADED_COURSE_LIST:
                deleteByCourseid(downloadedList);
                break;
            case DELETE_ITEM_DOWNLOADING:
                HashSet<MicDownloadMediaInfo> tempSet = new HashSet<>();
                Iterator<Integer> keyIterator = positionSet.iterator();
                int position;
                while (keyIterator.hasNext()) {
                    position = keyIterator.next();
                    MicDownloadMediaInfo mediaInfo = downloadingAdapter.getItem(position);
                    tempSet.add(mediaInfo);
                }
                for (MicDownloadMediaInfo t : tempSet) {
                    DownloadMediaInfo mediaInfo = t.getDownloadMediaInfo();
                    downloadManager.deleteFile(mediaInfo);
                }
                positionSet.clear();
                break;
            case DELETE_ITEM_DOWNLOADED_COURSE:
                HashSet<MicDownloadMediaInfo> tempSet2 = new HashSet<>();
                int position2;
                Iterator<Integer> keyIterator2 = positionSet.iterator();
                while (keyIterator2.hasNext()) {
                    position2 = keyIterator2.next();
                    MicDownloadMediaInfo mediaInfo = downloadedAdapter.getItem(position2);
                    tempSet2.add(mediaInfo);
                }
                for (MicDownloadMediaInfo t2 : tempSet2) {
                    DownloadMediaInfo mediaInfo = t2.getDownloadMediaInfo();
                    deleteByCourseid(mediaInfo);
                }
                positionSet.clear();
                break;
        }
    }

    /**
     * Goes through every completed record and removes a preference key made of this course id, the
     * record's section and the first character of the record's title. That removal also happens
     * for records of other courses. Only records whose course id matches have their files deleted.
     * For example, course "12", section "3" and title "Lesson" give the key "123L".
     */
    public void deleteByCourseid(DownloadMediaInfo mediaInfo) {
        //查询下载完毕的视频数据列表
        List<DownloadMediaInfo> list = micDatabaseManager.selectCompletedListData();
        String current_courseId = mediaInfo.getCourseId();
        for (int i = 0; i < list.size(); i++) {
            DownloadMediaInfo downloadMediaInfo = list.get(i);
            String key = current_courseId + downloadMediaInfo.getSection() + downloadMediaInfo.getTitle().substring(0, 1);
            // 移除本地缓存中对应的键
            sp.edit().remove(key).apply();
            if (downloadMediaInfo.getCourseId().equals(current_courseId)) {
                downloadManager.deleteFile(downloadMediaInfo);
            }
        }
    }

    /**
     * Repeats the single-record deletion for each selected row against one database snapshot.
     * positionSet is cleared inside the outer loop, so it is empty after the first row.
     */
    public void deleteByCourseid(List<MicDownloadMediaInfo> selectMediaInfos) {
        //查询下载完毕的视频数据列表
        List<DownloadMediaInfo> list = micDatabaseManager.selectCompletedListData();
        for (int i = 0; i < selectMediaInfos.size(); i++) {
            DownloadMediaInfo selectMediaInfo = selectMediaInfos.get(i).getDownloadMediaInfo();
            String current_courseId = selectMediaInfo.getCourseId();
            for (int j = 0; j < list.size(); j++) {
                DownloadMediaInfo downloadMediaInfo = list.get(j);
                String key = current_courseId + downloadMediaInfo.getSection() + downloadMediaInfo.getTitle().substring(0, 1);
                // 移除本地缓存中对应的键
                sp.edit().remove(key).apply();
                if (downloadMediaInfo.getCourseId().equals(current_courseId)) {
                    downloadManager.deleteFile(downloadMediaInfo);
                }
            }
            positionSet.clear();
        }
    }

    /**
     * Deletes the file for each row given. The rows stay until the manager's onDelete removes them
     * through reFreshData.
     */
    public void deleteByVID(List<MicDownloadMediaInfo> selectMediaInfos) {
        for (int i = 0; i < selectMediaInfos.size(); i++) {
            DownloadMediaInfo downloadMediaInfo = selectMediaInfos.get(i).getDownloadMediaInfo();
            downloadManager.deleteFile(downloadMediaInfo);
        }
        positionSet.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the free space shown in space_ll each time the screen comes back to the
        // front.
        caculationCache();
    }

    @Override
    protected void onDestroy() {
        // Stops network watching before the activity is torn down, since it was started in init.
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        super.onDestroy();
    }

    //检测权限
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Passed to PermissionUtils in init and compared again in onRequestPermissionsResult.
     */
    private int PERMISSION_REQUEST_CODE = 1002;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any requested permission is denied, a dialog explains where to enable storage access.
        // An empty results array leaves the flag true, so no dialog appears.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean permissionsAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionsAllGranted = false;
                    break;
                }
            }
            if (!permissionsAllGranted) {
                showPermissionDialog("应用中的下载视频功能需要访问 \"外部存储器读写权限\"，请到 \"应用信息 -> 权限管理\" 中设置！");
            }
        }
    }
}
