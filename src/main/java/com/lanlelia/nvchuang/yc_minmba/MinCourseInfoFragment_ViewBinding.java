/*
 * Binds the course info fragment's web view and name text into its fields and clears both on
 * unbind; the constructor throws if either id is absent or holds another class.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.widget.TextView;

import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds MinCourseInfoFragment's views (ButterKnife 8.2 form). */
public class MinCourseInfoFragment_ViewBinding<T extends MinCourseInfoFragment> implements Unbinder {
    protected T target;

    public MinCourseInfoFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // CustomWebview is the app's own web view class; the view under this id must be of that
        // class.
        target.nvCourseAudioDetailInfoWebView = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_info_webView, "field 'nvCourseAudioDetailInfoWebView'", CustomWebview.class);
        target.nvCourseAudioDetailInfoNameTv = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_info_name_tv, "field 'nvCourseAudioDetailInfoNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nvCourseAudioDetailInfoWebView = null;
        target.nvCourseAudioDetailInfoNameTv = null;
        this.target = null;
    }
}
