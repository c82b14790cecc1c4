/*
 * Details of one store item: title, cover, forward count, price, text, audio, video, member and
 * playability flags, plus detail and share URLs. Only forwards_count can be changed after
 * creation, through its setter. toString omits title, cover_url and forwards_count.
 */
package com.lanlelia.nvchuang.model;

/**
 * 女创学堂-商品详情
 */

public class NvCourseStoreDetailModel {
    private String title;
    private String cover_url;
    private String forwards_count;

    /**
     * have_text and is_user_level have no getters, so outside this class they show up only in
     * toString.
     */
    private String have_text;//是否包含文档
    private String have_audio;//是否包含音频
    private String is_user_level;//是否是会员
    private String price;//商品标价
    private String have_video;//是否包含视频
    private String details_url;//详情地址
    private String can_play;//是否可播放
    private String share_url;//分享地址

    public String getHaveAudio() {
        return have_audio;
    }

    public String getPrice() {
        return price;
    }

    public String getHaveVideo() {
        return have_video;
    }

    public String getDetailsUrl() {
        return details_url;
    }

    /**
     * can_play is a string flag, so a caller deciding whether to play must compare its text. A
     * null means the value was never set.
     */
    public String getCanPlay() {
        return can_play;
    }

    public String getShareUrl() {
        return share_url;
    }


    @Override
    public String toString() {
        return "NvCourseStoreDetailModel{" +
                "have_text='" + have_text + '\'' +
                ", have_audio='" + have_audio + '\'' +
                ", is_user_level='" + is_user_level + '\'' +
                ", price='" + price + '\'' +
                ", have_video='" + have_video + '\'' +
                ", details_url='" + details_url + '\'' +
                ", can_play='" + can_play + '\'' +
                ", share_url='" + share_url + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return cover_url;
    }

    public String getForwardsCount() {
        return forwards_count;
    }

    public void setForwardsCount(String forwards_count) {
        this.forwards_count = forwards_count;
    }
}
