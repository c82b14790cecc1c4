/*
 * Binds eleven views of the settings screen on construction and nulls them in unbind. Most are
 * LinearLayout rows; the rest are the cache-size and version TextViews, a logout TextView inside
 * its own CardView, and a loading indicator. unbind may be called once only.
 */
package com.lanlelia.nvchuang.lactivity;

import android.support.v7.widget.CardView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.yingchuang.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds SetActivity2's @BindView fields from the source SetActivity2_ViewBinder was given; unbind clears them.
 */
public class SetActivity2_Unbinder<T extends SetActivity2> implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null signals that the bindings are gone.
     */
    protected T target;

    /**
     * Views are looked up by id in source, in the order written. A missing or wrongly typed view
     * throws, naming the quoted field, before any later field is set.
     */
    public SetActivity2_Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.modify_pwd = finder.findRequiredViewAsType(source, R.id.id_modify_pwd_ll, "field 'modify_pwd'", LinearLayout.class);
        target.bind_mun = finder.findRequiredViewAsType(source, R.id.id_bind_num_ll, "field 'bind_mun'", LinearLayout.class);
        target.feedback = finder.findRequiredViewAsType(source, R.id.id_feedback_ll, "field 'feedback'", LinearLayout.class);
        target.about_us = finder.findRequiredViewAsType(source, R.id.id_aboutus_ll, "field 'about_us'", LinearLayout.class);
        target.clearCache = finder.findRequiredViewAsType(source, R.id.id_clear_cache_ll, "field 'clearCache'", LinearLayout.class);
        // This is the TextView that SetHandler rewrites after the cache is cleared.
        target.cache_size_tv = finder.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cache_size_tv'", TextView.class);
        target.logout = finder.findRequiredViewAsType(source, R.id.id_logout, "field 'logout'", TextView.class);
        target.checkVersion_ll = finder.findRequiredViewAsType(source, R.id.id_check_version_ll, "field 'checkVersion_ll'", LinearLayout.class);
        target.versionName = finder.findRequiredViewAsType(source, R.id.id_version_name, "field 'versionName'", TextView.class);
        // The loading indicator is a library AVLoadingIndicatorView, not a platform widget.
        target.avi = finder.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
        // The card that wraps the logout text is bound separately from the logout TextView itself.
        target.logout_cardview = finder.findRequiredViewAsType(source, R.id.logout_cardview, "field 'logout_cardview'", CardView.class);
    }

    @Override
    public void unbind() {
        // A local copy so the null test and the clearing see the same object.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.modify_pwd = null;
        target.bind_mun = null;
        target.feedback = null;
        target.about_us = null;
        target.clearCache = null;
        target.cache_size_tv = null;
        target.logout = null;
        target.checkVersion_ll = null;
        target.versionName = null;
        target.avi = null;
        target.logout_cardview = null;
        // Cleared last; a later unbind then throws instead of clearing twice.
        this.target = null;
    }
}
