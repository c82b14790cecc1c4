/*
 * Loads the shared-article list from the server and turns the reply into parallel lists for
 * ArticleShareHandler. onCreate, onRestart and onResume each rebuild the title bar and send the
 * "articleShare" request, so a fresh start sends two requests (onCreate, then onResume). onSuccess
 * first runs parseImages, which collects the banner image URLs and posts message 20. It then reads
 * the article array into articles, articleIds and urls and posts message 6. onRefresh and
 * onLoadMore set page before requesting again, and onNoData and onFailure step it back.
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

import butterknife.BindView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.nv_find.bean.ArticleBean;
import com.lanlelia.nvchuang.utils.HttpRequester;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.ResponseListener2;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day报文章分享的界面
 */

public class ArticleShareActivity extends Activity implements XListView.IXListViewListener, ResponseListener2 {
    /**
     * ListView
     */
    @BindView(R.id.nv_course_store_lv) ListView nvCourseStoreLv;
    /**
     * banner的图片展示
     */
    ImageView bannerView;
    /**
     * Holds the article ids in the same order as articles and urls, so index i in all three lists
     * refers to the same server entry.
     */
    ArrayList articleIds;
    /**
     * 标题标志
     */
    private TextView titleView;
    /**
     * 返回按钮
     */
    private Button backButton;
    /**
     * 文章对象
     */
    private ArticleBean article;
    /**
     * 文章列表
     */
    ArrayList<ArticleBean> articles;
    /**
     * 页
     */
    int page;
    /**
     * When true, onSuccess only logs the reply and leaves every list as it was.
     */
    Boolean isReading = false;
    /**
     * Filled by parseImages with each "image_url" from the reply's "image" array. It is replaced
     * by a new list on every successful parse.
     */
    ArrayList imageUrls;
    /**
     * Holds each article's "url" at the same index as its ArticleBean.
     */
    ArrayList urls;
    /**
     * 处理数据接受
     */
    Handler handler = new ArticleShareHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_share);
        initViews();
        requestArticleList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initViews();
        requestArticleList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        requestArticleList();
    }

    /**
     * 初始化各组件
     */
    private void initViews() {
        bannerView = (ImageView) findViewById(R.id.find_articleshare_banner);

        backButton = (Button) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(
                new ArticleShareBackListener(this)
        );

        titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText("文章分享");
    }

    @Override
    public void onRefresh() {
        // page is not set in onCreate, so it stays 0 until a refresh sets it to 1 here or a
        // load-more increments it.
        page = 1;
        requestArticleList();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request. If the request fails or returns nothing,
        // onNoData or onFailure move it back: for example, 2 becomes 3, then returns to 2.
        page++;
        requestArticleList();
    }

    /**
     * 请求文章列表
     */
    final void requestArticleList() {
        try {
            JSONObject content = new JSONObject();
            content.put("action", "articleShare");
            LogUtil.log("courseStoreList", "" + content);
            Log.e("从文章分享的界面解析", content.toString());
            // Both requests here use code 0, and onSuccess never branches on requestCode, so
            // isReading alone decides how a reply is handled.
            HttpRequester.request(0, content.toString(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求文章阅读接口
     */
    public void requestArticleDetail(String articleId) {
        // Sends an "articleReading" request for one article id. Its reply comes back through the
        // same onSuccess callback as the list request.
        try {
            JSONObject content = new JSONObject();
            content.put("action", "articleReading");
            content.put("article_id",articleId);
            LogUtil.log("courseStoreList", "" + content);
            HttpRequester.request(0, content.toString(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onSuccess(int requestCode, Object mO) {
        //解析数据
        Log.e("从文章分享的界面解析", mO.toString());
        // With isReading false, the reply has to be the list response. A missing key throws
        // JSONException, which is routed to onFailure.
        if(isReading){
            Log.e("从文章阅读量返回结果", mO.toString());
        }else{
            try{
                // parseImages parses the same text on its own and swallows its own errors. Because
                // it posts 20 before this branch posts 6, and both go to the same handler, the
                // handler receives the image list first.
                parseImages(mO.toString());
                JSONObject object = new JSONObject(mO.toString());
                JSONArray data = object.getJSONArray("data");
                urls = new ArrayList();
                // The reply must also contain an "image" array here. If it is missing, control
                // goes to onFailure, even though parseImages only printed its own failure.
                JSONArray image = object.getJSONArray("image");
                articles = new ArrayList<ArticleBean>();
                articleIds = new ArrayList();
                // Every entry needs title, banner, img, create_time, url, num and article_id. If
                // getString throws, the lists keep only the entries read so far and message 6 is
                // not posted.
                for(int i = 0 ; i < data.length(); i++){
                    JSONObject articleObject = data.getJSONObject(i);
                    article = new ArticleBean();
                    article.setTitle(articleObject.getString("title"));
                    article.setBanner(articleObject.getString("banner"));
                    article.setImg(articleObject.getString("img"));
                    article.setCreateTime(articleObject.getString("create_time"));
                    article.setUrl(articleObject.getString("url"));
                    article.setNum(articleObject.getString("num"));
                    articleIds.add(articleObject.getString("article_id"));
                    articles.add(article);
                    urls.add(articleObject.getString("url"));

                }
                handler.sendEmptyMessage(6);
            }catch(JSONException e){
                e.printStackTrace();
                // Treats a malformed reply like a network failure, so page is stepped back in the
                // same way.
                onFailure(requestCode);
            }
        }
    }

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

    @Override
    public void onNoData(int requestCode) {
        LogUtil.log("course store", "no data");
        if (1 == page) {
        }
        // Only pages above 1 are rolled back, so a page of 1 (or 0) is left unchanged. From 3, a
        // no-data reply leaves page at 2.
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
        // System.gc only asks the runtime for a collection; the runtime may ignore it.
        System.gc();
    }
}
