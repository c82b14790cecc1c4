/*
 * Shows three course fragments (intro, detail, comments) in a ViewPager with matching XTabLayout
 * tabs. onCreate registers the activity with the application instance, inflates the layout and
 * calls setupTabs.
 */
package com.lanlelia.nvchuang.lactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.androidkun.xtablayout.XTabLayout;
import com.lanlelia.nvchuang.adapter.CoursePagerAdapter;
import com.lanlelia.nvchuang.fragment.CourseCommentFragment;
import com.lanlelia.nvchuang.fragment.CourseDetailFragment;
import com.lanlelia.nvchuang.fragment.CourseIntroFragment;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.activity_test);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupTabs();
    }

    /**
     * Titles and fragments are matched by index, so both lists must be added to in the same order.
     */
    private void setupTabs(){
        titles.add(getResources().getString(R.string.nv_course_detail_value));
        titles.add("课程详情");
        titles.add(getResources().getString(R.string.activity_comment));

        fragments.add(new CourseIntroFragment());
        fragments.add(new CourseDetailFragment());
        fragments.add(new CourseCommentFragment());

        CoursePagerAdapter adapter = new CoursePagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(adapter);

        // ViewPager raises any limit below 1 to 1, so the page on each side of the current one is
        // still kept.
        viewPager.setOffscreenPageLimit(0);

        XTabLayout tabLayout = (XTabLayout) findViewById(R.id.xTablayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
