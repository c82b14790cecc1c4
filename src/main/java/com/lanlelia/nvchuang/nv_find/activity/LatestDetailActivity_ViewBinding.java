/*
 * Binds the seventeen views of the latest detail screen into the activity's fields, and nulls the
 * same seventeen fields on unbind(). The constructor looks up each view in turn and throws at the
 * first id that is missing or whose view has an unexpected class, so the source layout must hold
 * all of them. unbind() can run only once, and after it any use of these fields sees null.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.CustomWebview;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of LatestDetailActivity from the finder's source; unbind() clears them. */
public class LatestDetailActivity_ViewBinding<T extends LatestDetailActivity> implements Unbinder {
    /**
     * Null once unbind() has run; the next unbind() checks exactly this.
     */
    protected T target;

    public LatestDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // The two LinearLayouts under loading_fail_layout and loading_layout come first.
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        // The title bar's four buttons, its text view and its LinearLayout follow; each button id
        // must map to a Button.
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.title_layout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        // statusViewDisable is typed as a plain View, so any view class under that id passes.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        // The web view must be a CustomWebview; a stock WebView under this id fails the lookup.
        target.nvCourseDetailWebView = finder.findRequiredViewAsType(source, R.id.nv_course_detail_web_view, "field 'nvCourseDetailWebView'", CustomWebview.class);
        // The three buttons, the price text and the buy button come next, each typed Button or
        // TextView as stated.
        target.nvMyCourseDetailTextBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_text_btn, "field 'nvMyCourseDetailTextBtn'", Button.class);
        target.nvMyCourseDetailVideoBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_video_btn, "field 'nvMyCourseDetailVideoBtn'", Button.class);
        target.nvMyCourseDetailAudioBtn = finder.findRequiredViewAsType(source, R.id.nv_my_course_detail_audio_btn, "field 'nvMyCourseDetailAudioBtn'", Button.class);
        target.nvCourseDetailPriceTv = finder.findRequiredViewAsType(source, R.id.nv_course_detail_price_tv, "field 'nvCourseDetailPriceTv'", TextView.class);
        target.nvCourseDetailBuyBtn = finder.findRequiredViewAsType(source, R.id.nv_course_detail_buy_btn, "field 'nvCourseDetailBuyBtn'", Button.class);
        // The last two are the text views under fail_txt and reload_txt.
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each field set in the constructor is nulled here, so a field added to one list must be
        // added to the other.
        target.loadingFailLayout = null;
        target.loadingLayout = null;
        target.leftBtn = null;
        target.middleTv = null;
        target.rightBtn = null;
        target.rightTextBtn = null;
        target.leftTextBtn = null;
        target.titleLayoutLl = null;
        target.statusViewDisable = null;
        target.nvCourseDetailWebView = null;
        target.nvMyCourseDetailTextBtn = null;
        target.nvMyCourseDetailVideoBtn = null;
        target.nvMyCourseDetailAudioBtn = null;
        target.nvCourseDetailPriceTv = null;
        target.nvCourseDetailBuyBtn = null;
        target.failTxt = null;
        target.reloadTxt = null;
        // Clearing target last marks the bindings as released.
        this.target = null;
    }
}
