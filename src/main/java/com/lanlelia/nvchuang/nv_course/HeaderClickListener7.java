/*
 * Header entry 7 click: CollectionCourseActivity is started by the fragment, with the Intent built
 * on the clicked view's context.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.nv_me.me_adapter.CollectionCourseActivity;

/** Header entry 7 of the course store: lists the courses of category 7. */
class HeaderClickListener7 implements View.OnClickListener {
    private final NvCourseStoreFragment fragment;

    HeaderClickListener7(NvCourseStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), CollectionCourseActivity.class);
        // Category "7" travels as a String extra under "typeid", not as a number.
        intent.putExtra("typeid", "7");
        fragment.startActivity(intent);
    }
}
