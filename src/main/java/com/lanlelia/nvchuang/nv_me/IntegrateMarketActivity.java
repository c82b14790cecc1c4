/*
 * Runs the points mall screen: it loads the user's points and the goods on offer, and exchanges
 * points for a chosen item. Both calls go through HttpRequest2 with this activity as listener.
 * Request 0 is the integralMall list and request 1 is an integralExchange of one goods_id. Results
 * reach the UI only as empty messages to uiHandler, and which messages are sent depends on
 * isExchanging, not on requestId.
 */
package com.lanlelia.nvchuang.nv_me;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.nv_me.me_adapter.GridAdapter;
import com.lanlelia.nvchuang.utils.HttpRequest2;
import com.lanlelia.nvchuang.utils.IntegralResponseListener;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//积分商城
public class IntegrateMarketActivity extends BaseActivity2 implements  XListView.IXListViewListener,IntegralResponseListener{
    //标题控件
    private TextView titleView;
    TextView integralView;
    //返回键
    private Button backButton;
    private TextView recordView;

    /**
     * goodsList and goodsIds are parallel: the id at index i belongs to the goods at index i.
     */
    ArrayList<com.lanlelia.nvchuang.nv_me.bean.GoodsInfo> goodsList;
    private com.lanlelia.nvchuang.nv_me.bean.GoodsInfo currentGoods;
    private ArrayList<String> goodsNames;
    private ArrayList<Drawable> goodsIcons;
    private int pageIndex;

    GridView gridView;
    ArrayList goodsIds;
    Boolean isExchanging = false;
    Handler uiHandler = new IntegrateMarketHandler(this);

    GridAdapter gridAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrate_market);
        //查询积分商城数据
       requestGoods();
        initViews();
    }


    private void initViews() {
        getResources().getDrawable(R.mipmap.jifenin);
        goodsNames = new ArrayList<String>();
        goodsIcons = new ArrayList<Drawable>();

        recordView = (TextView)findViewById(R.id.recordtext);
        recordView.setOnClickListener(new RecordClickListener(this));
        integralView = (TextView)findViewById(R.id.integratemarket_integrate);
        titleView = (TextView)findViewById(R.id.middle_tv);

        backButton = (Button) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(new IntegrateBackClickListener(this));
        titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText("积分商城");
        // Refresh and load-more change pageIndex, but requestGoods never sends it, so both fetch
        // the whole list again.
        pageIndex = 1;

    }
    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestGoods();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        requestGoods();
    }
    final void  exchangeGoods(String goodsId){
        try {
            JSONObject json = new JSONObject();
            json.put("action", "integralExchange");
            json.put("user_id", MyApplication.getUid());
            json.put("goods_id", goodsId);
            // The progress dialog is shown before the request is sent.
            showProgress("提示","正在兑换中......");
            Log.e("积分商城开始获取数据",json.toString());
            // Request id 1; the reply is routed by isExchanging, not by this id.
            HttpRequest2.request(1, json.toString(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void requestGoods() {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "integralMall");
            json.put("user_id", MyApplication.getUid());
            Log.e("积分商城开始获取数据",json.toString());
            showLoading("正在加载...");
            HttpRequest2.request(0, json.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override


    public void onSuccess(int requestId, Object object) {
        Log.e("积分商城获取到的数据", object.toString());
        if (isExchanging) {

            Log.e("从兑换的接口返回数据", object.toString());
            // 兑换成功
            uiHandler.sendEmptyMessage(20);
        } else {
            try {

                JSONObject dataObject = new JSONObject(object.toString());
                JSONArray goodsArray = dataObject.getJSONArray("goods");
                String integrate = dataObject.getString("integral");
                integralView.setText(integrate);
                // Both lists are created fresh on each reply, so a repeated load replaces the
                // previous goods instead of adding to them.
                goodsIds= new ArrayList();
                goodsList = new ArrayList<>();

                for (int i=0;i<goodsArray.length();i++) {

                    final JSONObject jsonObject = goodsArray.getJSONObject(i);
                    // currentGoods is reassigned for each item, so after the loop it holds the
                    // last goods parsed.
                    currentGoods= new com.lanlelia.nvchuang.nv_me.bean.GoodsInfo();

                    currentGoods.setGoodsName(jsonObject.getString("goods_name"));
                    currentGoods.setGoodsImg(jsonObject.getString("goods_img"));
                    currentGoods.setGoodsIntegral(jsonObject.getString("goods_integral"));
                    currentGoods.setGoodsPrice(jsonObject.getString("goods_price"));

                    goodsIds.add(jsonObject.getString("goods_id"));

                    goodsList.add(currentGoods);

                }
                Log.e("从activity中解析",goodsList.toString()+goodsList.size());
                // 商品数据已解析
                uiHandler.sendEmptyMessage(10);
            } catch (JSONException e) {
                // On a parse error no message is sent, so the handler is not told, and the lists
                // may be only partly filled.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestId, JSONObject message) {
        Log.e("积分商城没有数据", message.toString());

        // During an exchange, 30 and then 40 are sent; otherwise only 40 is sent.
        if (isExchanging) {
            uiHandler.sendEmptyMessage(30);
        }
        // 没有商品数据
        uiHandler.sendEmptyMessage(40);
    }

    @Override
    public void onFailure(int requestId) {
        LogUtil.log("course store", "failure");
        Log.e("积分商城获取数据失败", "没有数据");
        if (isExchanging) {
            uiHandler.sendEmptyMessage(30);
        }
        uiHandler.sendEmptyMessage(40);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    ProgressDialog progressDialog;

    /**
     * The first call creates and shows a dialog that is indeterminate and cannot be cancelled.
     * Later calls change the title and message only while the dialog is still showing, so a hidden
     * dialog reappears with its old text.
     */
    public void showProgress(String title, String string) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, title, string, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(string);
        }

        progressDialog.show();
    }

}
