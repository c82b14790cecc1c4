/*
 * For NewNvCourseVideoActivity1 only, each connectivity broadcast shows or hides the screen's fail
 * layout. The layout is shown with the no-network text while there is no connected active network.
 * The activity's fields are read on every call.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.lanlelia.yingchuang.R;

/** Shows the video screen's fail layout with the no-network text while offline. */
class ConnectivityReceiver2 extends BroadcastReceiver {
    private final NewNvCourseVideoActivity1 activity;

    ConnectivityReceiver2(NewNvCourseVideoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network leads to the offline branch below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Broadcasts that arrive while the views are unbound are ignored.
        if (activity.loadingFailLayout == null) {
            return;
        }
        if (info != null && info.isConnected()) {
            activity.loadingFailLayout.setVisibility(View.GONE);
        } else {
            activity.loadingFailLayout.setVisibility(View.VISIBLE);
            // The text is reset on every offline broadcast, so the layout shows the no-network
            // string whatever text it showed before.
            activity.failTxt.setText(R.string.nv_no_network);
        }
    }
}
