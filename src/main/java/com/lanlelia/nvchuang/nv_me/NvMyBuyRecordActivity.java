/*
 * Lists the user's purchase records in a pull-to-refresh XListView. onCreate binds views, sets up
 * the adapter and sends one courseConsumptionRecord request. onRefresh sends the same request
 * again, and each success replaces the adapter's whole list. Empty, unparseable or failed replies
 * show loadingFailLayout with a matching message, and every callback stops the refresh indicator.
 */
package com.lanlelia.nvchuang.nv_me;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.NvMyBuyRecordModel;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONObject;

/**
 *  我的购买页面
 */

public class NvMyBuyRecordActivity extends BaseActivity2 implements View.OnClickListener,
        IXListViewListener, ResponseListener {

    @BindView(R.id.leftTextBtn)
    Button leftTextBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.rightTextBtn)
    Button rightTextBtn;
    @BindView(R.id.statusViewDisable)
    View statusViewDisable;
    @BindView(R.id.titleLayout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.nv_my_buy_record_lv)
    XListView nvMyBuyRecordLv;

    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;

    private NvMyBuyRecordAdapter adapter;
    private int pageIndex;


    private Handler handler = new BuyRecordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_my_buy_record_view);
        ButterKnife.bind(this);


        initTitle();
        initList();
        requestRecords();
    }

    private void initTitle() {
        middleTv.setText(R.string.nv_me_my_buy_records);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
    }

    private void initList() {
        pageIndex = 1;
        adapter = new NvMyBuyRecordAdapter(this, handler);
        nvMyBuyRecordLv.setAdapter(adapter);
        nvMyBuyRecordLv.setXListViewListener(this);
        // Refresh is on from the start. Load-more stays off until a reply brings at least 20
        // records.
        nvMyBuyRecordLv.setCanRefresh(true);
        nvMyBuyRecordLv.setCanLoadMore(false);
    }

    private void requestRecords() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseConsumptionRecord");
            jsonObject.put("user_id", MyApplication.getUid());
            LogUtil.log("jsonObject", jsonObject + "");
            // The request carries no page number, so each reply is the full list and onRefresh can
            // simply repeat it.
            HttpRequest.send(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int what, Object object) {
        try {
            // The spinner is hidden before parsing, so it disappears even when parsing throws and
            // the catch below shows the data-error text.
            loadingLayout.setVisibility(View.GONE);
            nvMyBuyRecordLv.stopRefresh();
            List<NvMyBuyRecordModel> nvMyBuyRecordModelList = JsonUtil.fromJson(object.toString(), new RecordListType(this).getType());
            if (nvMyBuyRecordModelList != null) {
                // An empty list is still handed to the adapter, so a refresh that returns nothing
                // clears the rows shown before.
                adapter.setRecords(nvMyBuyRecordModelList);
                if (nvMyBuyRecordModelList.size() > 0) {
                    // For example, 20 records switch load-more on and 19 switch it off.
                    if (nvMyBuyRecordModelList.size() >= 20) {
                        nvMyBuyRecordLv.setCanLoadMore(true);
                    } else {
                        nvMyBuyRecordLv.setCanLoadMore(false);
                    }
                    //隐藏加载失败的页面
                    if (loadingFailLayout.getVisibility() == View.VISIBLE) {
                        loadingFailLayout.setVisibility(View.GONE);
                    }
                } else {
                    loadingFailLayout.setVisibility(View.VISIBLE);
                    failTxt.setText(R.string.nv_no_data);
                }
            } else {
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_data_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingFailLayout.setVisibility(View.VISIBLE);
            failTxt.setText(R.string.nv_data_error);
        }
    }

    @Override
    public void onNoData(int what) {
        nvMyBuyRecordLv.stopRefresh();
        loadingFailLayout.setVisibility(View.VISIBLE);
        failTxt.setText(R.string.nv_no_data);
    }

    @Override
    public void onNetworkError(int what) {
        nvMyBuyRecordLv.stopRefresh();
        loadingFailLayout.setVisibility(View.VISIBLE);
        failTxt.setText(R.string.nv_no_network);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the single request, and the reply goes through onSuccess exactly
        // like the first load.
        requestRecords();
    }

    @Override
    public void onLoadMore() {
    }
}
