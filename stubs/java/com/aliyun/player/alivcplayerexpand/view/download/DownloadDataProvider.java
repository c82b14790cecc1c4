// Stand-in for the Aliyun player demo module alivcplayerexpand (never published); the app only
// locks on this class.
package com.aliyun.player.alivcplayerexpand.view.download;

public class DownloadDataProvider {
}
