/*
 * Wraps a result string and a nested data object whose list holds collected items. Each item
 * extends ReadCourseTypeBean.DataBeanX.DataBean and adds model_num.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class NewCollectBean {

    private String result;
    /**
     * There are two data levels: getData() returns the DataBeanX wrapper and its own getData()
     * returns the list, so reaching an item takes getData().getData().get(i).
     */
    private DataBeanX data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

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

        public static class DataBean extends ReadCourseTypeBean.DataBeanX.DataBean {

            private String model_num;

            public String getModel_num() {
                return model_num;
            }

            public void setModel_num(String model_num) {
                this.model_num = model_num;
            }
        }
    }
}
