/*
 * Displays one daily-report text passed in by the launching Intent. onCreate inflates the detail
 * layout. initViews then makes the back button finish the activity, sets the fixed title and
 * copies the "data" extra into the content view.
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
 * 此类用于显示每日播报的详情
 */
public class Activityeverydeail extends Activity{

    private TextView titleView, contentView;
    private Button backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everydaydeail);
        initViews();
    }

    public void initViews() {
        backButton = (Button) findViewById(R.id.left_btn);
        contentView = (TextView) findViewById(R.id.everydayreportdeail);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(
                new Button.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activityeverydeail.this.finish();
                    }
                }
        );

        titleView = (TextView) findViewById(R.id.middle_tv);
        titleView.setText("每日播报");


        Intent intent = getIntent();
        // getStringExtra returns null when no "data" extra was sent. TextView.setText treats null
        // as an empty string, so the body is simply blank.
        String content = intent.getStringExtra("data");
        contentView.setText(content);

    }
}
