/*
 * An about screen with three clickable entries. onCreate makes this activity the click listener of
 * each entry. onClick dispatches on the view id: the first entry opens NewGuideActivity with type
 * "1", and the other two open MyWebViewActivity with a fixed title and page.
 */
package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.yingchuang.R;

import java.util.HashMap;

public class NewAboutActivity extends BaseActivity2 implements View.OnClickListener {
    LinearLayout layoutFirst, layoutSecond;
    TextView disclaimerText;
    private HashMap<Integer, String> infoMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_about);
        infoMap = new HashMap<>();
        layoutFirst = findViewById(R.id.id_ll1);
        layoutSecond = findViewById(R.id.id_ll2);
        disclaimerText = findViewById(R.id.shengming);
        layoutFirst.setOnClickListener(this);
        layoutSecond.setOnClickListener(this);
        disclaimerText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through and do nothing.
        switch (v.getId()) {
            case R.id.id_ll1:
                Intent intentGuide = new Intent(this, NewGuideActivity.class);
                // NewGuideActivity reads this extra with getStringExtra, so it must be passed as
                // the text "1", not as a number.
                intentGuide.putExtra("type", "1");
                startActivity(intentGuide);
                break;
            case R.id.id_ll2:
                MyWebViewActivity.start(this, "星海书院", "http://www.college.example/about.html");
                break;
            case R.id.shengming:
                MyWebViewActivity.start(this, "声明", "http://info.college.example/index.php?s=/About/disclaimers.html");
                break;
        }
    }
}
