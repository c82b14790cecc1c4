/*
 * Describes one course media item, audio or video: its ids and media URL, its texts and cover, and
 * the current user's praise and collect flags with the praise, collect and comment counts. Every
 * value is a string, so the flags and counts are text, not booleans or numbers. Getters cover only
 * part of the fields. toString prints the rest, except audio_url and video_id.
 */
package com.lanlelia.nvchuang.model;

/**
 * 女创学堂-视频,音频
 */

public class NvCourseMediaDetailModel {
    private String audio_url;
    private String video_id;

    private String is_praise;//是否点赞
    private String teacher_intro;//老师介绍
    private String content;//内容简述
    private String id;//视频id
    private String is_collect;//是否收藏
    private String cover;//课程封面图
    private String title;//课程题目标题
    private String details;//课程详情
    private String create_time;//时间
    private String comment_num;//评论量
    private String collect_num;// 收藏量
    private String praise_num;//点赞量
    private String uuid;
    private String teacher;//老师

    /**
     * The is_ flags are strings too, so callers compare their text rather than test true or false,
     * and an unset flag reads as null.
     */
    public String getIsPraise() {
        return is_praise;
    }

    public String getContent() {
        return content;
    }

    public String getIsCollect() {
        return is_collect;
    }

    public String getCover() {
        return cover;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Counts are returned as text. A caller that needs arithmetic must parse them and handle a
     * null or non-numeric value.
     */
    public String getCommentNum() {
        return comment_num;
    }

    public String getCollectNum() {
        return collect_num;
    }

    public String getPraiseNum() {
        return praise_num;
    }


    @Override
    public String toString() {
        return "NvCourseMediaDetailModel{" +
                "is_praise='" + is_praise + '\'' +
                ", teacher_intro='" + teacher_intro + '\'' +
                ", content='" + content + '\'' +
                ", id='" + id + '\'' +
                ", is_collect='" + is_collect + '\'' +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", create_time='" + create_time + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", collect_num='" + collect_num + '\'' +
                ", praise_num='" + praise_num + '\'' +
                ", uuid='" + uuid + '\'' +
                ", teacher='" + teacher + '\'' +
                '}';
    }

    public String getAudioUrl() {
        return audio_url;
    }

    public String getVideoId() {
        return video_id;
    }
}
