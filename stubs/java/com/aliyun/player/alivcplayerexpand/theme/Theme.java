// Stand-in for the Aliyun player demo module alivcplayerexpand (never published): player skins.
package com.aliyun.player.alivcplayerexpand.theme;

public enum Theme {
    Orange
}
