/*
 * Opens CollectionCourseActivity for category 2; the Intent takes the clicked view's context but
 * is launched by the fragment.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.nv_me.me_adapter.CollectionCourseActivity;

/** Header entry 2 of the course store: lists the courses of category 2. */
class HeaderClickListener2 implements View.OnClickListener {
    private final NvCourseStoreFragment fragment;

    HeaderClickListener2(NvCourseStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), CollectionCourseActivity.class);
        // The id is the text "2", so getIntExtra on this key would return its default.
        intent.putExtra("typeid", "2");
        fragment.startActivity(intent);
    }
}
