/*
 * Plain holder for a mall item's name, image, points cost and price, all kept as strings with no
 * parsing or checks.
 */
package com.lanlelia.nvchuang.nv_me.bean;

/** One goods item of the points mall. */
public class GoodsInfo {
    private String goodsName;
    private String goodsImg;
    /**
     * Points and price stay text, so a caller needing arithmetic must parse them and handle null
     * or non-numeric values.
     */
    private String goodsIntegral;
    private String goodsPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }

    public void setGoodsIntegral(String goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    @Override
    public String toString() {
        // Leaves out the image; any null field prints as "null".
        return goodsName + " " + goodsIntegral + " " + goodsPrice;
    }
}
