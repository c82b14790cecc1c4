/*
 * Holds two event lists, list and oldList. Their items share title and banner through OldListBean;
 * ListBean adds an id, so only items in list carry one.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class EventListBean {

    private List<ListBean> list;
    private List<OldListBean> oldList;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<OldListBean> getOldList() {
        return oldList;
    }

    public void setOldList(List<OldListBean> oldList) {
        this.oldList = oldList;
    }

    /**
     * As a subtype, a ListBean can go wherever an OldListBean is expected. LivePlaybacklistBean's
     * ListBean and LiveBean extend this class and so also carry an id.
     */
    public static class ListBean extends OldListBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class OldListBean {

        private String title;
        private String banner;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
