// Stand-in for the Aliyun VOD player demo module vodplayerview (never published): the same
// screen helper as the later demo module's.
package com.aliyun.vodplayerview.utils;

public class ScreenUtils extends com.aliyun.player.aliyunplayerbase.util.ScreenUtils {
}
