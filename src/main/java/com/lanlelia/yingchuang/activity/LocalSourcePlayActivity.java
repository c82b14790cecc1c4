/*
 * Lists the finished offline videos of one course, loaded from LitePal rows with Status "5", plays
 * a tapped one in the player view at full screen, and lets the user select and delete entries.
 * Each video's last position is kept in a per-user SharedPreferences file under the key courseid +
 * section + first character of title. onPrepared seeks back to that position, and seekComplete
 * gates every save so the restored position is not overwritten before the seek lands. A delete
 * click posts a message to MyHandler, which clears the saved positions and asks the download
 * manager to delete files. The manager's onDelete reaches reFreshData through
 * MyDownloadInfoListener, which drops the row. positionSet holds the selected row indexes and is
 * shared with the adapter.
 */
package com.lanlelia.yingchuang.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.DownloadedVideoAdapter;
import com.lanlelia.yingchuang.download.DownloadMediaInfo;
import com.lanlelia.yingchuang.download.MicDownloadInfoListener;
import com.lanlelia.yingchuang.download.MicDownloadManager2;
import com.lanlelia.yingchuang.download.MicDownloadMediaInfo;
import com.lanlelia.yingchuang.download.OnItemListener;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.ScreenStatusController;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.BaseTitle;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

/**
 * 本地视频播放（离线下载好的视频）
 */
public class LocalSourcePlayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Fields bound by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_allcheck)
    TextView tv_allcheck;
    @BindView(R.id.cb_allcheck)
    CheckBox cb_allcheck;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.loading_rl)
    RelativeLayout loading_rl;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.id_basetitle)
    BaseTitle baseTitle;
    DownloadedVideoAdapter adapter;
    /**
     * Indexes of the selected rows in lists. The same set is handed to the adapter, so the
     * checkbox callbacks and the delete paths see one selection.
     */
    private HashSet<Integer> positionSet;
    /**
     * Rows shown by the adapter, in itemid order. The adapter is built on this list and
     * reFreshData removes rows from it after each file deletion.
     */
    List<MicDownloadMediaInfo> lists = new ArrayList<>();
    /**
     * Playback keys (courseid + section + first title character) for every row loaded in initData,
     * read by deleteAllHistory to clear all saved positions.
     */
    private ArrayList arrayList;
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Set only by onPlayStateSwitch from the play button's reported state.
     */
    private boolean isPlay;//视频播放为true，视频暂停为false
    private int currentPosition;//当前播放位置
    private ScreenStatusController mScreenStatusController;//监听锁屏状态
    private String courseid;
    private boolean clickTVBtn;
    private Dialog loadingDialog;

    /**
     * Preferences file named "local" + user id, so saved positions are separate per user. editor
     * is created once and reused by the save paths.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    private boolean connectdeviceName;
    private String model;
    /**
     * section + first title character of the video now playing, set on item click; null until the
     * first click.
     */
    private String keyStr;

    private boolean isHaveLimit;//判断是否是会员
    private MicDownloadManager2 downloadManager;

    private TimerTask task;
    private Timer timer;
    /**
     * Saves are skipped while this is 0. It becomes 1 after the seek to the saved position
     * finishes, or at once when there is nothing to seek to.
     */
    private int seekComplete = 0;//0表示还未完成调至上次播放位置操作  1表示快进完成
    private MyHandler myHandler;
    /**
     * Records which delete path last ran; the two constants below are its only values.
     */
    private String deleteType;//当前删除的类型
    private final String DELETE_ALL_LIST = "flag1";
    private final String DELETE_ITEM_LIST = "flag2";


    /**
     * 判断特殊手机
     */
    private boolean isStrangePhone() {
        // Returns true only for the listed DEVICE values, two of them also matched on
        // MANUFACTURER. On these devices onCreate skips the theme and landscape mode skips the
        // fullscreen and immersive flags.
        if (Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes") || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
                || (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"))) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView so that the layout is
        // inflated with it.
        if (isStrangePhone()) {
        } else {
            setTheme(R.style.ThemeActivity);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_source_play);
        ButterKnife.bind(this);

        // arrayList must exist before initData, which fills it with playback keys.
        arrayList = new ArrayList();
        arrayList.clear();

        //初始化播放纪录信息
        sp = getSharedPreferences("local" + AppSetting.getUserId(), MODE_PRIVATE);
        // sp and editor must be ready before initData, because initAdapter passes sp to the
        // adapter.
        editor = sp.edit();
        courseid = getIntent().getStringExtra("courseid");
        model = getIntent().getStringExtra(Constants.EXTRA_COURSE_MODEL);
        isHaveLimit = AppSetting.getInstance().getLimit(this, courseid, model);
        downloadManager = MicDownloadManager2.getInstance(getApplicationContext());
        // The listener holds this activity weakly. Its onDelete drives reFreshData once each file
        // deletion finishes.
        downloadManager.setDownloadInfoListener(new MyDownloadInfoListener(this));
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        // Created before initData so that the adapter receives this same set.
        positionSet = new HashSet<>();
        initView();
        initVideoPlayer();
        initData(courseid);
        setlisteners();
        // Created here, before any delete click can post to it.
        myHandler=new MyHandler();
        avi.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position when leaving the screen; nothing is written unless seekComplete is 1.
        saveHistoryRecord();
    }

    /**
     * 删除当前选中的
     *
     * @param downloadMediaInfo
     */
    private void reFreshData(DownloadMediaInfo downloadMediaInfo) {
        // Matches rows by title rather than object identity, so every row titled like the deleted
        // item is removed.
        if (!lists.isEmpty()) {
            for (int i = 0; i < lists.size(); i++) {
                DownloadMediaInfo info = lists.get(i).getDownloadMediaInfo();
                if (downloadMediaInfo.getTitle().equals(info.getTitle())) {
                    adapter.deleteData(lists.get(i));
                }
            }
        }
        // When the last row is gone, an empty view replaces the list and any leftover selection
        // indexes are dropped.
        if (lists.isEmpty()) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            TextView text = (TextView) emptyView.findViewById(R.id.content);
            text.setText("没有相关视频");
            positionSet.clear();
            adapter.setEmptyView(emptyView);
        }
        ToastUtil.showShortToast("删除成功");
        // Hides the overlay that onClick showed before posting the delete message.
        loading_rl.setVisibility(View.GONE);
    }

    /**
     * 启动定时器  每隔10秒保存一次记录
     */
    private void openTimer() {
        task = new TimerTask() {
            @Override
            public void run() {
                saveHistoryRecord();
            }
        };
        timer = new Timer();
        // First save after 3000 ms, then one every 10000 ms on the Timer's background thread;
        // saveHistoryRecord uses commit, so the write finishes on that thread.
        timer.schedule(task, 3000, 10000);
    }

    private void setlisteners() {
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
     * 更改当前的编辑状态
     */
    private void updateEditView() {
        // The mode is read from the title's right-hand text: "编辑" enters edit mode and "取消" leaves
        // it. Any other text does nothing.
        String rightStr = baseTitle.getRightStr().toString();
        if ("编辑".equals(rightStr)) {
            baseTitle.setRightStr("取消");
            bottom_ll.setVisibility(View.VISIBLE);
            adapter.isEdit(true);
            adapter.notifyDataSetChanged();
        } else if ("取消".equals(rightStr)) {
            baseTitle.setRightStr("编辑");
            tv_allcheck.setText("全选");
            cb_allcheck.setChecked(false);
            bottom_ll.setVisibility(View.GONE);

            // The selected items are collected first so that each one's select flag is cleared
            // before positionSet is emptied. Once the indexes are gone, the items could no longer
            // be found.
            HashSet<MicDownloadMediaInfo> ds=new HashSet<>();
            adapter.isEdit(false);
            Iterator<Integer> it = positionSet.iterator();
            while (it.hasNext()) {
                int pos = it.next();
                ds.add(adapter.getItem(pos));
            }
            Iterator<MicDownloadMediaInfo> iterator = ds.iterator();
            while (iterator.hasNext()){
                MicDownloadMediaInfo next = iterator.next();
                next.setSelect(false);
            }
            positionSet.clear();
            adapter.notifyDataSetChanged();
        }


    }

    private void initData(String courseid) {
        List<DownloadMediaInfo> info = new ArrayList<>();
        //取出对应的离线信息
        info.addAll(LitePal.where("courseid=? and Status = ?", courseid, "5").order("itemid asc").find(DownloadMediaInfo.class));
        for (DownloadMediaInfo downloadMediaInfo : info) {
            MicDownloadMediaInfo mediaInfo = new MicDownloadMediaInfo();
            mediaInfo.setDownloadMediaInfo(downloadMediaInfo);
            lists.add(mediaInfo);
        }
        initAdapter();
        adapter.notifyDataSetChanged();
        // Builds the same key that the play and delete paths use. For example, courseid "c7",
        // section "s2" and title "Lesson" give "c7s2L". Titles must be non-empty, because
        // substring(0, 1) throws on an empty string.
        for (MicDownloadMediaInfo list : lists) {
            String s = list.getDownloadMediaInfo().getSection();
            String c = list.getDownloadMediaInfo().getTitle().substring(0, 1);
            String all = courseid + s + c;
            arrayList.add(all);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        adapter = new DownloadedVideoAdapter(lists, positionSet, sp, courseid);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemListener(new OnItemListener() {
            @Override
            public void checkBoxClick(int position) {
                addOrRemove(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with pagetype 0 play for everyone; all other rows need isHaveLimit to
                // be true.
                DownloadMediaInfo downloadMediaInfo = lists.get(position).getDownloadMediaInfo();
                int pagetype = downloadMediaInfo.getPagetype();
                if (pagetype==0||isHaveLimit) {
                    String section = downloadMediaInfo.getSection();
                    String c = downloadMediaInfo.getTitle().substring(0, 1);
                    keyStr =  section+ c;
                    // Resetting seekComplete blocks saves until the new video has reached its
                    // saved position. The position read here is 0 when no key exists.
                    seekComplete = 0;
                    currentPosition = sp.getInt(courseid + keyStr, 0);
                    changePlayLocalSource(downloadMediaInfo.getSavePath(), downloadMediaInfo.getTitle());
                    baseTitle.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full, false);
                }else {
                    ToastUtil.showShortToast("会员才可以观看视频");
                }
            }
        });
    }

    private void addOrRemove(int position) {
        // Unticking one row also clears the select-all checkbox, so a later delete takes the
        // partial path.
        if (positionSet.contains(position)) {
            positionSet.remove(position);
            cb_allcheck.setChecked(false);
            tv_allcheck.setText("全选");
        } else {
            positionSet.add(position);
        }
    }

    private void initView() {
        // Re-reads the two views by id after ButterKnife has bound them.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        baseTitle = (BaseTitle) findViewById(R.id.id_basetitle);

    }

    private void initVideoPlayer() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setTitleBarCanShow(true);
        mAliyunVodPlayerView.setTheme(Theme.Orange);
        mAliyunVodPlayerView.setCirclePlay(false);
        // Offline files need no network checks, so the player's network watcher is stopped here
        // and again on every source change.
        mAliyunVodPlayerView.stopNetWatch();//离线播放关闭网络检测
        mAliyunVodPlayerView.dismisstipview();
        //准备完成监听
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));

        //播放完成监听
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));

        //快进完成监听
        mAliyunVodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Marks the restore seek as done, so this and all later saves write the real
                // position.
                seekComplete = 1;
                saveHistoryRecord();
            }
        });

        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });

        //关闭native的日志
        mAliyunVodPlayerView.disableNativeLog();

        //监听锁屏状态
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }
        });
        mScreenStatusController.startListen();
        // Casting from this screen is refused with a message.
        mAliyunVodPlayerView.setOnTVClickListener(new AliyunVodPlayerView.OnTVListener() {
            @Override
            public void onTVClick() {
                ToastUtil.showShortToast("缓存视频暂不支持投屏");
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientation changes go through updatePlayerViewMode, which also saves the position
        // when returning to portrait.
        updatePlayerViewMode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allcheck:
                allSelect();
                break;
            case R.id.tv_delete:
                // An empty selection only shows a message; no overlay or message is sent.
                if (positionSet.size() == 0) {
                    ToastUtil.showShortToast("当前无选择项");
                    return;
                }
                //删除选中的视频
                if (cb_allcheck.isChecked()) {
                    loading_rl.setVisibility(View.VISIBLE);
                    Message message = Message.obtain();
                    message.what=1;//删除全部
                    myHandler.sendMessage(message);
                } else {
                    loading_rl.setVisibility(View.VISIBLE);
                    Message message = Message.obtain();
                    message.what=2;//删除部分
                    myHandler.sendMessage(message);
                }
                break;
        }

    }

    /**
     * 显示加载进度条
     *
     * @param message
     */
    public void showLoading(String message) {
        // With no dialog, one is created and shown, and the isShowing check below then returns. A
        // dialog that exists but was dismissed is replaced by a new one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, message, true, null);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialog.show(this, message, true, null);
    }

    /**
     * 消失加载进度条
     */
    public void dismissLoading() {
        // Safe to call when no dialog was ever created.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示默认的加载进度条
     */
    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * 显示提示框
     */
    private void showDeleteAlertView(String flag) {
        // Confirms before deleting. The right button runs the same work as MyHandler for the given
        // flag, and the left button only closes the dialog.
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
                //删除操作
                dialog.dismiss();
                showLoading("要删除");
                switch (flag) {
                    case DELETE_ALL_LIST:
                        deleteType = DELETE_ALL_LIST;
                        deleteAllHistory();
                        delete(lists);
                        break;
                    case DELETE_ITEM_LIST:
                        deleteType = DELETE_ITEM_LIST;
                        HashSet<MicDownloadMediaInfo> ds=new HashSet<>();
                        Iterator<Integer> it = positionSet.iterator();
                        while (it.hasNext()) {
                            int pos = it.next();
                            ds.add(adapter.getItem(pos));
                        }

                        for (MicDownloadMediaInfo beans:ds){
                            // Same key format as initData, so removing it clears that video's
                            // saved position.
                            String key = beans.getDownloadMediaInfo().getSection()+ beans.getDownloadMediaInfo().getTitle().substring(0, 1);

                            key = courseid + key;
                            sp.edit().remove(key).apply();
                            delete(beans.getDownloadMediaInfo());
                        }
                        positionSet.clear();
                        break;
                }
            }
        });

    }

    /**
     * 删除历史记录（清空所有缓存的列表才会删除缓存）
     */
    private void deleteAllHistory() {
        try {
            // Removes every key collected in initData, then empties the list. Any exception is
            // printed and the remaining keys are kept.
            for (int i = 0; i < arrayList.size(); i++) {
                String key = arrayList.get(i).toString();
                sp.edit().remove(key).apply();
            }
            arrayList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delete(List<MicDownloadMediaInfo> list) {
        // A copy is walked: each deleteFile reports onDelete, and reFreshData takes the row out of list.
        list = new ArrayList<>(list);
        for (int i = 0; i < list.size(); i++) {
            DownloadMediaInfo downloadMediaInfo = list.get(i).getDownloadMediaInfo();
            downloadManager.deleteFile(downloadMediaInfo);
        }
    }

    /**
     * Deletes one file; the row leaves the list only when the manager reports onDelete.
     */
    private void delete(DownloadMediaInfo beans) {
            downloadManager.deleteFile(beans);
    }

    /**
     * 全选/取消全选
     */
    private void allSelect() {
        // The checkbox state is read before it is flipped. Unchecked means select all rows;
        // checked means clear them all.
        if (lists == null)
            return;
        if (!cb_allcheck.isChecked()) {
            //全选
            for (int i = 0; i < lists.size(); i++) {
                MicDownloadMediaInfo listInfo = lists.get(i);
                listInfo.setSelect(true);
                // Indexes are added as 0 to size - 1. For 4 rows, positionSet becomes {0, 1, 2,
                // 3}.
                positionSet.add(i);
            }
            adapter.notifyDataSetChanged();
            // 把CheckBox设为选中状态
            cb_allcheck.setChecked(true);
            tv_allcheck.setText("取消全选");
        } else {
            //取消全选
            for (int i = 0; i < lists.size(); i++) {
                MicDownloadMediaInfo listInfo = lists.get(i);
                listInfo.setSelect(false);
                positionSet.remove(i);
            }
            adapter.notifyDataSetChanged();
            // 把CheckBox设为不选中状态
            cb_allcheck.setChecked(false);
            tv_allcheck.setText("全选");
        }
    }

    /**
     * The player is given wrapper listeners that hold the activity only weakly. A callback that
     * arrives after the activity has been collected is dropped.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<LocalSourcePlayActivity> activityWeakReference;

        public MyPrepareListener(LocalSourcePlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            LocalSourcePlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<LocalSourcePlayActivity> activityWeakReference;

        public MyCompletionListener(LocalSourcePlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            LocalSourcePlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<LocalSourcePlayActivity> weakReference;

        MyPlayStateBtnClickListener(LocalSourcePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(int playerState) {
            LocalSourcePlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    private void onPrepared() {
        // A positive position triggers a seek, and seekComplete is set later by the seek-complete
        // listener. Zero marks it complete at once. A negative value leaves saves blocked.
        if (currentPosition > 0) {
            Toast.makeText(this, "已为您定位到上次播放位置", Toast.LENGTH_SHORT).show();
            mAliyunVodPlayerView.seekTo(currentPosition);
        } else if (currentPosition == 0) {
            seekComplete = 1;
        }
    }

    private void onPlayStateSwitch(int playerState) {
        // State 3 clears isPlay and state 4 sets it; any other state leaves it unchanged.
        switch (playerState) {
            case 3:
                isPlay = false;
                break;
            case 4:
                isPlay = true;
                break;

        }
    }

    private void onCompletion() {

    }


    @Override
    public void onBackPressed() {
        // In landscape, back shrinks and stops the player instead of leaving the activity.
        if (Configuration.ORIENTATION_LANDSCAPE == SystemUtil.getScreamState(this)) {
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
            mAliyunVodPlayerView.onStop();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 根据屏幕方向更新播放器布局
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            // Portrait means playback is left. The position is saved only if the restore seek had
            // finished, and then the player is hidden and stopped.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                baseTitle.setVisibility(View.VISIBLE);
                if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
                    if (seekComplete == 1) {
                        currentPosition = mAliyunVodPlayerView.getCurrentPosition();
                        editor.putInt(courseid + keyStr, currentPosition);
                        editor.apply();
                    }
                }
                mAliyunVodPlayerView.setVisibility(View.GONE);
                mAliyunVodPlayerView.onStop();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//显示状态栏
                LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Sizes the player at 16:9 from the screen width. For a width of 1080 px the
                // height is 9 * 1080 / 16 = 607.5, cast to 607.
                localLayoutParams.height = (int) (9.0F * ScreenUtils.getWidth(this) / 16.0F);
                localLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The listed devices stay out of fullscreen and immersive mode; every device gets
                // a player that fills the parent.
                if (isStrangePhone()) {
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
                    //隐藏虚拟按键
                    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    mAliyunVodPlayerView.setSystemUiVisibility(flags);
                }
                LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                localLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                localLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * 设置本地播放视频源
     */
    private void changePlayLocalSource(String path, String videoName) {
        // The downloaded file's save path is used as the URI, so playback reads the local file.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(path);
        urlSource.setTitle(videoName);
        mAliyunVodPlayerView.setTitleBarCanShow(true);
        mAliyunVodPlayerView.hideDanmakuView();
        mAliyunVodPlayerView.setTitleBarCanShow(true);
        mAliyunVodPlayerView.setLocalSource(urlSource);
        mAliyunVodPlayerView.stopNetWatch();
    }


    /**
     * 本地存储播放历史
     */
    public void saveHistoryRecord() {
        // Writes nothing before the restore seek has finished, which also covers the case where
        // keyStr is still null because no video has been chosen.
        if (mAliyunVodPlayerView != null && seekComplete == 1) {
            currentPosition = mAliyunVodPlayerView.getCurrentPosition();
            editor.putInt(courseid + keyStr, currentPosition);
            editor.commit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the screen and call listeners and releases the player, then cancels the save timer
        // and its task.
        mScreenStatusController.stopListen();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        if (task!=null){
            task.cancel();
            task=null;
        }
    }

    PhoneStateListener listener = new PhoneStateListener() {
        // True when a ringing call stopped a player that was playing. Only then is a member's
        // playback restarted after the call ends.
        private boolean pausedByCall = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // When a call ends, playback that the call stopped restarts only for members. A
                // ringing call stops the player for everyone.
                case TelephonyManager.CALL_STATE_IDLE://挂断电话
                    if (isHaveLimit) {
                        updatePlayerViewMode();
                        if (pausedByCall && mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility() == View.VISIBLE) {
                            mAliyunVodPlayerView.start();
                        }
                    }
                    pausedByCall = false;
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电了
                    if (mAliyunVodPlayerView != null) {
                        // Records whether the player was playing before it is stopped.
                        pausedByCall = mAliyunVodPlayerView.isPlaying();
                        mAliyunVodPlayerView.onStop();
                    }
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Created with the no-argument Handler constructor in onCreate, so messages are handled on the
     * main thread's looper. what 1 deletes everything and what 2 deletes the selection.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://删除全部
                    deleteType = DELETE_ALL_LIST;
                    deleteAllHistory();
                    delete(lists);
                    break;
                case 2://删除选中
                    // The selected items are gathered before any deletion, because reFreshData
                    // later changes lists and positions would no longer match.
                    HashSet<MicDownloadMediaInfo> ds=new HashSet<>();
                    Iterator<Integer> it = positionSet.iterator();
                    while (it.hasNext()) {
                        int pos = it.next();
                        ds.add(adapter.getItem(pos));
                    }

                    Iterator<MicDownloadMediaInfo> iterator = ds.iterator();
                    while (iterator.hasNext()){
                        MicDownloadMediaInfo beans = iterator.next();
                        String key = beans.getDownloadMediaInfo().getSection()+ beans.getDownloadMediaInfo().getTitle().substring(0, 1);
                        key = courseid+key;
                        // Clears the saved position of each selected video, then requests deletion
                        // of its file.
                        sp.edit().remove(key).apply();
                        delete(beans.getDownloadMediaInfo());
                    }
                    positionSet.clear();
                    break;
            }
        }
    }


    /**
     * Of all the download events, only onDelete acts, passing each deleted item to reFreshData
     * while the activity is still reachable.
     */
    private static class MyDownloadInfoListener implements MicDownloadInfoListener {
        private WeakReference<LocalSourcePlayActivity> weakReference;

        MyDownloadInfoListener(LocalSourcePlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared(DownloadMediaInfo info) {
        }

        @Override
        public void onAdd(DownloadMediaInfo info) {
        }

        @Override
        public void onStart(DownloadMediaInfo info) {
        }

        @Override
        public void onStop(DownloadMediaInfo info) {
        }

        @Override
        public void onProgress(DownloadMediaInfo info, int progress) {

        }

        @Override
        public void onDelete(DownloadMediaInfo info) {//删除一条数据
            LocalSourcePlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.reFreshData(info);
            }
        }

        @Override
        public void onDeleteAll() {
        }

        @Override
        public void onWait(DownloadMediaInfo info) {
        }

        @Override
        public void onError(DownloadMediaInfo info, ErrorCode code, String msg, String extra) {

        }

        @Override
        public void onCompletion(DownloadMediaInfo info) {
        }

        @Override
        public void onFileProgress(DownloadMediaInfo info) {

        }
    }
}
