/*
 * Plain holder for one points-exchange entry: goods name, points spent and creation time, each an
 * unchecked string.
 */
package com.lanlelia.nvchuang.nv_me.bean;

/** One points exchange: the goods, the points spent and when. */
public class IntegralRecord {
    private String goodsName;
    /**
     * Kept as received; no numeric or date parsing happens in this class.
     */
    private String integralNum;
    private String createTime;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Joins the three fields with single spaces; null ones appear as "null".
        return goodsName + " " + integralNum + " " + createTime;
    }
}
