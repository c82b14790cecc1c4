// Stand-in for the Aliyun VOD player SDK (not served): a play-auth source.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private final String title;

    private AliyunPlayAuth(String title) {
        this.title = title;
    }

    public static class AliyunPlayAuthBuilder {
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(title);
        }
    }
}
