/*
 * Sets up a course screen whose two content sections are both already part of the inflated layout;
 * nothing is added or launched here. onCreateView inflates the layout once and reuses it, binds
 * the views, then calls setupListeners. setupListeners hides the loading view and hands this
 * fragment to NvCourseFragment2TabListener. From then on the radio group's listener handles all
 * switching between the two sections.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.yingchuang.R;

public class NewNvCourseFragment2 extends BaseFragment  {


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

    /**
     * Holds the store section; like the my-courses section below it, it is found by id in the
     * inflated layout.
     */
    @BindView(R.id.nv_course_store_fragment_ll)
    LinearLayout nvCourseStoreFragmentLl;

    @BindView(R.id.nv_my_course_fragment_ll)
    LinearLayout nvMyCourseFragmentLl;


    private View rootView;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.new_nv_course_view2, null);
        }
        ButterKnife.bind(this, rootView);

        setupListeners();

        return rootView;
    }

    private void setupListeners() {

        try {
            // Any failure here, such as a view missing from the layout, is printed and skipped,
            // leaving the radio group with no listener.
            loadingLayout.setVisibility(View.GONE);

            nvCourseTabRg.setOnCheckedChangeListener(new NvCourseFragment2TabListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
