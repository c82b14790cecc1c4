/*
 * Broadcasts a seek request under the play-state action when the user releases the bar, scaled
 * from percent to the activity's totalSeconds.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.widget.SeekBar;

import com.lanlelia.nvchuang.utils.MyApplication;

/** Letting go of the seek bar asks the service to seek to that percentage. */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final NewNvCourseAudioActivity activity;

    SeekBarListener(NewNvCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing is sent while totalSeconds is not positive.
        if (activity.totalSeconds > 0) {
            Intent intent = new Intent(MyApplication.ACTION_PLAY_STATE);
            // Multiplied in long before dividing, so the product cannot overflow; e.g. 600 at 25
            // percent gives 150, in the unit of totalSeconds.
            intent.putExtra(NvCourseAudioService.seekToExtra, (int) ((long) activity.totalSeconds * seekBar.getProgress() / 100));
            activity.sendBroadcast(intent);
        }
    }
}
