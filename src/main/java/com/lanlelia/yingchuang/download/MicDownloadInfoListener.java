/*
 * Callback interface for download events; every method except onDeleteAll receives the
 * DownloadMediaInfo concerned. An implementation must supply all eleven methods.
 */
package com.lanlelia.yingchuang.download;

import com.aliyun.player.bean.ErrorCode;

/**
 * Download events that MicDownloadManager2 passes on to its listeners.
 */
public interface MicDownloadInfoListener {

    void onPrepared(DownloadMediaInfo info);

    void onAdd(DownloadMediaInfo info);

    void onStart(DownloadMediaInfo info);

    void onProgress(DownloadMediaInfo info, int percent);

    void onStop(DownloadMediaInfo info);

    void onCompletion(DownloadMediaInfo info);

    /**
     * code is the Aliyun player's ErrorCode type; msg and playerId are passed through as given.
     */
    void onError(DownloadMediaInfo info, ErrorCode code, String msg, String playerId);

    void onWait(DownloadMediaInfo info);

    void onDelete(DownloadMediaInfo info);

    void onDeleteAll();

    void onFileProgress(DownloadMediaInfo info);
}
