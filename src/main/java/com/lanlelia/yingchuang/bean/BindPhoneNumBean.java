/*
 * Holds one data object whose type adds user_icon, user_name, user_job and user_city to the
 * members of registBean.DataBean. All four are nullable strings.
 */
package com.lanlelia.yingchuang.bean;

public class BindPhoneNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because it extends registBean.DataBean, any code that takes that type also accepts this one,
     * with the four user fields added.
     */
    public static class DataBean extends registBean.DataBean {

        private String user_icon;
        private String user_name;
        private String user_job;
        private String user_city;

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_job() {
            return user_job;
        }

        public void setUser_job(String user_job) {
            this.user_job = user_job;
        }

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }
    }
}
