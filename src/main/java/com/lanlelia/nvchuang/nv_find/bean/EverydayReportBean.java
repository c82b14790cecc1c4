/*
 * Holds one report's title, text and creation time as unparsed Strings; getContent returns the
 * introduce value and getTime the createTime value, so getter and setter names differ.
 */
package com.lanlelia.nvchuang.nv_find.bean;

/** One entry of the dailyReport reply. */
public class EverydayReportBean {
    private String title;
    private String introduce;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
