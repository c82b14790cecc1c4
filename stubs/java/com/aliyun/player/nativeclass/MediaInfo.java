// Stand-in for the Aliyun player SDK (not served): what a prepared source offers.
package com.aliyun.player.nativeclass;

import java.util.List;

public class MediaInfo {
    private final long duration;
    private final List<TrackInfo> trackInfos;

    public MediaInfo(long duration, List<TrackInfo> trackInfos) {
        this.duration = duration;
        this.trackInfos = trackInfos;
    }

    public long getDuration() {
        return duration;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
