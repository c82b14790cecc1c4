package com.lanlelia.yingchuang.download;

/**
 * A download row as the download lists show it: the stored DownloadMediaInfo and whether the row
 * is checked in edit mode.
 */
public class MicDownloadMediaInfo {

    private DownloadMediaInfo downloadMediaInfo;
    private boolean select;

    public DownloadMediaInfo getDownloadMediaInfo() {
        return downloadMediaInfo;
    }

    public void setDownloadMediaInfo(DownloadMediaInfo downloadMediaInfo) {
        this.downloadMediaInfo = downloadMediaInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
