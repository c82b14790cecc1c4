/*
 * Wraps a list of course type items under two data levels. Each item extends HomePageBean.ReadBean
 * and adds a typeid string.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class ReadCourseTypeBean {

    /**
     * Reaching the list takes getData().getData().
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * NewCollectBean's collected items extend this type, so they also carry typeid.
         */
        public static class DataBean extends HomePageBean.ReadBean {

            private String typeid;

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }
        }
    }
}
