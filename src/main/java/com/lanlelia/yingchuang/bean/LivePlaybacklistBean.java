/*
 * Holds a response with result and message, an int flag, count and history as strings, and one
 * PlaybackBean. The PlaybackBean carries a title, share fields, cover, play_url,
 * interpretation_url and foot. Four lists complete it. allback groups names with lists of position
 * strings, list and live reuse EventListBean.ListBean's id, title and banner, and ppt reuses
 * PPtBean.PptlistBean. Because of this reuse, code written for event items takes list and live
 * items unchanged.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class LivePlaybacklistBean {

    private String result;
    private String message;
    /**
     * flag is an int that defaults to 0 when unset, while count and history are strings.
     */
    private int flag;
    /**
     * Although it reads as a number, count is a String; Integer.parseInt("3") gives 3 but throws
     * NumberFormatException on null or on text that is not a number.
     */
    private String count;
    private String history;
    /**
     * A single object rather than a list, so a response carries at most one playback, and this
     * field is null when it is absent.
     */
    private PlaybackBean playback;
    private List<AllbackBean> allback;
    private List<ListBean> list;
    private List<LiveBean> live;
    private List<PptBean> ppt;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public void setLive(List<LiveBean> live) {
        this.live = live;
    }

    public List<PptBean> getPpt() {
        return ppt;
    }

    public void setPpt(List<PptBean> ppt) {
        this.ppt = ppt;
    }

    /**
     * PlaybackBean carries share_title, share_desc and share_url like EventDetailBean.ActBean, but
     * the two classes are unrelated, so code typed for one does not accept the other.
     */
    public static class PlaybackBean {

        private String title;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String cover;
        private String play_url;
        private String interpretation_url;
        private String foot;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getInterpretation_url() {
            return interpretation_url;
        }

        public void setInterpretation_url(String interpretation_url) {
            this.interpretation_url = interpretation_url;
        }

        public String getFoot() {
            return foot;
        }

        public void setFoot(String foot) {
            this.foot = foot;
        }
    }

    /**
     * Each name maps to a list of PositionBean, each wrapping one position string. Reading a
     * name's positions means calling getPosition() on every entry, so a name with two entries
     * yields two strings.
     */
    public static class AllbackBean {

        private String name;
        private List<PositionBean> position;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
        }

        public static class PositionBean {

            /**
             * This field shares its name with the list that holds it, so getPosition() returns the
             * list on AllbackBean and the single string on PositionBean.
             */
            private String position;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }
    }

    /** A listed playback: the same fields as a listed event. */
    public static class ListBean extends EventListBean.ListBean {
    }

    /** A listed live: the same fields as a listed event. */
    public static class LiveBean extends EventListBean.ListBean {
    }

    /** One PPT page: the same fields as a course's PPT page. */
    public static class PptBean extends PPtBean.PptlistBean {
    }
}
