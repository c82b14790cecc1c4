// Stand-in for the Aliyun VOD player demo module vodplayerview (never published): the same
// network watcher as the later demo module's, whose listener type it shares.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class NetWatchdog extends com.aliyun.player.aliyunplayerbase.util.NetWatchdog {
    public NetWatchdog(Context context) {
        super(context);
    }
}
