package com.lanlelia.nvchuang.lactivity;

/**
 * Option 2 of the video player's bottom dialog: closes it.
 */
public class DeleteDynamicListener implements android.view.View.OnClickListener {

    private final EMBAAliVideoPlayerActivity activity;

    public DeleteDynamicListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.alertDialog.dismiss();
    }
}
