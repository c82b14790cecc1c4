/*
 * Puts the fragment's title text view and web view into its fields when constructed; unbind()
 * later sets those fields back to null, so the fragment keeps no views once unbound.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.widget.TextView;

import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds ReadMettingInfoFragment's views (ButterKnife 8.2 form). */
public class ReadMettingInfoFragment_ViewBinding<T extends ReadMettingInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: if the id is missing from source, or the view has another type, the
     * finder throws with the quoted field name in its message.
     */
    public ReadMettingInfoFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseAudioDetailInfoNameTv = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_info_name_tv, "field 'nvCourseAudioDetailInfoNameTv'", TextView.class);
        target.nvCourseAudioDetailInfoWebView = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_info_web_view, "field 'nvCourseAudioDetailInfoWebView'", CustomWebview.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nvCourseAudioDetailInfoNameTv = null;
        target.nvCourseAudioDetailInfoWebView = null;
        this.target = null;
    }
}
