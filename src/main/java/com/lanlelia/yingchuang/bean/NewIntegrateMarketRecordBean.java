/*
 * Holds a list of records, each pairing a goods name with a creation time and an integral amount,
 * all kept as strings.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class NewIntegrateMarketRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_name;
        private String create_time;
        /**
         * The amount is text, so summing records needs each value parsed. The list order is
         * whatever the setter was given, since nothing here sorts by time.
         */
        private String integral_num;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIntegral_num() {
            return integral_num;
        }

        public void setIntegral_num(String integral_num) {
            this.integral_num = integral_num;
        }
    }
}
