/*
 * Fills the seven view fields of a NewBindPhoneActivity from a layout source by resource id, and
 * clears them again in unbind. Every lookup is required, so a missing id or a wrong view class
 * throws during construction. unbind may run only once.
 */
package com.lanlelia.nvchuang.lactivity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.nvchuang.lweight.BaseTitle;
import com.lanlelia.yingchuang.R;

/**
 * Binds NewBindPhoneActivity's @BindView fields from the source NewBindPhoneActivity_ViewBinder was given; unbind clears them.
 */
public class NewBindPhoneActivityUnbinder<T extends NewBindPhoneActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind's null check relies on this.
     */
    protected T target;

    /**
     * The two clear buttons, delete_num and delete_code, are bound here. Any code that shows or
     * hides them reads these fields, so it needs this binding to have run first.
     */
    public NewBindPhoneActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.baseTitle = finder.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitle.class);
        target.code_et = finder.findRequiredViewAsType(source, R.id.bind_phone_code_et, "field 'code_et'", EditText.class);
        target.phone_et = finder.findRequiredViewAsType(source, R.id.bind_phone_phone_et, "field 'phone_et'", EditText.class);
        target.getCode_btn = finder.findRequiredViewAsType(source, R.id.bind_phone_get_code_btn, "field 'getCode_btn'", Button.class);
        target.submit_btn = finder.findRequiredViewAsType(source, R.id.bind_phone_submit_btn, "field 'submit_btn'", Button.class);
        target.delete_num = finder.findRequiredViewAsType(source, R.id.id_delete_num, "field 'delete_num'", RelativeLayout.class);
        target.delete_code = finder.findRequiredViewAsType(source, R.id.id_delete_code, "field 'delete_code'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.baseTitle = null;
        target.code_et = null;
        target.phone_et = null;
        target.getCode_btn = null;
        target.submit_btn = null;
        target.delete_num = null;
        target.delete_code = null;
        // Nulled last, so a call made while clearing is still in progress would still see the
        // bindings.
        this.target = null;
    }
}
