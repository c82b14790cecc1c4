/*
 * Serves either the text screen or the video screen, depending on which constructor was used. On
 * each connectivity broadcast it checks the active network, then shows that screen's fail layout
 * with the no-network text or hides the layout again.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/** Shows the screen's fail layout with the no-network text while offline, hides it when back. */
class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Each constructor sets one of these fields and leaves the other null; the txt field is
     * checked first.
     */
    private NewNvCourseTxtActivity txtActivity;
    private NewNvCourseVideoActivity videoActivity;

    ConnectivityReceiver(NewNvCourseTxtActivity activity) {
        this.txtActivity = activity;
    }

    ConnectivityReceiver(NewNvCourseVideoActivity activity) {
        this.videoActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, or no active network at all, is treated the same as being
        // disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // The fields are read on every broadcast, so views bound after the receiver was created
        // are still found.
        LinearLayout failLayout = txtActivity != null ? txtActivity.loadingFailLayout : videoActivity.loadingFailLayout;
        TextView failText = txtActivity != null ? txtActivity.failTxt : videoActivity.failTxt;
        // While the screen's views are unbound the layout is null and the broadcast is ignored.
        if (failLayout == null) {
            return;
        }
        if (connected) {
            failLayout.setVisibility(View.GONE);
        } else {
            failLayout.setVisibility(View.VISIBLE);
            failText.setText(R.string.nv_no_network);
        }
    }
}
