/*
 * Builds a two-tab course screen whose tab contents are whole activities. onCreateView inflates
 * the layout once, binds the views to it, then calls setupTabs. setupTabs finds the TabHost that
 * encloses the tabs widget and attaches it to a LocalActivityManager. It then adds a store tab and
 * a my-courses tab, each launched by Intent, and wires the radio group to NvCourseTabListener. Any
 * exception during setup is printed and swallowed, so the screen can end up with only some tabs.
 */
package com.lanlelia.nvchuang.nv_course;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.yingchuang.R;

public class NewNvCourseFragment extends BaseFragment{


    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;


    @BindView(R.id.tabcontent)
    FrameLayout tabcontent;


    @BindView(android.R.id.tabs)
    TabWidget tabs;
    /**
     * Not bound by Butter Knife; setupTabs fills this in by walking up from the tabs widget.
     */
    TabHost tabHost;




    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so a recreated view reuses it, while binding and setupTabs
        // still run on every call.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.new_nv_course_view, null);
        }
        ButterKnife.bind(this, rootView);

        setupTabs();

        return rootView;
    }

    private void setupTabs() {
        try {
            loadingLayout.setVisibility(View.GONE);
            // TabHost needs a LocalActivityManager to host Intent-based tab content;
            // dispatchResume moves the manager to the resumed state so the activities it starts
            // are resumed too.
            LocalActivityManager mLocalActivityManager = new LocalActivityManager(getActivity(), true);
            mLocalActivityManager.dispatchResume();
            // Null when no ancestor is a TabHost, in which case the setup call below throws and
            // the catch block ends setup.
            tabHost = findTabHost(tabs);
            tabHost.setup(mLocalActivityManager);
            // Tag and indicator text come from the same string resource, so a tab can be found by
            // its displayed title.
            TabHost.TabSpec tab1 = tabHost.newTabSpec(this.getResources().getString(R.string.nv_course_store));
            tab1.setIndicator(this.getResources().getString(R.string.nv_course_store));
            tab1.setContent(new Intent().setClass(getActivity(), NvCourseStoreActivity.class));
            tabHost.addTab(tab1);


            TabHost.TabSpec tab2 = tabHost.newTabSpec(this.getResources().getString(R.string.nv_course_mine));
            tab2.setIndicator(this.getResources().getString(R.string.nv_course_mine));
            tab2.setContent(new Intent().setClass(getActivity(), NvMyCoursesActivity.class));
            tabHost.addTab(tab2);


            // The store tab, added first at index 0, is the one shown at start.
            tabHost.setCurrentTab(0);
            nvCourseTabRg.setOnCheckedChangeListener(new NvCourseTabListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Climbs the parent chain starting at the view's parent, so the view itself is never matched;
     * it returns null if the root is reached without finding a TabHost.
     */
    private static TabHost findTabHost(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof TabHost)) {
            parent = parent.getParent();
        }
        return (TabHost) parent;
    }
}
