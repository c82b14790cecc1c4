/*
 * A guide made of a ViewPager fed by GuidePagerAdapter, a row of gray dot indicators with one dot
 * per entry in guideImages, and a red dot. onCreate stores the Intent's type extra, then builds
 * the pager adapter and the start-button, page-change and global-layout listeners, each given this
 * activity. The red dot's listener fires once layout is done, when measured positions are
 * available.
 */
package com.lanlelia.nvchuang.lactivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.yingchuang.R;

public class NewGuideActivity extends BaseActivity2 {


    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    LinearLayout dotContainer;
    ImageView redDot;
    Button startButton;
    String type;
    int currentIndex;
    /**
     * The dot loop runs once per entry in this array, so adding an image here also adds a dot.
     */
    int[] guideImages = {R.mipmap.guide_page_first, R.mipmap.guide_page_second, R.mipmap.guide_page_third};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        type = getIntent().getStringExtra("type");
        viewPager = findViewById(R.id.viewpager);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new GuideStartClickListener(this));
        pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        dotContainer = findViewById(R.id.ll_container);
        redDot = findViewById(R.id.redPoint);
        // With three images, dot 0 gets no margin and dots 1 and 2 each get a 35-pixel left
        // margin, which gives two equal gaps.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView dot = new ImageView(getApplicationContext());
            dot.setBackgroundResource(R.drawable.circle_gray_stroke);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置小圆点 之间的距离
            if (i > 0) {
                params.leftMargin = 35;
            }
            dot.setLayoutParams(params);
            dotContainer.addView(dot);
        }

        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

        // 监听红点的布局完成
        redDot.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
    }
}
