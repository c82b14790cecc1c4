package com.lanlelia.yingchuang.bean;

import java.util.List;

public class NewMyCourseBean {

    private List<OneBean> one;

    public List<OneBean> getOne() {
        return one;
    }

    public void setOne(List<OneBean> one) {
        this.one = one;
    }

    /** One of the user's courses: the same fields as a collected course. */
    public static class OneBean extends NewCollectBean.DataBeanX.DataBean {
    }
}
