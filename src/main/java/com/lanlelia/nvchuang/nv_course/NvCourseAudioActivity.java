/*
 * Shows a course audio screen and drives playback in NvCourseAudioService through a start command
 * and broadcasts. The screen has a header row (play button, time labels, seek bar, loading
 * spinner) placed above a comment list. onCreate binds the views, then initView builds the header,
 * then initData fills it; that order matters because initData uses the header views. Between
 * onStart and onStop a receiver gets the service's play-state, progress, buffer, close and stop
 * broadcasts plus connectivity changes, and updateProgress and updatePlayState turn such intents
 * into header updates. The start button's tag is shared state: "1" marks playing, null marks not
 * playing, and onClick chooses pause or play from it.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NvCourseAudioActivity extends BaseActivity2 implements View.OnClickListener, NvMediaRelativeLayout.NvMediaSizeChangeListener {
    /**
     * Registered only between onStart and onStop, so broadcasts sent while the activity is stopped
     * are not received.
     */
    private final BroadcastReceiver receiver = new PlaybackReceiver2(this);

    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.status_view_disable)
    View statusViewDisable;

    /**
     * Not bound by ButterKnife: like the other playback views below, it lives in the inflated
     * header and is looked up in initView.
     */
    Button startBtn;
    @BindView(R.id.nv_course_audio_main_rl)
    NvMediaRelativeLayout nvCourseAudioMainRl;
    @BindView(R.id.nv_course_audio_lv)
    ListView nvCourseAudioLv;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;

    @BindView(R.id.nv_media_toolbar_praise_counts_tv)
    TextView nvMediaToolbarPraiseCountsTv;
    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;
    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    // 音频服务
    private Intent serviceIntent;

    /**
     * Handed to the comments adapter, and sent messages 0 and 1 by onNetworkStateChanged.
     */
    private Handler handler = new UiHandler2(this);
    /**
     * False until the first progress update arrives; while it is false, startPlay swaps the start
     * button for the spinner.
     */
    private boolean loaded;
    Intent pauseIntent;
    private Intent playIntent;
    private String audioUrl;

    // 播放控件
    TextView currTimeTv;
    SeekBar seekBar;
    private TextView totalTimeTv;
    private ProgressBar progressBar;
    /**
     * Starts at "-1", which onClick treats as no network; "1" plays at once, and any other value
     * asks first through showFlowDialog.
     */
    String networkState;

    private NvMediaRelativeLayout mediaLayout;

    private NvCourseCommentsAdapter commentsAdapter;

    /**
     * Placeholder for both time labels until the service reports times.
     */
    static String emptyTime = "--:--";

    SimpleDateFormat timeFormat;
    /**
     * Duration in milliseconds taken from the first progress intent, or -1 while unknown.
     */
    int totalTime;
    private View detailToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_course_audio_view);
        // Binding must come before initView, which adds the header to the bound list view.
        ButterKnife.bind(this);

        // 初始化界面和数据
        initView();
        // Runs after initView because it sets text and backgrounds on the header views found
        // there.
        initData();
    }

    /**
     * An exception is printed and setup stops at that point, so fields set later, such as
     * commentsAdapter, can stay null.
     */
    private void initData() {
        try {
            networkState = "-1";
            totalTime = -1;
            // Shows minutes and seconds in UTC; updateProgress adds hours for audio of an hour or
            // more.
            timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Both intents are reused for every pause and resume; the service's receiver is
            // registered for both actions.
            pauseIntent = new Intent(MyApplication.ACTION_PAUSE);
            playIntent = new Intent(MyApplication.ACTION_PLAY);

            // 初始化播放时间、进度条显示信息和数据
            startBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
            currTimeTv.setText(emptyTime);
            totalTimeTv.setText(emptyTime);
            audioUrl = "http://mp3.haoduoge.com/s/2016-10-21/1477023940.mp3";

            // 初始化评论列表
            commentsAdapter = new NvCourseCommentsAdapter(this, handler);
            nvCourseAudioLv.setAdapter(commentsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // 初始化音频界面
            View view = View.inflate(this, R.layout.nv_course_audio_head_view, null);
            startBtn = (Button) view.findViewById(R.id.nv_course_audio_start_btn);
            currTimeTv = (TextView) view.findViewById(R.id.nv_course_audio_detail_curr_time_tv);
            totalTimeTv = (TextView) view.findViewById(R.id.nv_course_audio_detail_total_time_tv);
            progressBar = (ProgressBar) view.findViewById(R.id.nv_course_audio_detail_play_progress_bar);
            seekBar = (SeekBar) view.findViewById(R.id.nv_course_audio_detail_seek_bar);
            // The header is added before initData calls setAdapter, the order older ListView
            // versions require.
            nvCourseAudioLv.addHeaderView(view);
            startBtn.setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
            // Seeking stays off until updatePlayState reports that playback has started.
            seekBar.setEnabled(false);

            nvMediaToolbarSendBtn.setOnClickListener(this);

            // 初始化布局变化监听器
            mediaLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_audio_main_rl);
            // Size changes of this layout come back through onNetworkStateChanged.
            mediaLayout.setNvMediaListenner(this);

            // 初始化底部工具栏
            detailToolbar = findViewById(R.id.nv_course_audio_detail_toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 使用手机流量时询问是否继续播放
    private void showFlowDialog() {
        try {
            // confirmDialog comes from BaseActivity2; each button gets a listener object holding
            // this activity, so the choice is handled by those listeners.
            confirmDialog.showConfirm("提示", "您正在使用手机流量，确定继续播放？", "确定", "取消", true);
            confirmDialog.setCancelable(true);
            confirmDialog.getSureBtn().setOnClickListener(new ConfirmClickListener2(this));
            confirmDialog.getCancelBtn().setOnClickListener(new CancelClickListener2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startPlay() {
        try {
            // Until the first progress arrives, the button is replaced by the spinner;
            // updateProgress swaps them back.
            if (!loaded) {
                progressBar.setVisibility(View.VISIBLE);
                startBtn.setVisibility(View.GONE);
            }

            // The first call starts the service with the URL, which its onStartCommand uses to
            // prepare the player; later calls reach the running service with an ACTION_PLAY
            // broadcast instead.
            if (serviceIntent == null) {
                serviceIntent = new Intent(this, NvCourseAudioService.class);
                serviceIntent.putExtra(NvCourseAudioService.urlExtra, audioUrl);
                startService(serviceIntent);
            } else {
                sendBroadcast(playIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(MyApplication.ACTION_PLAY_STATE);
            filter.addAction(MyApplication.ACTION_PROGRESS);
            filter.addAction(MyApplication.ACTION_BUFFER);
            filter.addAction(MyApplication.ACTION_CLOSE);
            filter.addAction(MyApplication.ACTION_STOP);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            // Paired with the unregister calls in onStop, so receiver and EventBus registrations
            // stay balanced across each start and stop.
            registerReceiver(receiver, filter);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(receiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateProgress(Intent intent) {
        try {
            // The first progress intent marks the audio as loaded and puts the start button back
            // in place of the spinner.
            if (!loaded) {
                loaded = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                    startBtn.setVisibility(View.VISIBLE);
                }
            }

            // A null tag means the button still shows play; progress implies playback, so it
            // switches to pause and tags "1" so the next click pauses.
            if (startBtn.getTag() == null) {
                startBtn.setTag("1");
                startBtn.setBackgroundResource(R.drawable.uamp_ic_pause_white_24dp);
            }

            // A missing progress extra resets the bar to 0.
            seekBar.setProgress(intent.getIntExtra(NvCourseAudioService.progressExtra, 0));

            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The service sends the current time already formatted; if it is absent, the
                // placeholder is shown.
                currTimeTv.setText(extras.getString(NvCourseAudioService.currTimeExtra, emptyTime));
            }

            // The tag limits reading the total time to the first progress intent; later intents
            // leave the label alone.
            if (totalTimeTv.getTag() == null) {
                totalTimeTv.setTag("1");

                totalTime = intent.getIntExtra(NvCourseAudioService.totalTimeExtra, -1);
                if (-1 != totalTime) {
                    // Durations of an hour (3,600,000 ms) or more switch the formatter to
                    // HH:mm:ss, so 3,725,000 ms shows 01:02:05, while 125,000 ms stays mm:ss as
                    // 02:05.
                    if (totalTime >= 3600000) {
                        timeFormat.applyPattern("HH:mm:ss");
                    }
                    totalTimeTv.setText(timeFormat.format(new Date(totalTime)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isPlayExtra true gives the pause icon with tag "1" and enables seeking; false or missing
     * extras give the play icon with a null tag, which onClick reads as not playing. Seeking is
     * not turned off again.
     */
    final void updatePlayState(Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.getBoolean(NvCourseAudioService.isPlayExtra, false)) {
                    seekBar.setEnabled(true);

                    startBtn.setTag("1");
                    startBtn.setBackgroundResource(R.drawable.uamp_ic_pause_white_24dp);
                } else {
                    startBtn.setTag(null);
                    startBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
                }
            } else {
                startBtn.setTag(null);
                startBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.nv_course_audio_start_btn:
                    // Posted on every start-button click, whatever happens next; while registered,
                    // this activity receives it too in onMessageEvent.
                    CommentConstants commentConstants = new CommentConstants();
                    commentConstants.setId("1");
                    commentConstants.setType("1");
                    commentConstants.setState("1");
                    EventBus.getDefault().post(new DynamicEvent(commentConstants));

                    // Tag "1" means playing, so the click pauses; otherwise the network value
                    // chooses between a toast, playing at once, or asking first.
                    if ("1".equals(startBtn.getTag())) {
                        sendBroadcast(pauseIntent);
                    } else if ("-1".equals(networkState)) {
                        Toast.makeText(this, "没有网络 :(", Toast.LENGTH_LONG).show();
                    } else {
                        if ("1".equals(networkState)) {
                            startPlay();
                        } else {
                            showFlowDialog();
                        }
                    }
                    break;
                case R.id.nv_media_toolbar_send_btn:
                    // Only refreshes the comment list; the text in the comment field is not read
                    // here.
                    commentsAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because it shows a Toast, and only receives events between onStart
     * and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event){
        Toast.makeText(this, event.comment.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Called by the media layout when its size changes; true and false become handler messages 0
     * and 1.
     */
    @Override
    public void onNetworkStateChanged(boolean expanded) {
        if (expanded) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }
}
