/*
 * Shows a paged, pull-to-refresh list of courses with an image banner as its header. onCreateView
 * reuses one root view and binds it, then sets up a new adapter and the header. It also sends two
 * requests through HttpRequester, with this fragment as the listener: type 10 for banner images
 * and type 0 for course pages of 20 rows. Replies arrive in onSuccess, onNoData or onFailure,
 * which use pageIndex to tell a refresh (page 1) from a load-more and step the page back when a
 * request fails. The banner lists are passed on through a MessageHandler2 as message 10.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.NvCourseStoreDetailModel;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.HttpRequester;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.ResponseListener2;
import com.lanlelia.yingchuang.R;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinMbaFragment extends BaseFragment implements IXListViewListener, ResponseListener2 {

    @BindView(R.id.nv_course_store_lv)
    XListView nvCourseStoreLv;

    List<TotalMemberInfo> courses;
    private MinMbaCourseAdapter adapter;
    private int pageIndex;
    private TextView middleTextView;
    private View headerView;
    ArrayList bannerImages;
    ArrayList bannerTitles;
    ArrayList bannerLinks;
    XBanner banner;
    private int headerCount = 0;
    private View rootView;
    private NvCourseStoreDetailModel detailModel;
    /**
     * When true, onSuccess also parses the reply's data field into detailModel and then clears the
     * flag.
     */
    private Boolean watchingVideo = false;
    private Handler handler = new MessageHandler2(this);

    public static MinMbaFragment instance;

    /**
     * Creates the fragment on the first call and returns the same instance on later calls while
     * instance stays set.
     */
    public static MinMbaFragment getInstance() {
        if (instance == null) {
            instance = new MinMbaFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept across onCreateView calls, so returning to this fragment reuses
        // the same view tree instead of inflating a new one.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.nv_course_store_view1, null);
        }

        ButterKnife.bind(this, rootView);

        initViews();
        // This runs after initViews has set pageIndex to 1, so it fetches the first page.
        requestCourseList();
        return rootView;
    }

    private void initViews() {
        middleTextView = (TextView) rootView.findViewById(R.id.middle_tv);
        // A new adapter is made on each onCreateView, so the list shows no rows until the course
        // reply arrives.
        adapter = new MinMbaCourseAdapter(getContext(), handler);
        nvCourseStoreLv.setAdapter(adapter);
        if (headerView == null) {
            headerView = View.inflate(getActivity(), R.layout.newheadlayout,
                    null);
        }
        banner = (XBanner) headerView.findViewById(R.id.newheadicon);
        requestBannerData();
        // headerCount counts initViews calls, and only the first one adds the reused header view
        // to the list.
        headerCount++;
        if (headerCount == 1) {
            nvCourseStoreLv.addHeaderView(headerView);
        }
        pageIndex = 1;
        nvCourseStoreLv.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestCourseList();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; onNoData and onFailure step it back, so a failed
        // load-more asks for the same page again.
        pageIndex++;
        requestCourseList();
    }

    private void requestBannerData() {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "findPage");
            object.put("typeid", "2");
            LogUtil.log("courseStoreList", "" + object);
            // Request type 10 sends the reply to the banner case in onSuccess.
            HttpRequester.request(10, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求课程列表
     */
    private void requestCourseList() {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "courseListV3");
            object.put("typeid", "2");
            object.put("p", String.valueOf(pageIndex));
            object.put("row", "20");
            LogUtil.log("courseStoreList", "" + object);
            // The type 0 reply is handled only by the course-list parsing after the switch in
            // onSuccess.
            HttpRequester.request(0, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int requestType, Object response) {
        List<TotalMemberInfo> models;
        LogUtil.log("course store", "" + response);
        Log.e("铁杆会员返回的数据", "" + response);
        // Every reply, of any type, then goes on to the course-list parsing below, and one without
        // data.member ends in its catch.
        switch (requestType) {
            case 10:
                try {
                    JSONObject object = new JSONObject(response.toString());
                    JSONArray images = object.getJSONArray("image");
                    Log.e("读书会轮播图返回数据", "" + images.toString());
                    bannerImages = new ArrayList();
                    bannerTitles = new ArrayList();
                    bannerLinks = new ArrayList();
                    for (int i = 0; i < images.length(); i++) {
                        JSONObject image = images.getJSONObject(i);
                        String image_url = image.getString("image_url");
                        String clickUrl = image.getString("click_url");//图片链接
                        bannerImages.add(image_url);
                        bannerLinks.add(clickUrl);
                        // Each image gets an empty title, so the three lists stay the same length
                        // and match by index.
                        bannerTitles.add("");
                    }
                    Log.e("URL的路劲", bannerImages.toString() + bannerImages.size());
                    // The filled lists are handed off through the handler with message 10; this
                    // method does not touch the banner view.
                    handler.sendEmptyMessage(10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
        if (watchingVideo) {
            Log.e("看视频的数据", "" + response.toString());
            String data = null;
            try {
                data = new JSONObject(response.toString()).getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            detailModel = gson.fromJson(data.toString(), NvCourseStoreDetailModel.class);
            Log.e("看视频的数据", "" + detailModel);
            watchingVideo = false;
        }
        try {
            String data = new JSONObject(response.toString()).getString("data");
            JSONArray jsonArray = new JSONObject(data).getJSONArray("member");
            // data.member is parsed into a list of TotalMemberInfo using the gson instance from
            // BaseFragment.
            models = gson.fromJson(jsonArray.toString(), new ListTypeToken(this).getType());

            //更新课程列表
            if (1 == pageIndex) {
                nvCourseStoreLv.stopRefresh();
                courses = models;
                Log.e("从models中返回的数据", courses.toString());
            } else {
                nvCourseStoreLv.stopLoadMore();
                courses.addAll(models);
            }
            //加载完成后判断是否还能继续加载
            adapter.setData(courses);
            // The check uses the page just received, not the whole list: 20 rows keep load-more on,
            // and fewer turn it off.
            if (courses != null) {
                if (courses.size() == 0) {
                    nvCourseStoreLv.setCanLoadMore(false);
                } else if (models.size() >= 20) {
                    nvCourseStoreLv.setCanLoadMore(true);
                } else {
                    nvCourseStoreLv.setCanLoadMore(false);
                }
            } else {
                nvCourseStoreLv.setCanLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int requestType) {
        LogUtil.log("course store", "no data");
        //停止刷新或加载
        if (1 == pageIndex) {
            // A failed first page stops the refresh in its failed state, while later pages only
            // stop the load-more.
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }

        //页码还原
        if (pageIndex > 1) {
            // This undoes the increment from onLoadMore, e.g. a failed page 3 puts pageIndex back
            // to 2, so the next load-more asks for page 3 again.
            pageIndex--;
        }
    }

    @Override
    public void onFailure(int requestType) {
        LogUtil.log("course store", "failure");
        //停止刷新或加载
        if (1 == pageIndex) {
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }

        //页码还原
        if (pageIndex > 1) {
            // The same rollback as in onNoData, so the next load-more retries the page that
            // failed.
            pageIndex--;
        }
    }
}
