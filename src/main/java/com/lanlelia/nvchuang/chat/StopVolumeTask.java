/*
 * A runnable that ends the recording level display by calling the activity's cancelVolumeUpdate.
 */
package com.lanlelia.nvchuang.chat;

/** Ends the level display. */
class StopVolumeTask implements Runnable {
    private final ChatNewActivity activity;

    StopVolumeTask(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cancelVolumeUpdate();
    }
}
