/*
 * Shows which kind of payment succeeded. init() reads the product_type string extra, maps it to a
 * code from 0 to 3, and writes the matching success message into tv_content. It then hooks the
 * close area so a tap finishes the activity. close_rl and tv_content must already be bound to the
 * layout from initLayout() before init() runs.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;

public class WXPayResultActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout close_rl;
    TextView tv_content;

    @Override
    protected void init() {
        String productType = getIntent().getStringExtra("product_type");
        int productcode;
        //判断productType
        //productCode 为 0:定金  1:尾款  2:打包价  3:线下票
        switch (productType) {
            case "21":
                productcode = 0;
                break;
            case "22":
                productcode = 1;
                break;
            case "23":
                productcode = 2;
                break;
            case "20":
                productcode = 3;
                break;
            default:
                productcode = -1;
        }

        switch (productcode) {
            case 0:
                tv_content.setText("定金支付成功");
                break;
            case 1:
                tv_content.setText("尾款支付成功");
                break;
            case 2:
                tv_content.setText("打包价支付成功");
                break;
            case 3:
                tv_content.setText("线下票支付成功");
                break;
        }

        setListener();

    }

    private void setListener() {
        close_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // close_rl is bound to id_close_page, so this is the only case that can fire; clicks
            // with any other id do nothing.
            case R.id.id_close_page:
                WXPayResultActivity.this.finish();
                break;

        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_wxpay_result;
    }

}
