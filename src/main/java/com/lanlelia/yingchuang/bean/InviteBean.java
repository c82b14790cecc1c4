/*
 * Holds a result string and a list of DataBean entries, each with an id and two strings, bg_url
 * and title_bg.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class InviteBean {

    private String result;
    /**
     * The list is null until it is set, so check it before reading its size.
     */
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String bg_url;
        private String title_bg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBg_url() {
            return bg_url;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        public String getTitle_bg() {
            return title_bg;
        }

        public void setTitle_bg(String title_bg) {
            this.title_bg = title_bg;
        }
    }
}
