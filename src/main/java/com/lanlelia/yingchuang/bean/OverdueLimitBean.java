package com.lanlelia.yingchuang.bean;

public class OverdueLimitBean {

    private String sz;
    private String iron;
    private String ironUp;
    private String model1;
    private String model2;
    private String model3;

    public String getSz() {
        return sz;
    }

    public void setSz(String sz) {
        this.sz = sz;
    }

    public String getIron() {
        return iron;
    }

    public void setIron(String iron) {
        this.iron = iron;
    }

    public String getIronUp() {
        return ironUp;
    }

    public void setIronUp(String ironUp) {
        this.ironUp = ironUp;
    }

    public String getModel1() {
        return model1;
    }

    public void setModel1(String model1) {
        this.model1 = model1;
    }

    public String getModel2() {
        return model2;
    }

    public void setModel2(String model2) {
        this.model2 = model2;
    }

    public String getModel3() {
        return model3;
    }

    public void setModel3(String model3) {
        this.model3 = model3;
    }
}
