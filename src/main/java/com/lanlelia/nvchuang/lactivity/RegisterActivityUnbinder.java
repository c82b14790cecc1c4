/*
 * Fills nine view fields of a RegisterActivity when built and clears them in unbind. The four
 * EditTexts take the name, code and both passwords; three RelativeLayouts, a Button and a TextView
 * complete the set. Construction must come first, and unbind works once only, because it drops
 * target.
 */
package com.lanlelia.nvchuang.lactivity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.yingchuang.R;

/**
 * Binds RegisterActivity's @BindView fields from the source RegisterActivity_ViewBinder was given; unbind clears them.
 */
public class RegisterActivityUnbinder<T extends RegisterActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    protected T target;

    /**
     * Lookups run in order by id in source. A missing view or a wrong class throws with the quoted
     * field text, and the fields after it stay unset.
     */
    public RegisterActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.regist_username_et = finder.findRequiredViewAsType(source, R.id.regist_username_et, "field 'regist_username_et'", EditText.class);
        target.regist_code_et = finder.findRequiredViewAsType(source, R.id.regist_code_et, "field 'regist_code_et'", EditText.class);
        target.regist_new_pwd_et = finder.findRequiredViewAsType(source, R.id.regist_new_pwd_et, "field 'regist_new_pwd_et'", EditText.class);
        target.regist_pwd_check_et = finder.findRequiredViewAsType(source, R.id.regist_pwd_check_et, "field 'regist_pwd_check_et'", EditText.class);
        // These three delete fields are RelativeLayouts, bound from the id_delete_* ids rather
        // than ids matching their field names.
        target.delete_username = finder.findRequiredViewAsType(source, R.id.id_delete_num, "field 'delete_username'", RelativeLayout.class);
        target.delete_pwd = finder.findRequiredViewAsType(source, R.id.id_delete_password, "field 'delete_pwd'", RelativeLayout.class);
        target.delete_pwd2 = finder.findRequiredViewAsType(source, R.id.id_delete_pwd2, "field 'delete_pwd2'", RelativeLayout.class);
        target.get_code_btn = finder.findRequiredViewAsType(source, R.id.register_get_code_btn, "field 'get_code_btn'", Button.class);
        // The register action is bound as a TextView, not a Button.
        target.regist = finder.findRequiredViewAsType(source, R.id.register, "field 'regist'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the check and the clearing on one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.regist_username_et = null;
        target.regist_code_et = null;
        target.regist_new_pwd_et = null;
        target.regist_pwd_check_et = null;
        target.delete_username = null;
        target.delete_pwd = null;
        target.delete_pwd2 = null;
        target.get_code_btn = null;
        target.regist = null;
        // Dropping target last is what makes a second unbind throw.
        this.target = null;
    }
}
