// Stand-in for the Aliyun VOD player SDK (not served): a VOD source given by id and play key.
package com.aliyun.vodplayer.media;

import android.content.Context;

public class AliyunDataSource {
    public static class AliyunDataSourceBuilder {
        private String accessKeySecret;
        private String videoId;
        private String playKey;
        private String quality;

        public AliyunDataSourceBuilder(Context context) {
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setPlayKey(String playKey) {
            this.playKey = playKey;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }
    }
}
