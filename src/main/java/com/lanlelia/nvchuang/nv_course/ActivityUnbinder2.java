/*
 * Binds the views of the course store detail activity to fields on the target, and unbind() clears
 * them. These views are the title bar, loading and failure panels, web view, buy button, text,
 * audio and video buttons, and price text. Each lookup goes through the finder against the given
 * source and casts to the field's type. The unbinder keeps the target only until unbind(), which
 * works once.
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

/** Fills the @BindView fields of NvCourseStoreDetailActivity from the finder's source; unbind() clears them. */
public class ActivityUnbinder2<T extends NvCourseStoreDetailActivity> implements Unbinder {
    /**
     * Null once unbind() has run, which is what the guard in unbind() tests.
     */
    protected T target;

    /**
     * A missing id or wrong view type makes the finder throw with the field's description, so
     * construction stops and any fields already assigned stay on the target.
     */
    public ActivityUnbinder2(T target, Finder finder, Object source) {
        this.target = target;
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.title_layout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        // The loading, failure and reload views are looked up by camel-case ids, while the title
        // bar uses snake_case ones, so the layout must declare both as written.
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LinearLayout.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loadingFailLayout, "field 'loadingFailLayout'", LinearLayout.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reloadTxt, "field 'reloadTxt'", TextView.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.failTxt, "field 'failTxt'", TextView.class);
        // The web view is found under the id nv_course_detail_webview, and it must be a
        // CustomWebview or a subclass for the cast to pass.
        target.nvCourseDetailWebView = finder.findRequiredViewAsType(source, R.id.nv_course_detail_webview, "field 'nvCourseDetailWebView'", CustomWebview.class);
        target.nvCourseDetailBuyBtn = finder.findRequiredViewAsType(source, R.id.nv_course_detail_buy_btn, "field 'nvCourseDetailBuyBtn'", Button.class);
        target.nvMyCourseDetailAudioBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_audio_btn, "field 'nvMyCourseDetailAudioBtn'", Button.class);
        target.nvMyCourseDetailVideoBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_video_btn, "field 'nvMyCourseDetailVideoBtn'", Button.class);
        target.nvMyCourseDetailTextBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_text_btn, "field 'nvMyCourseDetailTextBtn'", Button.class);
        target.nvCourseDetailPriceTv = finder.findRequiredViewAsType(source, R.id.nv_course_detail_price_tv, "field 'nvCourseDetailPriceTv'", TextView.class);
    }

    /**
     * Nulls each field assigned in the constructor; a second call throws IllegalStateException
     * because the target reference is already gone.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.statusViewDisable = null;
        target.rightBtn = null;
        target.leftBtn = null;
        target.middleTv = null;
        target.leftTextBtn = null;
        target.rightTextBtn = null;
        target.titleLayoutLl = null;
        target.loadingLayout = null;
        target.loadingFailLayout = null;
        target.reloadTxt = null;
        target.failTxt = null;
        target.nvCourseDetailWebView = null;
        target.nvCourseDetailBuyBtn = null;
        target.nvMyCourseDetailAudioBtn = null;
        target.nvMyCourseDetailVideoBtn = null;
        target.nvMyCourseDetailTextBtn = null;
        target.nvCourseDetailPriceTv = null;
        // The target is released last so the guard above catches any repeat call.
        this.target = null;
    }
}
