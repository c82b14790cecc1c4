/*
 * Shows a store fragment and a my-courses fragment stacked in one container and lets the radio
 * group switch between them. onCreateView inflates the layout once, binds the views to it, then
 * calls setupFragments. setupFragments uses one transaction on the activity's fragment manager to
 * add both getInstance fragments into nv_course_content and hide my-courses, so the store shows
 * first. It then hands this fragment to NvCourseFragment1TabListener. Exceptions are printed and
 * swallowed.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.yingchuang.R;

public class NewNvCourseFragment1 extends BaseFragment  {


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

    @BindView(R.id.nv_course_content)
    FrameLayout nvCourseContent;





    private View rootView;

    /**
     * Holds the transaction most recently begun by setupFragments; it is already committed once
     * setup finishes.
     */
    FragmentTransaction fragmentTransaction ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated once and reused, while binding and setupFragments still run on every
        // onCreateView call.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.new_nv_course_view1, null);
        }
        ButterKnife.bind(this, rootView);


        setupFragments();

        return rootView;
    }

    private void setupFragments() {
        try {
            loadingLayout.setVisibility(View.GONE);
            // Uses the activity's support fragment manager rather than a child manager, so the
            // added fragments belong to the activity.
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

            // Remove fragments left over from an earlier setup before adding them again
            if(NvCourseStoreFragment.instance!=null){
               // Only the store instance is checked, yet both fragments are removed, which assumes
               // the two always exist together.
               fragmentTransaction.remove(NvCourseStoreFragment.getInstance());
               fragmentTransaction.remove(NvMyCoursesFragment.getInstance());
            }

            fragmentTransaction.add(R.id.nv_course_content,NvCourseStoreFragment.getInstance());
            fragmentTransaction.add(R.id.nv_course_content, NvMyCoursesFragment.getInstance());
            // Both fragments sit in the same container; hiding my-courses leaves the store
            // fragment as the visible one.
            fragmentTransaction.hide(NvMyCoursesFragment.getInstance());
            fragmentTransaction.commit();

            // Set after the transaction so the listener can switch between the fragments just
            // added.
            nvCourseTabRg.setOnCheckedChangeListener(new NvCourseFragment1TabListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
