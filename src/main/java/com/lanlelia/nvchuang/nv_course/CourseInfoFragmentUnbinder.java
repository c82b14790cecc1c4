/*
 * The constructor looks up the two views of NvCourseInfoFragment, the name text and the
 * CustomWebview, by id and type and stores them in its fields. unbind() sets both fields to null
 * and then drops the fragment. A missing or mistyped view fails at construction, and a second
 * unbind throws.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.TextView;
import com.lanlelia.nvchuang.common.CustomWebview;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvCourseInfoFragment from the finder's source; unbind() clears them. */
public class CourseInfoFragmentUnbinder<T extends NvCourseInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Each required lookup casts the view with that id to the given class; the quoted name appears
     * only in the error for a failed lookup.
     */
    public CourseInfoFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseAudioDetailInfoNameTv = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_info_name_tv, "field 'nvCourseAudioDetailInfoNameTv'", TextView.class);
        target.nvCourseAudioDetailInfoWebView = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_info_web_view, "field 'nvCourseAudioDetailInfoWebView'", CustomWebview.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseAudioDetailInfoNameTv = null;
        target.nvCourseAudioDetailInfoWebView = null;
        // With target null, any later unbind fails the check above.
        this.target = null;
    }
}
