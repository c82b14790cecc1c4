package com.lanlelia.yingchuang.bean;

/** The limits of an overdue membership: the same as limitBean, plus sz. */
public class OverdueLimitBean extends limitBean {

    private String sz;

    public String getSz() {
        return sz;
    }

    public void setSz(String sz) {
        this.sz = sz;
    }
}
