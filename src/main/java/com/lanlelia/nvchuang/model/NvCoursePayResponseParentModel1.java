/*
 * Like NvCoursePayResponseParentModel, but appApiParameters is a list of NvCoursePayResponseModel.
 * There are no getters, so only toString exposes the values.
 */
package com.lanlelia.nvchuang.model;

import java.util.List;

public class NvCoursePayResponseParentModel1 {

    private List<NvCoursePayResponseModel> appApiParameters;//参数
    private String out_trade_no;

    @Override
    public String toString() {
        return "NvCoursePayResponseParentModel{" +
                "appApiParameters='" + appApiParameters +
                ", out_trade_no='" + out_trade_no + '}';
    }
}
