/*
 * Binds the video screen's six views by id into the activity's fields and clears them on unbind.
 * The ids match the activity's @BindView annotations. A missing view, or one of another class,
 * fails at construction with the quoted field name. unbind works once, because it ends by nulling
 * target.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds ReadMettingVideoActivity's views (ButterKnife 8.2 form). */
public class ReadMettingVideoActivity_ViewBinding<T extends ReadMettingVideoActivity> implements Unbinder {
    protected T target;

    public ReadMettingVideoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        // The field is named coverIv, but the id is nv_course_store_item_pic_iv, the same id the
        // list row binding uses for its picture.
        target.coverIv = finder.findRequiredViewAsType(source, R.id.nv_course_store_item_pic_iv, "field 'coverIv'", ImageView.class);
        target.classnum = finder.findRequiredViewAsType(source, R.id.classnum, "field 'classnum'", TextView.class);
        target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.videoView = null;
        target.leftBtn = null;
        target.middleTv = null;
        target.coverIv = null;
        target.classnum = null;
        target.price = null;
        this.target = null;
    }
}
