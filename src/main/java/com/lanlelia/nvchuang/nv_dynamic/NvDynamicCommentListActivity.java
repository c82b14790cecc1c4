/*
 * Hosts the shared course comments fragment in a bare container and hands it the dynamic id taken
 * from the launching intent.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlelia.nvchuang.nv_course.NvCourseCommentsFragment;

/** The comments of one dynamic (extra dynamicId), listed and written through the comments fragment. */
public class NvDynamicCommentListActivity extends AppCompatActivity {
    public static String dynamicId = "dynamic_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A fragment transaction needs a container id to target, and a generated id avoids any
        // layout resource.
        content.setId(View.generateViewId());
        setContentView(content);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            String id = getIntent().getStringExtra(dynamicId);
            // A missing extra falls back to the id "0".
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), NvCourseCommentsFragment.newInstance(id == null ? "0" : id))
                    .commit();
        }
    }
}
