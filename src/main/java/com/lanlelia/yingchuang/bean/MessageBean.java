/*
 * Holds a message list and a separate count as plain mutable fields, and each nested entry carries
 * string fields plus an untyped message id. Setters store the references they are given and
 * getters return those same objects, so changes made through a returned list show up in the bean.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class MessageBean {

    /**
     * The count is an int that starts at 0 and is never compared with msg, so it can differ from
     * msg.size().
     */
    private int count;
    private List<MsgBean> msg;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private String id;
        private String type;
        private String type_id;
        private String model;
        private String url;
        /**
         * Declared as Object rather than String, so callers must check its runtime type before
         * casting it.
         */
        private Object msg_id;
        private String title;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(Object msg_id) {
            this.msg_id = msg_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
