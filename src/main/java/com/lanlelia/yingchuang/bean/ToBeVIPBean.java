/*
 * Data holder for a reply with a flag string and two lists, data and usertype1, that share the
 * DataBean item type. Items carry display text and three booleans. Only DataBean is Serializable,
 * so the items can be written with Java serialization but the outer bean cannot.
 */
package com.lanlelia.yingchuang.bean;

import java.io.Serializable;
import java.util.List;

public class ToBeVIPBean {

    private String flag;
    /**
     * Both lists stay null until set; readers must check for null as well as for an empty list.
     */
    private List<DataBean> data;
    private List<DataBean> usertype1;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getUsertype1() {
        return usertype1;
    }

    public void setUsertype1(List<DataBean> usertype1) {
        this.usertype1 = usertype1;
    }

    /**
     * No serialVersionUID is declared, so one is computed from the class shape; adding or changing
     * fields changes it, and items serialized before the change will not read back.
     */
    public static class DataBean implements Serializable {

        private String type_id;
        private String title;
        private String title_price;
        private String description;
        private String become_bg;
        /**
         * The three flags default to false; checked is changed on the item itself, so every holder
         * of the same item object sees the new value.
         */
        private boolean isupdate;
        private boolean isshow;
        private boolean checked;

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

        public String getTitle_price() {
            return title_price;
        }

        public void setTitle_price(String title_price) {
            this.title_price = title_price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBecome_bg() {
            return become_bg;
        }

        public void setBecome_bg(String become_bg) {
            this.become_bg = become_bg;
        }

        public boolean isIsupdate() {
            return isupdate;
        }

        public void setIsupdate(boolean isupdate) {
            this.isupdate = isupdate;
        }

        public boolean isIsshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
