/*
 * Shows the text of one daily report passed in through the Intent, using the same layout as
 * Activityeverydeail. initViews finds the views, installs EveryDayReportDetailBackListener and
 * sets the fixed title. setContent then copies the "data" extra into the body, which stays blank
 * when the extra is missing.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/**
 * 此类用于显示活动天报标题的详情
 */

public class EveryDayreportDedilActivity extends Activity implements View.OnClickListener {

    private TextView titleView, contentView;
    private Button backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everydaydeail);
        initViews();
        // setContent must run after initViews, because it writes into contentView, which initViews
        // looks up.
        setContent();
    }

    public void initViews() {
        backButton = (Button) findViewById(R.id.left_btn);
        contentView = (TextView) findViewById(R.id.everydayreportdeail);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(
                new EveryDayReportDetailBackListener(this)
        );

        titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText("每日播报");

    }
	/*设置内容*/
    public void setContent(){
        Intent intent = getIntent();
        String content = intent.getStringExtra("data");
        contentView.setText(content);
    }

    @Override
    public void onClick(View v) {
    }
}
