/*
 * Fills one list row's holder with its five views, looked up by id in the row's source, and clears
 * them again on unbind. Every lookup is required, so a row layout missing one of these ids fails
 * when the holder is bound. unbind works once: it nulls target, and a second call throws.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds a ReadMettingAdapter row (ButterKnife 8.2 form). */
public class ReadMettingAdapter$ViewHolder_ViewBinding<T extends ReadMettingAdapter.ViewHolder> implements Unbinder {
    /**
     * The row holder being bound; it becomes null once unbound.
     */
    protected T target;

    public ReadMettingAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseStoreItemPicIv = finder.findRequiredViewAsType(source, R.id.nv_course_store_item_pic_iv, "field 'nvCourseStoreItemPicIv'", ImageView.class);
        target.classnum = finder.findRequiredViewAsType(source, R.id.classnum, "field 'classnum'", TextView.class);
        target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // Both readmetting_video and readmetting_audio must be LinearLayouts in the row layout, or
        // the type check fails at binding time.
        target.readmetting_video = finder.findRequiredViewAsType(source, R.id.readmetting_video, "field 'readmetting_video'", LinearLayout.class);
        target.readmetting_audio = finder.findRequiredViewAsType(source, R.id.readmetting_audio, "field 'readmetting_audio'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing nothing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nvCourseStoreItemPicIv = null;
        target.classnum = null;
        target.price = null;
        target.readmetting_video = null;
        target.readmetting_audio = null;
        this.target = null;
    }
}
