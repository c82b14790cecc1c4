/*
 * Full-screen, zoomable image viewer that pages through a list of slide images and fetches more
 * from the server as the user reaches the end. The "flag" extra picks one of two lists and request
 * styles: 1 uses LivePlaybacklistBean slides loaded by initData, 2 uses PPtBean slides loaded by
 * initData2, and any other value shows no pages. Both loaders share page, loading and
 * onLoadFailed, so only one request runs at a time and a failed request rolls the page number
 * back. The counter compares the current position against the "total" extra, not the list size.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.bean.PPtBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageScale2Activity extends BaseActivity {
    /**
     * total is the overall item count as text. It is parsed each time a page is selected or the
     * pager goes idle, to decide whether more items remain.
     */
    private String rows, total;
    /**
     * Index of the page last selected. It starts from the "pos" extra, is updated by
     * onPageSelected, and is read by onPageScrollStateChanged.
     */
    int pos;
    TextView tv, tv_page;
    private ViewPager viewPager;
    MyPagerAdapter adapter;
    List<LivePlaybacklistBean.PptBean> lists;
    List<PPtBean.PptlistBean> lists2;
    private String playbackid;
    /**
     * Number of the server page last loaded, starting from the "page" extra (default 1). Each
     * fetch asks for the next page, 20 rows at a time.
     */
    private int page;
    private int flag;
    /**
     * True while a fetch is in flight. Both loaders return early while it is set, and it is
     * cleared on success and in onLoadFailed.
     */
    private boolean loading;

    @Override
    protected void init() {
        StatusBarUtil.setTransparent(this);
        flag = getIntent().getIntExtra("flag", 0);
        page = getIntent().getIntExtra("page", 1);
        rows = getIntent().getStringExtra("rows");
        pos = getIntent().getIntExtra("pos", 0);
        total = getIntent().getStringExtra("total");
        playbackid = getIntent().getStringExtra("playbackid");
        // Only the list that matches flag is filled. The other stays null and is never read,
        // because every access also checks flag.
        if (flag == 1) {
            lists = (List<LivePlaybacklistBean.PptBean>) getIntent().getSerializableExtra("data");
        } else if (flag == 2) {
            lists2 = (List<PPtBean.PptlistBean>) getIntent().getSerializableExtra("data");
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        //setPageMargin()可以设置页面的间距。
        float density = getResources().getDisplayMetrics().density;
        // Converts a 15 dp page gap to pixels; for example, density 2.0 gives 30 px.
        int margin = (int) (density * 15);
        viewPager.setPageMargin(margin);
        // The adapter must exist before initViewpager, which attaches it and then moves to pos.
        adapter = new MyPagerAdapter();
        initViewpager();
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });
    }

    private void initViewpager() {
        try {
            viewPager.setAdapter(adapter);
            // setCurrentItem comes after setAdapter so that the pager has pages to jump to.
            viewPager.setCurrentItem(pos);
            // Shows a 1-based position; for example, pos 0 with total "45" shows "1/45".
            tv_page.setText(pos + 1 + "/" + total);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {
                }

                @Override
                public void onPageSelected(int pos) {
                    tv_page.setText(pos + 1 + "/" + total);
                    // The parameter shadows the field, so the field is written explicitly here.
                    // onPageScrollStateChanged reads the field, because its own parameter is the
                    // scroll state.
                    ImageScale2Activity.this.pos = pos;
                    if (flag == 1) {
                        // Fetches when the last loaded item is selected and fewer items are loaded
                        // than total. For example, 20 loaded, total "45" and pos 19 give 20 == 20
                        // and 20 != 45, so the next page is requested.
                        if (pos + 1 == lists.size() && lists.size() != Integer.parseInt(total)) {
                            initData();
                        }
                    } else if (flag == 2) {
                        if (pos + 1 == lists2.size() && lists2.size() != Integer.parseInt(total)) {
                            initData2();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    if (flag == 1) {
                        // State 0 is idle. This also covers dragging against the last image when
                        // no new page is selected. Both callbacks can fire for one arrival; a
                        // fetch already in progress is not started again.
                        if (pos + 1 == lists.size() && i == 0 && lists.size() != Integer.parseInt(total)) {
                            initData();
                        }
                    } else if (flag == 2) {
                        if (pos + 1 == lists2.size() && i == 0 && lists2.size() != Integer.parseInt(total)) {
                            initData2();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only failures while setting up the pager reach this catch. The listener callbacks
            // run later, outside this try.
            e.printStackTrace();
        }
    }

    private void initData2() {
        // page is advanced before the request and is changed back if the request fails.
        if (loading) {
            return;
        }
        loading = true;
        page++;
        showLoading();
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "NewPpt");
        data.put("course_id", playbackid);
        data.put("p", String.valueOf(page));
        // Requests 20 rows per page, the same page size initData uses.
        data.put("row", "20");
        JSONObject jsonObject = new JSONObject(data);
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonObject.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            // getString throws JSONException when the response has no "result"
                            // key. That exception is caught below and handled as a failed fetch.
                            String result = jsonObject.getString("result");
                            // "0" is the success code. Only then is the list appended; any other
                            // result is handled as a failed fetch.
                            if ("0".equals(result)) {
                                List<PPtBean.PptlistBean> pptlist = JSON.parseObject(MyUtils.getResultStr(s), PPtBean.class).getPptlist();
                                // An empty page adds nothing but still counts as success, so page
                                // stays advanced and loading is cleared.
                                if (pptlist != null && pptlist.size() > 0) {
                                    lists2.addAll(pptlist);
                                    // notifyDataSetChanged makes the pager pick up the larger
                                    // getCount, so the user can swipe onto the new items.
                                    adapter.notifyDataSetChanged();
                                }
                                loading = false;
                                dismissLoading();
                            } else {
                                onLoadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        onLoadFailed();
                    }
                });
    }

    /**
     * Shared failure path for both loaders. It undoes the page++ done before the request, so the
     * same page is asked for next time, and clears loading so a retry can start.
     */
    private void onLoadFailed() {
        page--;
        loading = false;
        ToastUtil.showShortToast("请求失败，请重试");
        dismissLoading();
    }

    private void initData() {
        if (loading) {
            return;
        }
        loading = true;
        page++;
        showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "playBack");
        // This request identifies the playback by back_id and sends the current user id, whereas
        // initData2 sends course_id.
        hashMap.put("back_id", playbackid);
        hashMap.put("type", "0");
        hashMap.put("is_live", "0");
        hashMap.put("p", String.valueOf(page));
        hashMap.put("row", "20");
        hashMap.put("user_id", AppSetting.getUserId());
        JSONObject jsonObject = new JSONObject(hashMap);
        final String para = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(para))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Unlike initData2, this path checks no result code: any parsed response
                        // is appended whenever its ppt list is non-null.
                        LivePlaybacklistBean lists1 = JSON.parseObject(MyUtils.getResultStr(s), LivePlaybacklistBean.class);
                        List<LivePlaybacklistBean.PptBean> lists2 = lists1.getPpt();
                        if (lists2 != null) {
                            lists.addAll(lists2);
                            adapter.notifyDataSetChanged();
                        }
                        // loading is cleared even when no items came back, and page stays
                        // advanced.
                        loading = false;
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        onLoadFailed();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // The activity is closed first, and then the loading indicator is dismissed in case a
        // fetch is still showing it.
        super.onBackPressed();
        dismissLoading();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_image_scale;
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Any flag other than 1 or 2 gives zero pages, so instantiateItem is never called with
            // url left null.
            return flag == 1 ? lists.size() : flag == 2 ? lists2.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoView imageView = new PhotoView(ImageScale2Activity.this);
            //启用图片缩放功能
            imageView.enable();
            // FIT_CENTER keeps the whole image visible at its own aspect ratio before any zoom.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = null;
            if (flag == 1) {
                url = MyUtils.getStr(lists.get(position).getImg_url());
            } else if (flag == 2) {
                url = MyUtils.getStr(lists2.get(position).getImg_url());
            }
            //不让Glide做动画
            RequestOptions requestOptions = new RequestOptions().dontAnimate();
            Glide.with(ImageScale2Activity.this).load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
            // The view is added to the container and returned as the page key, which
            // isViewFromObject compares by identity and destroyItem removes.
            container.addView(imageView);
            //点击图片关闭该页面
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // Calling overridePendingTransition right after finish applies the fade
                    // animations to this close.
                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
