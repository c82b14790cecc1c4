/*
 * Shows the user's course list as a full screen by placing an NvMyCoursesFragment in a container
 * built in code rather than inflated from a layout.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

/** The "mine" tab page as a screen: the user's courses. */
public class NvMyCoursesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        // After recreation, the fragment manager restores the fragment itself; adding it here as
        // well would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), new NvMyCoursesFragment()).commit();
        }
    }
}
