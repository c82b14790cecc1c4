/*
 * Data holder for a reply with one nested DataBean carrying a user phone and a user id as strings,
 * with only getters and setters.
 */
package com.lanlelia.yingchuang.bean;

public class registBean {

    /**
     * Null until setData runs, so getData may return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String user_phone;
        private String user_id;

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
