/*
 * Only supplies the layout to the base activity; there are no views to wire and no data to load.
 */
package com.lanlelia.yingchuang.activity;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;

/**
 * 注销账户说明（说明文字在布局中）
 */
public class CancleAccountInfoActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_cancle_account_info;
    }

    @Override
    protected void init() {
    }
}
