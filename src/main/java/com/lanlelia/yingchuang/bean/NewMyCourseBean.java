package com.lanlelia.yingchuang.bean;

import java.util.List;

public class NewMyCourseBean {

    private List<OneBean> one;

    public List<OneBean> getOne() {
        return one;
    }

    public void setOne(List<OneBean> one) {
        this.one = one;
    }

    public static class OneBean {

        private String id;
        private String typeid;
        private String title;
        private String booknum;
        private String cover;
        private String teacher_header;
        private String model_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBooknum() {
            return booknum;
        }

        public void setBooknum(String booknum) {
            this.booknum = booknum;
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

        public String getModel_num() {
            return model_num;
        }

        public void setModel_num(String model_num) {
            this.model_num = model_num;
        }
    }
}
