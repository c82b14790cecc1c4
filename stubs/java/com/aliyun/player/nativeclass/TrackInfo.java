// Stand-in for the Aliyun player SDK (not served): one downloadable track of a media.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type {
        TYPE_VOD
    }

    private final int index;
    private final Type type;
    private final String vodDefinition;
    private final String vodFormat;
    private final long vodFileSize;

    public TrackInfo(int index, Type type, String vodDefinition, String vodFormat, long vodFileSize) {
        this.index = index;
        this.type = type;
        this.vodDefinition = vodDefinition;
        this.vodFormat = vodFormat;
        this.vodFileSize = vodFileSize;
    }

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public String getVodFormat() {
        return vodFormat;
    }

    public long getVodFileSize() {
        return vodFileSize;
    }
}
