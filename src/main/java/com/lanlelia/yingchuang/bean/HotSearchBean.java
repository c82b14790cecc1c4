/*
 * Holds a search response: result and msg strings, a hot list of names and a course list. Each
 * CourseBean holds id, typeid, title, cover, teacher_header and model_num as strings. These match
 * a home page MbaBean row without booknum and with typeid added. CourseBean is a separate class,
 * so its items cannot be handed to HomeEMBAListAdapter.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class HotSearchBean {

    private String result;
    private String msg;
    private List<HotBean> hot;
    private List<CourseBean> course;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<HotBean> getHot() {
        return hot;
    }

    public void setHot(List<HotBean> hot) {
        this.hot = hot;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    /**
     * This HotBean holds only a name and is unrelated to CommentBean.DataBean.HotBean despite the
     * shared simple name, so imports must pick the right one.
     */
    public static class HotBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class CourseBean {

        private String id;
        /**
         * typeid is kept as text, so comparing it with a number needs parsing first.
         */
        private String typeid;
        private String title;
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
