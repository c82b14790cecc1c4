/*
 * Once built it cannot change, because all three fields are set only by the constructor and there
 * are no setters, so a changed value needs a new instance.
 */
package com.lanlelia.yingchuang.bean;

/** 我的证书的一行：所通过阶段的名称、课程id（阶段"1".."3"）和SaveCard给的证书图片 */
public class MyCertificatedBean {
    private String title;
    private String courseid;
    private String imgUrl;

    public MyCertificatedBean(String title, String courseid, String imgUrl) {
        this.title = title;
        this.courseid = courseid;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
