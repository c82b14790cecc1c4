/*
 * Data holder for a reply carrying a list of DataBean entries, each keyed by type_id with
 * end_time, end_date and detail_bg. The end values stay as text; nothing here parses or checks
 * them.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class VIPDetailBean {

    /**
     * Null until setData runs, so callers check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type_id;
        private String end_time;
        private String end_date;
        private String detail_bg;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getDetail_bg() {
            return detail_bg;
        }

        public void setDetail_bg(String detail_bg) {
            this.detail_bg = detail_bg;
        }
    }
}
