/*
 * Holds one article's strings exactly as set. Setters follow the reply's field names while some
 * getters rename them, e.g. getImageUrl returns img, getTime returns createTime and getReadNum
 * returns num.
 */
package com.lanlelia.nvchuang.nv_find.bean;

/** One shared article of the articleShare reply. */
public class ArticleBean {
    private String title;
    private String banner;
    private String img;
    private String createTime;
    private String url;
    private String num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getImageUrl() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The read count stays a String; any number parsing or formatting is left to callers.
     */
    public String getReadNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
