/*
 * Shows a paged list of shared articles, 20 per page, fetched with action courseListV2 and typeid
 * 2 through HttpRequest using request id 0. Each response holds a free and a member array.
 * mergeArrays joins them with free items first, and Gson maps the result to TotalMemberInfo items.
 * Page 1 replaces the stored list and later pages append to it before the adapter is refreshed.
 * onNoData and onNetworkError stop the list indicator and step the page back.
 */
package com.lanlelia.nvchuang.nv_me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.nv_find.adapter.ArticleAdapter;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动报名
 */
public class HuodongApplyActivity extends Activity implements XListView.IXListViewListener,
        ResponseListener {
    //标题
    private TextView titleView;

    //返回键
    private Button backButton;

    //活动文章
    @BindView(R.id.nv_course_store_lv)
    XListView nvCourseStoreLv;
    private ArticleAdapter articleAdapter;

    //加载页数
    private int page;
    private Handler uiHandler = new HuodongUiHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_apply);
        // initViews must run first because it sets page to 1 and finds the list view, and the
        // request and its reply use both.
        initViews();
        requestArticles();
    }

    /**
     * Concatenates two arrays by writing each element's JSON text, separated by commas, into one
     * string, wrapping it in brackets and parsing it again. For example, [a, b] and [c] give [a,
     * b, c]. When either array is empty the other is returned as the same object. Any exception,
     * such as an element that is not a JSONObject or a null argument, makes it return null.
     */
    public static JSONArray mergeArrays(JSONArray freeData, JSONArray memberData) {
        StringBuffer buffer = new StringBuffer();
        try {

            if (freeData.length() > 0 && memberData.length() > 0) {
                int freeLen = freeData.length();
                for (int i = 0; i < freeLen; ++i) {
                    JSONObject tmp = (JSONObject) freeData.get(i);

                    if (i == freeLen - 1) {
                        buffer.append(tmp.toString());
                    } else {
                        buffer.append(tmp.toString()).append(",");
                    }
                }

                int memberLen = memberData.length();

                if (memberLen > 0) {
                    buffer.append(",");
                }

                for (int j = 0; j < memberLen; ++j) {
                    JSONObject object = (JSONObject) memberData.get(j);
                    if (j == memberLen - 1) {
                        buffer.append(object.toString());
                    } else {
                        buffer.append(object.toString()).append(",");
                    }
                }
            } else {
                // With both arrays empty this returns memberData, which is an empty array.
                return freeData.length() > 0 ? freeData : memberData;
            }

            // Brackets are added only now because the loops above emit bare items separated by
            // commas.
            buffer.insert(0, "[").append("]");
            return new JSONArray(buffer.toString());
        } catch (Exception ex) {

        }
        return null;
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(new HuodongBackClickListener(this));
        titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText("文章分享");
        articleAdapter = new ArticleAdapter(this, uiHandler);
        nvCourseStoreLv = (XListView) findViewById(R.id.nv_course_store_lv);
        nvCourseStoreLv.setAdapter(articleAdapter);
        page = 1;
        nvCourseStoreLv.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestArticles();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestArticles();
    }

    private void requestArticles() {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "courseListV2");
            json.put("typeid", "2");
            json.put("p", String.valueOf(page));
            json.put("row", "20");
            LogUtil.log("courseStoreList", "" + json);
            HttpRequest.send(0, json.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<TotalMemberInfo> articles;

    @Override
    public void onSuccess(int requestId, Object message) {
        LogUtil.log("course store", "" + message);
        try {
            Gson gson = new Gson();
            JSONObject dataJson = new JSONObject(message.toString());

            // A missing member or free key throws here and ends in onNoData.
            JSONArray listArray = dataJson.getJSONArray("member");

            // A null merge result (an element that is not an object) throws on toString and lands
            // in the catch, which stops the indicator and steps the page back.
            JSONArray mergedJsonArray = mergeArrays(dataJson.getJSONArray("free"), listArray);
            // This local (this page) shadows the field. The code below uses this.articles for the
            // accumulated list and this page's size to decide load more.
            List<TotalMemberInfo> articles = gson.fromJson(mergedJsonArray.toString(), new ArticleListTypeToken(this).getType());

            if (1 == page) {
                nvCourseStoreLv.stopRefresh();
                this.articles = articles;
            } else {
                nvCourseStoreLv.stopLoadMore();
                this.articles.addAll(articles);
            }
            articleAdapter.setItems(this.articles);
            // The empty test uses the accumulated list but the 20 test uses this page. For
            // example, a second page of 5 after a first page of 20 gives 25 stored rows and turns
            // load-more off.
            if (this.articles != null) {
                if (this.articles.size() == 0) {
                    nvCourseStoreLv.setCanLoadMore(false);
                } else if (articles.size() >= 20) {
                    nvCourseStoreLv.setCanLoadMore(true);
                } else {
                    nvCourseStoreLv.setCanLoadMore(false);
                }
            } else {
                nvCourseStoreLv.setCanLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parsing failure is handled like an empty reply.
            onNoData(requestId);
        }
    }

    @Override
    public void onNoData(int requestId) {
        LogUtil.log("course store", "no data");
        if (1 == page) {
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }
        // Example: a failed load-more from page 3 returns page to 2. The value never goes below 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onNetworkError(int requestId) {
        // Handles a network failure exactly as onNoData does.
        LogUtil.log("course store", "failure");
        if (1 == page) {
            nvCourseStoreLv.stopRefreshFailed();
        } else {
            nvCourseStoreLv.stopLoadMore();
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is only a hint to the VM to collect garbage and does not force a collection.
        System.gc();
    }

}
