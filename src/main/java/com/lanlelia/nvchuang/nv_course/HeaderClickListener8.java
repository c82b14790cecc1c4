/*
 * Opens the category list for header entry 8 by starting CollectionCourseActivity from the store
 * fragment.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.nv_me.me_adapter.CollectionCourseActivity;

/** Header entry 8 of the course store: lists the courses of category 8. */
class HeaderClickListener8 implements View.OnClickListener {
    private final NvCourseStoreFragment fragment;

    HeaderClickListener8(NvCourseStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), CollectionCourseActivity.class);
        // The only extra is the String "8", so the list screen must read "typeid" as text.
        intent.putExtra("typeid", "8");
        fragment.startActivity(intent);
    }
}
