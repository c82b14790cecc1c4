/*
 * Wraps a list of apply entries, each holding a title, a time and an apply status, all kept as
 * strings with no parsing or checks.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class MyActivityBean {

    private List<ApplyBean> apply;

    public List<ApplyBean> getApply() {
        return apply;
    }

    public void setApply(List<ApplyBean> apply) {
        this.apply = apply;
    }

    public static class ApplyBean {

        private String title;
        private String time;
        /**
         * The status is kept as a raw string, and nothing here limits it to known values.
         */
        private String apply_status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getApply_status() {
            return apply_status;
        }

        public void setApply_status(String apply_status) {
            this.apply_status = apply_status;
        }
    }
}
