/*
 * Holds a comment response as data with two lists, hot and common. Their items share ItemBean's
 * id, user_id, real_name, icon, create_time, content and is_praise fields. Each subclass adds
 * praise_num: HotBean keeps it as a String and CommonBean as an int, so code that shows or changes
 * a count must handle the two types separately. Lists left unset are null, not empty.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class CommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Either list may be null when unset, so check both before iterating.
     */
    public static class DataBean {

        private List<HotBean> hot;
        private List<CommonBean> common;

        public List<HotBean> getHot() {
            return hot;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        public List<CommonBean> getCommon() {
            return common;
        }

        public void setCommon(List<CommonBean> common) {
            this.common = common;
        }

        /** What a hot comment and a common one share; they differ only in praise_num's type. */
        public static class ItemBean {

            private String id;
            private String user_id;
            private String real_name;
            private String icon;
            private String create_time;
            private String content;
            /**
             * is_praise is a String, so the praised state is compared as text, not read as a
             * boolean.
             */
            private String is_praise;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }


            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }
        }

        public static class HotBean extends ItemBean {

            /**
             * Because the count is text, raising it after a like means parsing first, for example
             * "12" to 12, then writing back "13".
             */
            private String praise_num;

            public String getPraise_num() {
                return praise_num;
            }

            public void setPraise_num(String praise_num) {
                this.praise_num = praise_num;
            }
        }

        public static class CommonBean extends ItemBean {

            /**
             * An int that defaults to 0 when unset, so a missing value reads as zero likes and a
             * +1 is simply praise_num + 1.
             */
            private int praise_num;

            public int getPraise_num() {
                return praise_num;
            }

            public void setPraise_num(int praise_num) {
                this.praise_num = praise_num;
            }
        }
    }
}
