/*
 * Looks up every view MinCourseAudioActivity uses in one source, stores each in the activity's
 * matching field, and nulls them all on unbind. Binding goes field by field in the listed order.
 * The first id the source lacks, or the first view of the wrong class, stops the constructor with
 * an exception and leaves the earlier fields set. Call unbind once after construction; the target
 * reference it clears makes a second call throw.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.yingchuang.R;

/** Binds MinCourseAudioActivity's views (ButterKnife 8.2 form). */
public class MinCourseAudioActivity_ViewBinding<T extends MinCourseAudioActivity> implements Unbinder {
    /**
     * The bound screen; it is non-null from construction until unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    public MinCourseAudioActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // The root view must be the app's NvMediaRelativeLayout; a view of another class under
        // this id fails the type check and throws.
        target.nvCourseAudioMainRl = finder.findRequiredViewAsType(source, R.id.nv_course_audio_main_rl, "field 'nvCourseAudioMainRl'", NvMediaRelativeLayout.class);
        // Title-bar views follow: the text and icon buttons and the layout holding them, each of
        // which must exist in the audio layout.
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.title_layout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        // The quoted text only labels the error message; the assignment itself decides which field
        // is filled.
        target.title_content = finder.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
        // The loading-fail views; failTxt and reloadTxt use camel-case ids here, while the course
        // video screen binds fail_txt and reload_txt.
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.failTxt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reloadTxt, "field 'reloadTxt'", TextView.class);
        // close_rl is the player bar that CloseClickListener hides with GONE.
        target.close_rl = finder.findRequiredViewAsType(source, R.id.close_rl, "field 'close_rl'", RelativeLayout.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        // Media toolbar views. The containers are LinearLayouts and the icons are ImageViews, so
        // changing either class in the layout requires changing the class named here too.
        target.nvMediaDetailBackBtn = finder.findRequiredViewAsType(source, R.id.nv_media_detail_back_btn, "field 'nvMediaDetailBackBtn'", Button.class);
        target.nvMediaToolbarPraiseIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        target.nvMediaToolbarCollectIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        // The two tab radio buttons and the RadioGroup holding them; this screen has no third tab
        // button.
        target.nvCourseTabFirstRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_first_rb, "field 'nvCourseTabFirstRb'", RadioButton.class);
        target.nvCourseTabSecondRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_second_rb, "field 'nvCourseTabSecondRb'", RadioButton.class);
        target.nvCourseTabRg = finder.findRequiredViewAsType(source, R.id.nv_course_tab_rg, "field 'nvCourseTabRg'", RadioGroup.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        // vp is the screen's ViewPager.
        target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // Typed as a plain View, so any view class under this id passes the check.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and the clearing work on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls each field bound above, so the activity keeps no view references after unbind; a
        // field added to the constructor needs a matching line here.
        target.nvCourseAudioMainRl = null;
        target.leftTextBtn = null;
        target.titleLayoutLl = null;
        target.rightBtn = null;
        target.rightTextBtn = null;
        target.title_content = null;
        target.loadingFailLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        target.close_rl = null;
        target.leftBtn = null;
        target.middleTv = null;
        target.nvMediaDetailBackBtn = null;
        target.nvMediaToolbarPraiseIv = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvMediaToolbarCollectIv = null;
        target.nvMediaToolbarCollectRl = null;
        target.nvCourseTabFirstRb = null;
        target.nvCourseTabSecondRb = null;
        target.nvCourseTabRg = null;
        target.loadingLayout = null;
        target.vp = null;
        target.statusViewDisable = null;
        // Clearing target last marks this binding as used up.
        this.target = null;
    }
}
