// Stand-in for Tencent MTA (not served): no statistics service here; events are dropped.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
