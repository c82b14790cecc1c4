// Stand-in for the Aliyun player demo module aliyunplayerbase (never published): player size.
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode {
    Small, Full
}
