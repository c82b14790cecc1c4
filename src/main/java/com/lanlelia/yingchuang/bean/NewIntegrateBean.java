/*
 * Holds a list of goods, each with an id, an image, a name, a price and an integral value, all
 * kept as strings.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class NewIntegrateBean {

    /**
     * Stays null until setGoods runs, and the caller's list reference is kept as given.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * equals is not overridden, so two goods with the same id are still distinct objects in lists
     * or sets.
     */
    public static class GoodsBean {

        private String goods_id;
        private String goods_img;
        private String goods_name;
        /**
         * Price and integral are text, so any arithmetic or comparison first needs them parsed as
         * numbers.
         */
        private String goods_price;
        private String goods_integral;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_integral() {
            return goods_integral;
        }

        public void setGoods_integral(String goods_integral) {
            this.goods_integral = goods_integral;
        }
    }
}
