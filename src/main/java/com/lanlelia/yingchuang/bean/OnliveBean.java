/*
 * Holds an int flag, one playback and a list of allback entries. Both nested types extend
 * LivePlaybacklistBean types, and PlaybackBean adds a start time.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class OnliveBean {

    /**
     * The flag is an int that stays 0 until setFlag runs.
     */
    private int flag;
    private PlaybackBean playback;
    private List<AllbackBean> allback;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public PlaybackBean getPlayback() {
        return playback;
    }

    public void setPlayback(PlaybackBean playback) {
        this.playback = playback;
    }

    public List<AllbackBean> getAllback() {
        return allback;
    }

    public void setAllback(List<AllbackBean> allback) {
        this.allback = allback;
    }

    public static class PlaybackBean extends LivePlaybacklistBean.PlaybackBean {

        /**
         * The start time is a string, so ordering playbacks by time needs it parsed first.
         */
        private String start_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }

    /** An allback entry of a live: the same fields as a playback's. */
    public static class AllbackBean extends LivePlaybacklistBean.AllbackBean {
    }
}
