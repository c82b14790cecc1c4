/*
 * Registers this activity with the shared MyApplication instance after base setup, then shows the
 * nv_me_my_message_view layout; it holds no state or logic of its own.
 */
package com.lanlelia.nvchuang.nv_me;

import android.os.Bundle;

import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class NvMyMessageActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_me_my_message_view);
    }
}
