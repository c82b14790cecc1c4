/*
 * Butter Knife binding for CollectionCourseFragment: the constructor looks up its six views by id
 * in the inflated layout and assigns them to the fragment's fields, and unbind sets those fields
 * back to null.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class CollectionCourseFragment_ViewBinding<T extends CollectionCourseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CollectionCourseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
        // field name appears in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back_rl, "field 'back_rl'", RelativeLayout.class);
        target.playing_ll = Utils.findRequiredViewAsType(source, R.id.playing_ll, "field 'playing_ll'", CardView.class);
        // The title view uses the id tv_title and the image uses iv_play, both inside the playing
        // card.
        target.playing_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'playing_title'", TextView.class);
        target.playing_iv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playing_iv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.back_rl = null;
        target.playing_ll = null;
        target.playing_title = null;
        target.playing_iv = null;

        this.target = null;
    }
}
