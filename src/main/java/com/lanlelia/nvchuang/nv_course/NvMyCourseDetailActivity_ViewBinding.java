/*
 * Wires the my-course detail screen's views into NvMyCourseDetailActivity: a title bar, a loading
 * view, a load-failed view with reload text, a bottom bar with text, audio and video buttons, and
 * a CustomWebview. The constructor finds each of the 16 required views in source by id and casts
 * it. unbind nulls the same 16 fields and then forgets the target, so the binding cannot be
 * reused.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.CustomWebview;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvMyCourseDetailActivity from the finder's source; unbind() clears them. */
public class NvMyCourseDetailActivity_ViewBinding<T extends NvMyCourseDetailActivity> implements Unbinder {
    protected T target;

    /**
     * A lookup throws if its id is missing or the view has the wrong class. Lookups run in order,
     * so fields bound before a failing one stay set.
     */
    public NvMyCourseDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        // Looked up under the id titleLayoutLl, so the layout must use that id for its title bar.
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.titleLayoutLl, "field 'titleLayoutLl'", LinearLayout.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.bottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.nvMyCourseDetailTextBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_text_btn, "field 'nvMyCourseDetailTextBtn'", Button.class);
        target.nvMyCourseDetailAudioBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_audio_btn, "field 'nvMyCourseDetailAudioBtn'", Button.class);
        target.nvMyCourseDetailVideoBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_video_btn, "field 'nvMyCourseDetailVideoBtn'", Button.class);
        // The web view must be a CustomWebview or a subclass; a plain WebView with this id fails
        // the cast check.
        target.nvMyCourseDetailWebView = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_web_view, "field 'nvMyCourseDetailWebView'", CustomWebview.class);
    }

    @Override
    public void unbind() {
        // Takes the target once so the check below and the clearing use the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.statusViewDisable = null;
        target.titleLayoutLl = null;
        target.middleTv = null;
        target.leftTextBtn = null;
        target.leftBtn = null;
        target.rightTextBtn = null;
        target.rightBtn = null;
        target.loadingLayout = null;
        target.reloadTxt = null;
        target.failTxt = null;
        target.loadingFailLayout = null;
        target.bottomLl = null;
        target.nvMyCourseDetailTextBtn = null;
        target.nvMyCourseDetailAudioBtn = null;
        target.nvMyCourseDetailVideoBtn = null;
        target.nvMyCourseDetailWebView = null;
        // Nulled last, so calling unbind again lands in the exception above.
        this.target = null;
    }
}
