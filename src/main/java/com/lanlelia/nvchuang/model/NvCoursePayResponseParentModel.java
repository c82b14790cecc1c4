/*
 * Wraps a payment response. appApiParameters holds the app parameters as one unparsed string, kept
 * beside out_trade_no.
 */
package com.lanlelia.nvchuang.model;

public class NvCoursePayResponseParentModel {

    private String appApiParameters;//参数
    private String out_trade_no;


    public String getAppApiParameters() {
        return appApiParameters;
    }

    public String getOutTradeNo() {
        return out_trade_no;
    }

    @Override
    public String toString() {
        return "NvCoursePayResponseParentModel{" +
                "appApiParameters='" + appApiParameters + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                '}';
    }
}
