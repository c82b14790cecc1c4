/*
 * Hosts the cloud community layout in a window without a title bar and closes it with a
 * slide-right animation when the back key is released.
 */
package com.lanlelia.nvchuang.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.lanlelia.yingchuang.R;

public class CloudCommunityActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which follows.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cloud_community_activity);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // The animation override has to come right after finish to apply to this exit.
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyUp(keyCode, event);
    }

}
