/*
 * Binds the twelve view fields of a HomeSearchFragment to views found by id under a root view, and
 * clears them again on unbind. The constructor does every lookup at once, so a layout that lacks
 * any listed id, or holds a view of another type, fails when binding rather than at first use.
 * unbind may then be called once per binding.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class HomeSearchFragment_ViewBinding<T extends HomeSearchFragment> implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment; unbind sets it to null, and that is how a second
     * call is detected.
     */
    protected T target;

    public HomeSearchFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.back_ll = Utils.findRequiredViewAsType(source, R.id.id_back_ll, "field 'back_ll'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.id_editText, "field 'editText'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.id_search, "field 'tv_search'", TextView.class);
        target.delete_rl = Utils.findRequiredViewAsType(source, R.id.id_delete_rl, "field 'delete_rl'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.hotsearch_tag_ll = Utils.findRequiredViewAsType(source, R.id.id_hot_search_tag_ll, "field 'hotsearch_tag_ll'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.id_emptytv, "field 'tv_empty'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'll'", LinearLayout.class);
        target.playing_ll = Utils.findRequiredViewAsType(source, R.id.playing_ll, "field 'playing_ll'", CardView.class);
        // The playing-bar title comes from R.id.tv_title and its icon from R.id.iv_play, found
        // under the same root as the search views.
        target.playing_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'playing_title'", TextView.class);
        target.playing_iv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playing_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back_ll = null;
        target.editText = null;
        target.tv_search = null;
        target.delete_rl = null;
        target.recyclerView = null;
        target.hotsearch_tag_ll = null;
        target.swipeRefreshLayout = null;
        target.tv_empty = null;
        target.ll = null;
        target.playing_ll = null;
        target.playing_title = null;
        target.playing_iv = null;


        // Drops this binding's reference to the fragment and marks the binding as used for the
        // null check above.
        this.target = null;
    }
}
