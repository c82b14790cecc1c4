/*
 * Shows one live-playback page: a title, a zoomable image downloaded from a URL, and a list of
 * other playbacks, all parsed from a JSON string passed in the fragment arguments under
 * "PageBeanJson". createView inflates the layout and finds the image view, and init builds the
 * adapter before parsing, because parsing refills the adapter's list and notifies it. The image
 * URL is kept in a field so that a return to portrait can download and show it again.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.res.Configuration;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.PlaybackAdaper;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.inner.CourseClickListenr;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveplaybackFragment  extends BaseFragment {
    /**
     * The share row's click handler calls this directly, so it must be set through
     * setCourseClickListenr before the first tap.
     */
    CourseClickListenr courseClickListenr;
    RecyclerView recyclerView;
    PlaybackAdaper adapter;
    /**
     * The adapter is built around this same list object, so initPage refills it in place with
     * clear and addAll rather than assigning a new list.
     */
    List<LivePlaybacklistBean.AllbackBean> list=new ArrayList<>();
    TextView tv_content1;
    LinearLayout share_ll;
    private SubsamplingScaleImageView imageview;
    /**
     * Null until initPage sees result "0"; onConfigurationChanged downloads the image again from
     * this value.
     */
    private String url;

    public void setCourseClickListenr(CourseClickListenr courseClickListenr) {
        this.courseClickListenr = courseClickListenr;
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_liveplayback, container, false);
        imageview = (SubsamplingScaleImageView) view.findViewById(R.id.imageView);
        return view;
    }

    @Override
    public void init() {
        // Must run before initPage, which calls notifyDataSetChanged on the adapter created here.
        initAdapter();
        initPage(getArguments().getString("PageBeanJson"));
        // Making the share row focusable in touch mode and requesting focus gives it the initial
        // focus on this page.
        share_ll.setFocusableInTouchMode(true);
        share_ll.requestFocus();
        share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseClickListenr.liveplaybackShare();
            }
        });
    }
    private void initPage(String data) {
        LivePlaybacklistBean livePlaybacklistBean = JSON.parseObject(data,LivePlaybacklistBean.class);
        // Any other result leaves the list, title and image as they were.
        if ("0".equals(livePlaybacklistBean.getResult())) {
            LivePlaybacklistBean.PlaybackBean playback = livePlaybacklistBean.getPlayback();
            List<LivePlaybacklistBean.AllbackBean> allback = livePlaybacklistBean.getAllback();
            list.clear();
            list.addAll(allback);
            adapter.notifyDataSetChanged();
            tv_content1.setText(playback.getTitle());
            url = MyUtils.getStr(playback.getFoot());
            // Zoom is limited to between 1x and 10x.
            imageview.setMinScale(1.0f);
            imageview.setMaxScale(10f);
            // Glide only downloads the image to a file, and the scale view decodes from that local
            // file itself; ImageViewState(1.0f, (0,0), 0) opens it at scale 1, centred on the
            // top-left point, with no rotation.
            Glide.with(this).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    imageview.setImage(ImageSource.uri(Uri.fromFile(resource)),
                            new ImageViewState(1.0f, new PointF(0,0), 0));
                }

            });
        }
    }
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlaybackAdaper(getActivity(), list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        // 竖屏时重新加载图片
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Repeats the download-and-show step from initPage with the stored url, so after
            // turning back to portrait the image is shown again at scale 1 from the top-left.
            Glide.with(this).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    imageview.setImage(ImageSource.uri(Uri.fromFile(resource)),
                            new ImageViewState(1.0f, new PointF(0,0), 0));
                }

            });
        }
    }
}
