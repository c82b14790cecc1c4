/*
 * Holds one user-info record under a single data field, and the nested fields are all strings with
 * plain getters and setters.
 */
package com.lanlelia.yingchuang.bean;

public class MyUserInfoBean {

    /**
     * Stays null until setData is called, so getData().getPhone() and similar calls need a null
     * check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String phone;
        private String icon;
        private String real_name;
        /**
         * The user id is a String, so comparing it with other ids must use equals rather than ==.
         */
        private String user_id;
        private String job;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }
    }
}
