/*
 * Plays a reading-club issue's episodes as video. onCreate binds the views, fills the header and
 * the episode list through ReadMettingInfoActivity.showIssue, and registers on EventBus. Each
 * VideoIdEvent then hands its vid to the player view. The activity's onResume, onStop and
 * onDestroy each call the player view's matching method.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanlelia.nvchuang.yc_minmba.event.VideoIdEvent;
import com.lanlelia.yingchuang.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A reading-club issue as video (extras from ReadMettingAdapter): the issue header, its episode list, and
 * the player, which plays the episode the list announces.
 */
public class ReadMettingVideoActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.video_view)
    AliyunVodPlayerView videoView;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.nv_course_store_item_pic_iv)
    ImageView coverIv;
    @BindView(R.id.classnum)
    TextView classnum;
    @BindView(R.id.price)
    TextView price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_metting_issue_view);
        // Binding must come before any field is used, because the fields below are null until
        // then.
        ButterKnife.bind(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        leftBtn.setOnClickListener(this);
        // Auto-play is set before any source arrives, so it applies to every vid that onEvent
        // sets.
        videoView.setAutoPlay(true);
        ReadMettingInfoActivity.showIssue(this, coverIv, middleTv, classnum, price);
        // Registered after showIssue; events posted before registration are not received.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN delivers the event on the main thread, which matters because setVidSts changes a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoIdEvent event) {
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(event.getVideoId());
        videoView.setVidSts(vidSts);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the player is torn down, so no event reaches a destroyed player
        // view.
        EventBus.getDefault().unregister(this);
        videoView.onDestroy();
        super.onDestroy();
    }
}
