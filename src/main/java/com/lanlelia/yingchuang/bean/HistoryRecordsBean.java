/*
 * Holds a result code and a list of DataBean records, each made of String fields plus a double
 * schedule, read and written only through getters and setters. Neither class implements
 * Serializable, and neither overrides toString.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

/**
 * 历史记录的javabean
 */
public class HistoryRecordsBean {

    /**
     * An int, so it stays 0 until setResult is called.
     */
    private int result;

    /**
     * Null until set; getData returns this same list, so edits made through it change this bean.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record. Every field but schedule is a String, so values that look numeric, such as
     * course_id or totaltime, are kept as text and have to be parsed before any arithmetic.
     */
    public static class DataBean {
        private String bar;
        private String typeid;
        private String course_id;
        private String child_id;
        private String play_time;
        private String section;
        private String title;
        private String cover;
        private String teacher_header;
        private String totaltime;
        private String count;
        private String model_num;
        private String update_time;
        /**
         * The only numeric field; it reads 0.0 until set, so an unset value looks the same as a
         * real zero.
         */
        private double schedule;

        public String getModel_num() {
            return model_num;
        }

        public void setModel_num(String model_num) {
            this.model_num = model_num;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getBar() {
            return bar;
        }

        public void setBar(String bar) {
            this.bar = bar;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        /**
         * Accessors keep the underscore of the field name, as getCourse_id for course_id.
         */
        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getChild_id() {
            return child_id;
        }

        public void setChild_id(String child_id) {
            this.child_id = child_id;
        }

        public String getPlay_time() {
            return play_time;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTeacher_header() {
            return teacher_header;
        }

        public void setTeacher_header(String teacher_header) {
            this.teacher_header = teacher_header;
        }

        public String getTotaltime() {
            return totaltime;
        }

        public void setTotaltime(String totaltime) {
            this.totaltime = totaltime;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public double getSchedule() {
            return schedule;
        }

        public void setSchedule(double schedule) {
            this.schedule = schedule;
        }
    }
}
