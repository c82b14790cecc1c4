/*
 * Fetches the daily report list and converts it into data for EverydayReportHandler. onCreate
 * builds the title bar with a back button and a date-picker button, runs the empty initData and
 * initExtras, and sends a "dailyReport" request. onSuccess passes the reply to parseImages, which
 * collects banner URLs and posts message 20. It then reads the "data" array into reports and
 * introductions and posts message 1. dateView is a static field shared by all instances; onDestroy
 * clears it only while it still belongs to the activity being destroyed.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.nv_find.bean.EverydayReportBean;
import com.lanlelia.nvchuang.utils.HttpRequester;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.ResponseListener2;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EverydayReportActivity extends Activity implements ResponseListener2{
    /**
     * 每日报告对应的Bean
     */
    private EverydayReportBean report;
    /**
     * Banner
     */
    ImageView bannerView;
    /**
     * 日期textview
     */
    public static TextView dateView;
    /**
     * 列表
     */
    ListView listView;
    /**
     * 介绍列表
     */
    ArrayList introductions;
    /**
     * Parallel to introductions: index i in both lists comes from entry i of the reply's "data"
     * array.
     */
    ArrayList<EverydayReportBean> reports;
    /**
     * 图片地址列表
     */
    ArrayList imageUrls;
    Handler handler = new EverydayReportHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_report);
        initViews();
        initData();
        initExtras();
        requestReports();
    }

    public void initViews(){
        bannerView = (ImageView) findViewById(R.id.everydaport_banner);
        // Each new instance overwrites the static dateView with its own view. This is why
        // onDestroy checks the view's context before clearing it.
        dateView = (TextView) findViewById(R.id.date);
        TextView titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText("营创每日播报");

        Button backButton = (Button) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(
                new EverydayReportBackListener(this)
        );

        Button datePickerButton = (Button) findViewById(R.id.right_btn);
        datePickerButton.setBackgroundResource(R.mipmap.riqi);
        datePickerButton.setOnClickListener(
                new EverydayReportCalendarListener(this)
        );
    }

    public void initData(){
    }

    public void initExtras(){
    }

    public void requestReports(){
        try{
            JSONObject content = new JSONObject();
            content.put("action", "dailyReport");
            LogUtil.log("courseStoreList",""+content);
            // Request code 0. onSuccess does not read requestCode.
            HttpRequester.request(0, content.toString(), this);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
	/*服务器请求成功调用*/
    @Override
    public void onSuccess(int requestCode, Object mO) {
        try{
            // parseImages reads the same reply on its own. Its message 20 is queued before message
            // 1 below, so the handler sees the images first.
            parseImages(mO.toString());
            JSONObject object = new JSONObject(mO.toString());
            JSONArray data = object.getJSONArray("data");
            introductions = new ArrayList();
            reports = new ArrayList<EverydayReportBean>();
            // Every entry needs title, introduce and create_time. A missing key throws; the catch
            // only prints the error, and message 1 is not posted.
            for(int i = 0; i <data.length(); i++){
                JSONObject report_obj = data.getJSONObject(i);
                report = new EverydayReportBean();
                report.setTitle(report_obj.getString("title"));
                report.setIntroduce(report_obj.getString("introduce"));
                report.setCreateTime(report_obj.getString("create_time"));
                // introduce is stored twice, in the bean and in introductions, in the same order.
                introductions.add(report_obj.getString("introduce"));
                reports.add(report);
            }
            Log.e("从findpage解析", reports.toString());
            handler.sendEmptyMessage(1);
        }catch (JSONException e ){
            e.printStackTrace();
        }
        // This runs whether or not parsing succeeded, so the raw reply is always logged.
        Log.e("findpae获取到的所有数据", mO.toString());
    }
    /*解析图片*/
    public void parseImages(String response){
        try{
            JSONObject object = new JSONObject(response);
            JSONArray image = object.getJSONArray("image");
            imageUrls = new ArrayList();
            for(int i = 0; i < image.length(); i++){
                JSONObject image_url = image.getJSONObject(i);
                imageUrls.add(image_url.getString("image_url"));
            }
            Log.e("URL的路劲", imageUrls.toString() + imageUrls.size());
            handler.sendEmptyMessage(20);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /*当天报没有数据时调用*/
    @Override
    public void onNoData(int requestCode) {
    }
	 /*当天报请求失败时调用*/
    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still holds this activity's view. Example:
        // instance A opens, then B; destroying A finds B's context on dateView and leaves it in
        // place.
        if (dateView != null && dateView.getContext() == this) {
            dateView = null;
        }
    }
}
