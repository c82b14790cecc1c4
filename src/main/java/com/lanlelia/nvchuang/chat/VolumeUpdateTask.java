/*
 * Updates the activity's level icon from the recorder's peak amplitude, then posts itself again on
 * the voice handler 100 ms later. The loop ends once the recorder field is null.
 */
package com.lanlelia.nvchuang.chat;

/** While recording, shows the input level every 100 ms. */
class VolumeUpdateTask implements Runnable {
    private final ChatNewActivity activity;

    VolumeUpdateTask(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stopping here, without posting again, is what ends the 100 ms loop after the recorder is
        // released.
        if (activity.mediaRecorder == null) return;
        // The peak amplitude since the last call is scaled by 2700. For example, 5400 gives 2.0,
        // and the maximum of 32767 gives about 12.1.
        activity.updateVolumeIcon(activity.mediaRecorder.getMaxAmplitude() / 2700.0);
        activity.voiceHandler.postDelayed(this, 100);
    }
}
