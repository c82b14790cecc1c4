/*
 * Receives download records loaded from the database, split into prepared, in-progress and
 * completed lists.
 */
package com.lanlelia.yingchuang.download;

import java.util.List;

public interface LoadDbDatasListener {
    void onLoadSuccess(List<DownloadMediaInfo> prepareList,
                       List<DownloadMediaInfo> doingList,
                       List<DownloadMediaInfo> completeList);
}
