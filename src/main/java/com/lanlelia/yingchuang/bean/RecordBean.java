/*
 * Plain mutable data holder for one record reply: two int codes plus a nested DataBean of string
 * fields, each with a getter and setter and no checks. Nothing here converts values, so ids and
 * counts such as course_id and model_num stay text and callers must parse them.
 */
package com.lanlelia.yingchuang.bean;

public class RecordBean {

    private int result;
    private int type;
    /**
     * Stays null until setData is called, so getData can return null and readers must check before
     * use.
     */
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder, so it can be created without an outer RecordBean.
     */
    public static class DataBean {

        private String type_id;
        private String title;
        private String teacher_header;
        private String course_id;
        private String model_num;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTeacher_header() {
            return teacher_header;
        }

        public void setTeacher_header(String teacher_header) {
            this.teacher_header = teacher_header;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getModel_num() {
            return model_num;
        }

        public void setModel_num(String model_num) {
            this.model_num = model_num;
        }
    }
}
