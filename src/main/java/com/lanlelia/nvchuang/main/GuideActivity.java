/*
 * Shows a three-page swipeable guide on a screen with no title bar. onCreate sets the layout, then
 * initViewPager finds the pager and setupPages inflates the pages and hands them to
 * GuidePagerAdapter. Only the third page gets a click listener.
 */
package com.lanlelia.nvchuang.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide);
        initViewPager();
    }

    public void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        setupPages();
    }

    private void setupPages() {
        try {
            List<View> pages = new ArrayList<View>();

            pages.add(View.inflate(this, R.layout.guide_page_first, null));
            pages.add(View.inflate(this, R.layout.guide_page_second, null));
            // The third page is kept in its own variable so the click listener can be attached
            // after the adapter is set.
            View page = View.inflate(this, R.layout.guide_page_third, null);
            pages.add(page);
            GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pages);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            // Tapping the last guide page leaves the guide
            page.setOnClickListener(new GuideFinishClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
