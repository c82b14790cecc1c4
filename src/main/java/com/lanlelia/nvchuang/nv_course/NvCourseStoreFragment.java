/*
 * Shows a paged course list under a header that holds eight course entries and a banner.
 * onCreateView keeps one inflated root, binds it, runs setupViews and then requests the first
 * page. When MainTabActivity reports a login, setupViews restarts the app at SplashActivity;
 * otherwise it builds the header, adapter and list listener and asks for the banner. The banner
 * request (HttpRequester, action findPage) and the course request (CollectionRequest, action
 * courseListV3) both report to this object with request code 0, and onSuccess, onNoData and
 * onFailure then move pageIndex and the list's refresh state. onDestroy clears the static strings
 * and flags and detaches the header.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.main.SplashActivity;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.utils.CollectionRequest;
import com.lanlelia.nvchuang.utils.CollectionResponseListener;
import com.lanlelia.nvchuang.utils.HttpRequester;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener2;
import com.lanlelia.nvchuang.yc_readmetting.ReadMettingAdapter;
import com.lanlelia.yingchuang.R;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvCourseStoreFragment extends BaseFragment implements View.OnClickListener,
        IXListViewListener, ResponseListener2, CollectionResponseListener {

    /**
     * Set by ButterKnife.bind in onCreateView, before setupViews and the first request use it.
     */
    @BindView(R.id.nv_course_store_lv) XListView nvCourseStoreLv;
    private TextView middleTitleView;

    private View rootView;
    private ReadMettingAdapter adapter;

    DisplayImageOptions imageOptions;
    List<TotalMemberInfo> memberList;

    /**
     * 1-based page number sent as "p". onRefresh sets it to 1, onLoadMore raises it before
     * requesting, and onNoData and onFailure lower it again when it is above 1.
     */
    private int pageIndex = 1;
    /**
     * Singleton returned by getInstance. onDestroy does not clear it, so later getInstance calls
     * return the same object with its kept rootView and headerView.
     */
    public static NvCourseStoreFragment instance = null;

    /**
     * Counts setupViews runs on the non-login path. The header is added only when this count
     * reaches 1, and onDestroy removes the header and resets the count to 0 so the next setupViews
     * adds it once again.
     */
    private int headerAddedCount = 0;
    private String searchKey = "";
    private Boolean isLoading = false;

    /**
     * Passed to the adapter, and sent message 10 by loadBanner once the banner lists are filled.
     */
    private Handler handler = new CourseStoreHandler(this);

    private LinearLayout courseLayout1;
    private LinearLayout courseLayout2;
    private LinearLayout courseLayout3;
    private LinearLayout courseLayout4;
    private LinearLayout courseLayout5;
    private LinearLayout courseLayout6;
    private LinearLayout courseLayout7;
    private LinearLayout courseLayout8;
    private View headerView;
    XBanner headerBanner;
    /**
     * Parallel lists rebuilt by loadBanner: index i of imageUrls, imagePlaceholders and clickUrls
     * all come from element i of the "image" array.
     */
    ArrayList imageUrls;
    ArrayList imagePlaceholders;
    ArrayList clickUrls;
    /**
     * These are static, so they outlive this instance; onDestroy sets both back to false.
     */
    public static boolean bannerLoaded;
    public static boolean courseLoaded;
    public static String liveUrlKey = "liveurl";
    public static String liveTimeKey = "livetime";
    /**
     * Static strings that onDestroy resets to empty.
     */
    public static String cachedValueOne = "";
    public static String cachedValueTwo = "";
    public static String cachedValueThree = "";
    public static String cachedValueFour = "";
    /**
     * Creates the fragment on the first call and returns that same instance afterwards.
     */
    public static NvCourseStoreFragment getInstance(){
        if(instance == null){
            instance = new NvCourseStoreFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflated root is kept and returned again when the view is recreated, so the
        // list, adapter and header stay with it. ButterKnife rebinds to it each time.
        if (rootView != null) {

        } else {
            rootView = View.inflate(getContext(), R.layout.nv_course_store_view, null);
        }

        ButterKnife.bind(this, rootView);
        setupViews();
        // On the non-login path setupViews has already reset pageIndex to 1, so this asks for page
        // 1.
        requestCourseList();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        searchKey = "";
        cachedValueOne = "";
        cachedValueTwo = "";
        cachedValueThree = "";
        cachedValueFour = "";
        // Detaching the header here and zeroing headerAddedCount lets the next setupViews, which
        // reuses the same headerView, attach it exactly once.
        nvCourseStoreLv.removeHeaderView(headerView);
        headerAddedCount = 0;
        // The static flags on MainTabActivity and on this class are cleared together with the
        // instance.
        MainTabActivity.isMember = false;
        bannerLoaded = false;
        courseLoaded = false;
    }

    private void setupViews(){
        // When a login is reported, all activities are finished, SplashActivity is started, the
        // flag is cleared and the host activity closes with a fade. None of the list setup below
        // runs in that case.
        if(MainTabActivity.isLoggedIn()){
            MainTabActivity mainTabActivity = new MainTabActivity();
            MyApplication.getInstance().finishAllActivities();
            Intent intent = new Intent();
            intent.setClass(getContext(), SplashActivity.class);
            startActivity(intent);
            MainTabActivity.setLoggedIn(false);
            mainTabActivity.finish();
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.no_change);
        }else {
            // Image display options: the default picture is shown while loading, for an empty URI
            // and on failure. Images are cached in memory and on disk, follow EXIF orientation,
            // and fade in over 300 ms.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.defaultpic)
                    .showImageForEmptyUri(R.mipmap.defaultpic)
                    .showImageOnFail(R.mipmap.defaultpic)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                    .build();

            middleTitleView = (TextView) rootView.findViewById(R.id.middle_tv);

            adapter = new ReadMettingAdapter(getContext(), handler);

            // Inflated only once per instance, so after a view recreation the same header views
            // get fresh click listeners.
            if (headerView == null) {
                headerView = View.inflate(getActivity(),R.layout.headlayout,null);
            }
            courseLayout1 = (LinearLayout) headerView.findViewById(R.id.courseid1);
            courseLayout2 = (LinearLayout) headerView.findViewById(R.id.courseid2);
            courseLayout3 = (LinearLayout) headerView.findViewById(R.id.courseid3);
            courseLayout4 = (LinearLayout) headerView.findViewById(R.id.courseid4);
            courseLayout5 = (LinearLayout) headerView.findViewById(R.id.courseid5);
            courseLayout6 = (LinearLayout) headerView.findViewById(R.id.courseid6);
            courseLayout7 = (LinearLayout) headerView.findViewById(R.id.courseid7);
            courseLayout8 = (LinearLayout) headerView.findViewById(R.id.courseid8);
            // Each of the eight entries gets its own listener class, built with this fragment.
            courseLayout1.setOnClickListener(new HeaderClickListener1(this));
            courseLayout2.setOnClickListener(new HeaderClickListener2(this));
            courseLayout3.setOnClickListener(new HeaderClickListener3(this));
            courseLayout4.setOnClickListener(new HeaderClickListener4(this));
            courseLayout5.setOnClickListener(new HeaderClickListener5(this));
            courseLayout6.setOnClickListener(new HeaderClickListener6(this));
            courseLayout7.setOnClickListener(new HeaderClickListener7(this));
            courseLayout8.setOnClickListener(new HeaderClickListener8(this));
            headerBanner = (XBanner) headerView.findViewById(R.id.xbanner);

            requestFindPage(); // 请求banner
            headerAddedCount++; // 记录header加入的次数
            if (headerAddedCount==1) {
                nvCourseStoreLv.addHeaderView(headerView);
            }
            nvCourseStoreLv.setAdapter(adapter);
            // A rebuilt view always starts again from page 1.
            pageIndex = 1;
            nvCourseStoreLv.setXListViewListener(this);
        }
    }

    public void onClick(View v){

    }



    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestCourseList();
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting. If the page comes back empty or fails, onNoData or onFailure
        // steps back so the same page is asked for next time.
        pageIndex++;
        requestCourseList();

    }

    /**
     * Asks for banner data (findPage, typeid 1) with request code 0; the reply reaches onSuccess,
     * where loadBanner reads it. Exceptions while building or sending are only printed.
     */
    private void requestFindPage(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "findPage");
            jsonObject.put("typeid", "1");
            LogUtil.log("courseStoreList",""+jsonObject);
            HttpRequester.request(0, jsonObject.toString(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 请求会员课程列表
    private void requestCourseList(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseListV3");
            jsonObject.put("typeid", "1");
            // Page and size are sent as strings. After two onLoadMore calls from page 1, this
            // sends "3" with "row" "20".
            jsonObject.put("p", String.valueOf(pageIndex));
            jsonObject.put("row", "20");
            LogUtil.log("courseStoreList",""+jsonObject);
            // The result comes back to onSuccess with request code 0, the same code the banner
            // request uses.
            CollectionRequest.request(0, jsonObject.toString(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the "image" array into the three banner lists, then signals the handler. If "image" is
     * missing, the JSONException is caught before the lists are replaced, so the old lists stay
     * and no message is sent. If an element lacks a key partway, the lists are left partly filled
     * and no message is sent.
     */
    public void loadBanner (String response){
        try {
            JSONObject object = new JSONObject(response);
            JSONArray imageArray = object.getJSONArray("image");
            // 向list数组添加图片和链接
            imageUrls = new ArrayList();
            imagePlaceholders = new ArrayList();
            clickUrls = new ArrayList();
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject jsonObject = imageArray.getJSONObject(i);
                imageUrls.add(jsonObject.getString("image_url"));
                clickUrls.add(jsonObject.getString("click_url"));
                // One empty placeholder per image keeps the three lists the same length.
                imagePlaceholders.add("");
            }
            Log.e("URL的路劲",imageUrls.toString()+imageUrls.size());
            // Sent only after every element has been read.
            handler.sendEmptyMessage(10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        LogUtil.log("course store", "" + response);
        Log.e("读书会返回的数据",response.toString());
        // Runs for every response before the switch. A reply without "image" ends in loadBanner's
        // catch and leaves the banner lists unchanged.
        loadBanner(response.toString());
        switch (requestCode){
            // Code 0 is the code that both requests in this class send.
            case 0:
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    // A reply without "member" throws here and goes straight to the catch below,
                    // before any stop call or list change.
                    JSONArray data = responseJson.getJSONArray("member");
                    List<TotalMemberInfo> meetInfos = gson.fromJson(data.toString(),
                            new CourseMemberTypeToken(this).getType());
                    Log.e("NvCourseStoreFragment", "onSuccess: 首页列表数据=="+responseJson.toString());
                    // Page 1 replaces memberList with the new page. Later pages append to it, so
                    // memberList must already hold page 1.
                    if(1 == pageIndex){
                        nvCourseStoreLv.stopRefresh();
                        memberList = meetInfos;
                    }else {
                        nvCourseStoreLv.stopLoadMore();
                        memberList.addAll(meetInfos);
                    }
                    // The checks below use this page's size, not the accumulated size. For
                    // example, a full first page of 20 plus a second page of 5 turns load more off.
                    adapter.setData(memberList);
                    // 当请求的条目为0的时候，不能加载更多
                    if (null != meetInfos){
                        if(meetInfos.size() == 0){
                            nvCourseStoreLv.setCanLoadMore(false);
                            // 当请求的条目不少于20条时，可以加载更多
                        }else if (meetInfos.size() >= 20){
                            nvCourseStoreLv.setCanLoadMore(true);
                            // 当请求的条目小于20条时，不能加载更多
                        }else {
                            nvCourseStoreLv.setCanLoadMore(false);
                        }
                    }else {
                        // 当请求为null时，不能加载更多
                        nvCourseStoreLv.setCanLoadMore(false);
                    }

                }catch (Exception e){
                    // Exceptions are only printed; pageIndex and memberList keep whatever state
                    // they had reached.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int requestCode) {
        LogUtil.log("course store", "no data");
        // A failed first page ends in a failed refresh; a failed later page just ends the
        // load-more state.
        if(1 == pageIndex){
            nvCourseStoreLv.stopRefreshFailed();
        }else {
            nvCourseStoreLv.stopLoadMore();
        }
        // Step back so the next onLoadMore asks for this page again. For example, a failure on
        // page 3 leaves pageIndex at 2, and the next onLoadMore sends 3 again.
        if(pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Handled exactly like onNoData.
        LogUtil.log("course store", "failure");
        if(1 == pageIndex){
            nvCourseStoreLv.stopRefreshFailed();
        }else {
            nvCourseStoreLv.stopLoadMore();
        }
        if(pageIndex > 1) {
            pageIndex--;
        }
    }
}
