/*
 * Builds the course screen as a two-tab pager, whose pages come from
 * NvCourseStoreFragment.getInstance and NvMyCoursesFragment.getInstance and whose titles come from
 * string resources. onCreateView inflates a fresh layout each time, binds it and calls initTabs.
 * initTabs either builds the tabs or sends the app back to the splash screen. Which it does
 * depends on a static flag in MainTabActivity and on whether this instance already holds a tab
 * list.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.main.SplashActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

/**
 * 课程 tab 主界面
 */
public class NvCourseFragment extends BaseFragment {
  @BindView(R.id.vp) ViewPager vp;
  @BindView(R.id.nv_course_sliding_tab) SlidingTabLayout nvCourseSlidingTab;
  @BindView(R.id.loading_fail_layout) LinearLayout loadingFailLayout;
  @BindView(R.id.fail_txt) TextView failTxt;
  @BindView(R.id.reload_txt) TextView reloadTxt;
  private View rootView;
  @BindView(R.id.loading_layout) LinearLayout loadingLayout;
  /**
   * Null until initTabs first builds the tabs on this instance. While it is null, a set flag sends
   * initTabs down the restart branch.
   */
  private ArrayList<Fragment> tabFragments;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = View.inflate(getContext(), R.layout.nv_course_view, null);

    ButterKnife.bind(this, rootView);

    initTabs();

    return rootView;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

  }

  private void initTabs() {
    try {
      String[] tabNames;

      // If the flag is already set and this instance has not built its tabs yet, every registered
      // activity is finished, the splash screen is started and the flag is cleared. Otherwise the
      // tabs are built and the flag is set. Recreating this instance's view rebuilds the tabs.
      if (MainTabActivity.isLoggedIn() && null == tabFragments) {
        MainTabActivity navigatorActivity = new MainTabActivity();
        MyApplication.getInstance().finishAllActivities();
        Intent intent = new Intent();
        intent.setClass(getContext(), SplashActivity.class);
        startActivity(intent);
        MainTabActivity.setLoggedIn(false);
        navigatorActivity.finish();
        // Ends the host activity; the transition call right after finish sets the animation used
        // for this exit.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.no_change);
      } else {
        loadingLayout.setVisibility(View.GONE);
        tabNames = new String[] { getResources().getString(R.string.nv_course_store),
            getResources().getString(R.string.nv_course_mine)
        };

        // A rebuild on the same instance clears and refills the existing list, then hands it to
        // setViewPager again with freshly read tab names.
        if (null == tabFragments) {
          tabFragments = new ArrayList<>();
        } else {
          tabFragments.clear();
        }
        tabFragments.add(NvCourseStoreFragment.getInstance());
        tabFragments.add(NvMyCoursesFragment.getInstance());
        nvCourseSlidingTab.setViewPager(vp, tabNames, getActivity(), tabFragments);
        vp.setCurrentItem(0);
        MainTabActivity.setLoggedIn(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
