/*
 * Binds sixteen views of NvMyBalanceActivity from source by id: the balance text, four recharge
 * buttons, the loading and load-failure layouts with their two texts, the title views and buttons,
 * and statusViewDisable. unbind() nulls every one of them and then the target, so a second
 * unbind() throws.
 */
package com.lanlelia.nvchuang.nv_me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds the @BindView fields of NvMyBalanceActivity; unbind clears them. */
class NvMyBalanceActivityUnbinder<T extends NvMyBalanceActivity> implements Unbinder {
    /**
     * target is null once unbind() has run; the check in unbind() relies on that.
     */
    private T target;

    NvMyBalanceActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Lookups run in this order and each is required, so a missing id throws and leaves the
        // fields above it set, e.g. a layout without fail_txt leaves the first seven filled.
        target.nvMyBalanceValueTv = finder.findRequiredViewAsType(source, R.id.nv_my_balance_value_tv, "field 'nvMyBalanceValueTv'", TextView.class);
        // The four recharge buttons are bound in first-to-fourth order under matching ids; each
        // must be a Button.
        target.nvMyBalanceFirstRechargeBtn = finder.findRequiredViewAsType(source, R.id.nv_my_balance_first_recharge_btn, "field 'nvMyBalanceFirstRechargeBtn'", Button.class);
        target.nvMyBalanceSecondRechargeBtn = finder.findRequiredViewAsType(source, R.id.nv_my_balance_second_recharge_btn, "field 'nvMyBalanceSecondRechargeBtn'", Button.class);
        target.nvMyBalanceThirdRechargeBtn = finder.findRequiredViewAsType(source, R.id.nv_my_balance_third_recharge_btn, "field 'nvMyBalanceThirdRechargeBtn'", Button.class);
        target.nvMyBalanceFourthRechargeBtn = finder.findRequiredViewAsType(source, R.id.nv_my_balance_fourth_recharge_btn, "field 'nvMyBalanceFourthRechargeBtn'", Button.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.leftTextBtn, "field 'leftTextBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.rightTextBtn, "field 'rightTextBtn'", Button.class);
        // statusViewDisable is looked up as a plain View, so any view class at that id is
        // accepted.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.statusViewDisable, "field 'statusViewDisable'", View.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.titleLayout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", Button.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second unbind() finds target null and throws instead of clearing again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Every field set in the constructor is nulled here; a field added there needs a matching
        // line here.
        t.nvMyBalanceValueTv = null;
        t.nvMyBalanceFirstRechargeBtn = null;
        t.nvMyBalanceSecondRechargeBtn = null;
        t.nvMyBalanceThirdRechargeBtn = null;
        t.nvMyBalanceFourthRechargeBtn = null;
        t.loadingLayout = null;
        t.loadingFailLayout = null;
        t.failTxt = null;
        t.reloadTxt = null;
        t.leftTextBtn = null;
        t.middleTv = null;
        t.rightTextBtn = null;
        t.statusViewDisable = null;
        t.titleLayoutLl = null;
        t.leftBtn = null;
        t.rightBtn = null;
        this.target = null;
    }
}
