/*
 * Attaches the fragment's seven view fields to the views found under the given source, and later
 * releases them, following the Butter Knife Unbinder pattern. The constructor does every lookup at
 * once, so it must run after the fragment's layout exists. unbind() nulls the same seven fields
 * and works only once per instance.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.BadgeView;
import com.lanlelia.nvchuang.common.XListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvDynamicFragment from the finder's source; unbind() clears them. */
public class FragmentUnbinder<T extends NvDynamicFragment> implements Unbinder {
    /**
     * Becomes null after unbind(), and that null is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * findRequiredViewAsType throws when an id is missing from the source or its view is not of
     * the stated class; the quoted field text names the field in that error.
     */
    public FragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.newCommunityLeftIv = finder.findRequiredViewAsType(source, R.id.new_community_left_iv, "field 'newCommunityLeftIv'", ImageView.class);
        target.newCommunityMiddleTv = finder.findRequiredViewAsType(source, R.id.new_community_middle_tv, "field 'newCommunityMiddleTv'", TextView.class);
        target.newCommunityLeftBv = finder.findRequiredViewAsType(source, R.id.new_community_left_bv, "field 'newCommunityLeftBv'", BadgeView.class);
        target.newCommunityLeftRl = finder.findRequiredViewAsType(source, R.id.new_community_left_rl, "field 'newCommunityLeftRl'", RelativeLayout.class);
        target.newCommunityRightFirstBtn = finder.findRequiredViewAsType(source, R.id.new_community_right_first_btn, "field 'newCommunityRightFirstBtn'", Button.class);
        target.newCommunityRightBtn = finder.findRequiredViewAsType(source, R.id.new_community_right_btn, "field 'newCommunityRightBtn'", Button.class);
        target.nvDynamicLv = finder.findRequiredViewAsType(source, R.id.nv_dynamic_lv, "field 'nvDynamicLv'", XListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind() throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields lets the views be collected while the fragment object lives on; code
        // that reads them afterwards sees null, which is why RefreshReceiver checks nvDynamicLv
        // first.
        target.newCommunityLeftIv = null;
        target.newCommunityMiddleTv = null;
        target.newCommunityLeftBv = null;
        target.newCommunityLeftRl = null;
        target.newCommunityRightFirstBtn = null;
        target.newCommunityRightBtn = null;
        target.nvDynamicLv = null;
        this.target = null;
    }
}
