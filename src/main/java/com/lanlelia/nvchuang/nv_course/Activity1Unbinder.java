/*
 * Binds the views of a course-detail activity screen to its fields and later releases them. The
 * constructor looks up each view by id in the given source through the finder, casts it to the
 * field's type and stores it on the target activity. unbind() then sets the same fields back to
 * null and drops its own reference to the activity. unbind() can run only once per binding; a
 * second call throws because the target is already null.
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

/** Fills the @BindView fields of NvCourseStoreDetailActivity1 from the finder's source; unbind() clears them. */
public class Activity1Unbinder<T extends NvCourseStoreDetailActivity1> implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind(), which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Every lookup is required. A missing id, or a view of another type, makes the finder throw
     * with the quoted field description, so the constructor stops and any fields bound before it
     * stay set on the target.
     */
    public Activity1Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        // The web view is bound as the app's CustomWebview type, so the view at this id must be
        // that class or a subclass.
        target.nvCourseDetailWebView = finder.findRequiredViewAsType(source, R.id.nv_course_detail_web_view, "field 'nvCourseDetailWebView'", CustomWebview.class);
        target.nvCourseDetailPriceTv = finder.findRequiredViewAsType(source, R.id.nv_course_detail_price_tv, "field 'nvCourseDetailPriceTv'", TextView.class);
        target.nvCourseDetailBuyBtn = finder.findRequiredViewAsType(source, R.id.nv_course_detail_buy_btn, "field 'nvCourseDetailBuyBtn'", Button.class);
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.title_layout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        target.nvMyCourseDetailTextBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_text_btn, "field 'nvMyCourseDetailTextBtn'", Button.class);
        target.nvMyCourseDetailAudioBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_audio_btn, "field 'nvMyCourseDetailAudioBtn'", Button.class);
        target.nvMyCourseDetailVideoBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_video_btn, "field 'nvMyCourseDetailVideoBtn'", Button.class);
    }

    /**
     * Clears the same set of fields the constructor assigned, so the activity holds none of the
     * bound views afterwards; calling it again throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // The target is read into a local so the null check and the clearing use the same
        // reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.middleTv = null;
        target.loadingLayout = null;
        target.loadingFailLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        target.nvCourseDetailWebView = null;
        target.nvCourseDetailPriceTv = null;
        target.nvCourseDetailBuyBtn = null;
        target.statusViewDisable = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.leftTextBtn = null;
        target.rightTextBtn = null;
        target.titleLayoutLl = null;
        target.nvMyCourseDetailTextBtn = null;
        target.nvMyCourseDetailAudioBtn = null;
        target.nvMyCourseDetailVideoBtn = null;
        // Dropping the target last makes any later unbind() fail the check above.
        this.target = null;
    }
}
