/*
 * Holds one latest entry's strings exactly as set; getActivityUrl returns url and getImageUrl
 * returns img, so the reading names and the setter names differ.
 */
package com.lanlelia.nvchuang.nv_find.bean;

/** One entry of the latestActivity reply. */
public class LatestBean {
    private String title;
    private String introduce;
    private String time;
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTime() {
        return time;
    }

    /**
     * time is stored as the raw String, with no parsing or formatting.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getActivityUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
