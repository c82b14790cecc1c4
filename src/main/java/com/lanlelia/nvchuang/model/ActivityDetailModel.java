/*
 * Serializable holder for one activity's details: title, times, place, site, content, type, id, an
 * issue flag, several image and share strings, a confirm list and an apply-form list. Only title,
 * the two times, content, site, imgUrl and applyList have setters.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityDetailModel implements Serializable {
    private String title;
    private String startTime;
    private String place;
    /**
     * pic, picUrl, imageUrl and imgUrl are four separate fields that nothing links together, and
     * only imgUrl can be changed through a setter.
     */
    private String pic;
    private String content;
    private String picUrl;
    private String shareUrl;
    private String imageUrl;
    private String id;
    private String type;
    private String endTime;
    private String site;
    private String isIssue;
    private String imgUrl;
    /**
     * Both lists stay null until they are set, and the getters return the list itself, so changes
     * made through them alter this model.
     */
    private ArrayList<String> confirmList;
    /**
     * Each entry keeps its View in a transient field, so serializing this model drops those views.
     */
    private ArrayList<CustomActivityApplyModel> applyList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPlace() {
        return place;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getIsIssue() {
        return isIssue;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ArrayList<String> getConfirmList() {
        return confirmList;
    }

    public ArrayList<CustomActivityApplyModel> getApplyList() {
        return applyList;
    }

    public void setApplyList(ArrayList<CustomActivityApplyModel> applyList) {
        this.applyList = applyList;
    }
}
