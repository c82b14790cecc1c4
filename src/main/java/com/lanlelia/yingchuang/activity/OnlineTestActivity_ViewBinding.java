/*
 * Connects the views of OnlineTestActivity to its fields in the style of Butter Knife: the
 * constructor looks up each view by id, checks its type and assigns it to the target's
 * package-private field. unbind clears the same fields and the target reference, so the binding
 * can be released only once.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class OnlineTestActivity_ViewBinding<T extends OnlineTestActivity> implements Unbinder {
    protected  T target;

    /**
     * findRequiredViewAsType fails if a view id is missing from the layout or has another type.
     * The string argument names the field in that error.
     */
    public OnlineTestActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_num = Utils.findRequiredViewAsType(source,R.id.id_num,"field 'tv_num'",TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source,R.id.id_total,"field 'tv_total'",TextView.class);

        target.close_rl = Utils.findRequiredViewAsType(source,R.id.id_close_page,"field 'close_rl'",RelativeLayout.class);
        target.tv_tip  = Utils.findRequiredViewAsType(source,R.id.tip_tv,"field 'tv_tip'",TextView.class);

        target.content = Utils.findRequiredViewAsType(source,R.id.id_content,"field 'content'",LinearLayout.class);
        target.result_rl = Utils.findRequiredViewAsType(source,R.id.id_result_rl,"field 'result_rl'",RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);
        target.tv_result_title = Utils.findRequiredViewAsType(source,R.id.id_result_title,"field 'tv_result_title'",TextView.class);

        target.cv_commit = Utils.findRequiredViewAsType(source,R.id.id_commit,"field 'cv_commit'", CardView.class);
        target.tv_score = Utils.findRequiredViewAsType(source,R.id.id_score,"field 'tv_score'",TextView.class);

        target.scrollView = Utils.findRequiredViewAsType(source,R.id.scrollView,"field 'scrollView'", NestedScrollView.class);
        target.tv_button_content = Utils.findRequiredViewAsType(source,R.id.tv_button_content,"field 'tv_button_content'",TextView.class);
    }


    @Override
    public void unbind() {

        T target = this.target;
        // A second unbind call throws, because target was cleared the first time.
        if (target ==null) throw new IllegalStateException("Bindings already cleared.");

        // Each field bound in the constructor is set to null so the activity no longer holds its
        // views.
        target.tv_num = null;
        target.tv_total = null;
        target.close_rl = null;
        target.tv_tip = null;
        target.content = null;
        target.result_rl = null;
        target.recyclerView = null;
        target.tv_result_title = null;
        target.cv_commit = null;
        target.tv_score = null;
        target.scrollView = null;
        target.tv_button_content = null;

        this.target = null;

    }
}
