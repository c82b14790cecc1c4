/*
 * Dismisses the audio player's bottomDialog on tap and does nothing more; no other action is
 * taken.
 */
package com.lanlelia.nvchuang.lactivity;

import android.view.View;

/**
 * Option 0 of the bottom dialog: closes it.
 */
public class ShareWechatListener2 implements View.OnClickListener {

    private final NewEMBAAudioActivity activity;

    public ShareWechatListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomDialog.dismiss();
    }
}
