/*
 * Data holder for a reply with a list of OneBean entries and five string fields, each with a plain
 * getter and setter. OneBean holds a single class_id string, and nothing here relates the list to
 * the other fields.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class limitBean {

    /**
     * Null until setOne runs; readers check it before iterating.
     */
    private List<OneBean> one;
    /**
     * Stored as strings; any numeric use needs parsing by the caller.
     */
    private String iron;
    private String ironUp;
    private String model1;
    private String model2;
    private String model3;

    public List<OneBean> getOne() {
        return one;
    }

    public void setOne(List<OneBean> one) {
        this.one = one;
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

    public static class OneBean {

        private String class_id;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }
    }
}
