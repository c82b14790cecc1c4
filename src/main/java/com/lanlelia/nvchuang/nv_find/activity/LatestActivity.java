/*
 * Requests the latest-activity list and feeds it to a LatestAdapter on the list view. initViews
 * sets up the back button and title, creates the adapter with this activity's LatestHandler, finds
 * the list view and sets page to 1; onCreate then sends the "latestActivity" request. onSuccess
 * hands the reply to parseLatest. parseLatest builds latestList of LatestBean objects and, from
 * the same JSON array, members via Gson, then posts message 10. Refresh and load-more change page
 * before requesting again, and no-data or failure step it back.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.nv_find.adapter.LatestAdapter;
import com.lanlelia.nvchuang.nv_find.bean.LatestBean;
import com.lanlelia.nvchuang.utils.HttpRequester;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.ResponseListener2;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新活动的界面
 */

public class LatestActivity extends Activity implements XListView.IXListViewListener, ResponseListener2  {
    /**
     * 列表视图
     */
    @BindView(R.id.nv_course_store_lv) ListView nvCourseStoreLv;
    /**
     * 标题标志
     */
    private TextView titleView;
    /**
     * 返回按钮
     */
    private Button backButton;
    /**
     * 适配器
     */
    LatestAdapter adapter;


    /**
     *最新活动
     */
    private LatestBean latest;
    /**
     *最新活动列表
     */
    ArrayList<LatestBean> latestList;
    /**
     *最新活动列表，适配器的行
     */
    List<TotalMemberInfo> members;
    /**
     * 页数
     */
    int page;

    /**
     * 处理函数
     */
    Handler handler = new LatestHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);
        initViews();
        requestLatest();
    }

    /**
     * 视图实例化
     */
    private void initViews() {

        backButton = (Button) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(
                new LatestBackListener(this)
        );

        titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText("最新活动");


        // handler is a field initialised when the object is constructed, so it already exists when
        // the adapter receives it here.
        adapter = new LatestAdapter(this, handler);
        // The view is looked up by hand because this class never calls ButterKnife.bind, so the
        // @BindView annotation alone would leave the field null.
        nvCourseStoreLv = (ListView) findViewById(R.id.nv_course_store_lv);
        nvCourseStoreLv.setAdapter(adapter);
        // Pages start at 1 here, so the first onLoadMore moves page to 2.
        page = 1;
    }


    @Override
    public void onRefresh() {
        page = 1;
        requestLatest();

    }

    @Override
    public void onLoadMore() {
        page++;
        requestLatest();
    }

    /**
     * 请求最新活动
     */
    private void requestLatest(){
        try{
            JSONObject content = new JSONObject();
            content.put("action", "latestActivity");
            HttpRequester.request(0, content.toString(), this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 解析最新活动的数据
     * @param response
     */
    public void parseLatest(String response){
        try{
            JSONObject object = new JSONObject(response);
            JSONArray data = object.getJSONArray("data");
            Log.e("从activity解析出的数据", data.toString());
            latestList = new ArrayList<LatestBean>();
            // Each entry needs title, introduce, time, url and img. A missing key throws, which
            // leads to onFailure(0) with latestList only partly built and no message posted.
            for(int i = 0; i < data.length(); i++){
                JSONObject latest_ob = data.getJSONObject(i);
                latest = new LatestBean();
                latest.setTitle(latest_ob.getString("title"));
                latest.setIntroduce(latest_ob.getString("introduce"));
                latest.setTime(latest_ob.getString("time"));
                latest.setUrl(latest_ob.getString("url"));
                latest.setImg(latest_ob.getString("img"));
                latestList.add(latest);
                Log.e("从activity中解析",latestList.toString()+latestList.size());

            }
            // Gson maps the same array again, this time onto TotalMemberInfo objects. The
            // anonymous TypeToken subclass keeps the generic List type that a plain class literal
            // would lose.
            members = new Gson().fromJson(data.toString(), new TypeToken<List<TotalMemberInfo>>() {
            }.getType());
            handler.sendEmptyMessage(10);
        }catch (JSONException e){
            e.printStackTrace();
            // onFailure gets code 0, the same code the request used, so a malformed reply rolls
            // page back just as a network failure does.
            onFailure(0);
        }
    }


    @Override
    public void onSuccess(int requestCode, Object data) {
        LogUtil.log("course store", "" + data);
        // Every reply goes through parseLatest. requestCode is not read, because this class sends
        // only one kind of request.
        parseLatest(data.toString());
        Log.e("从查看全部活动解析出的", data.toString());
    }

    @Override
    public void onNoData(int requestCode) {
        LogUtil.log("course store", "no data");
        if (1 == page) {
        }
        // Only pages above 1 are rolled back. For example, a load-more that moved page from 1 to 2
        // and got no data puts it back to 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onFailure(int requestCode) {
        LogUtil.log("course store", "failure");
        if (1 == page) {
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

}
