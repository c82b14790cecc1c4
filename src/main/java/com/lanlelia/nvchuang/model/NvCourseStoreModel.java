/*
 * A course item in the store list: id, cover, title, list, member and promotion prices,
 * description, play count, type and teacher info. It is Serializable, and with no getters or
 * setters its values can be reached only through toString or reflection.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

/**
 * 女创学堂-课程
 */

public class NvCourseStoreModel implements Serializable {

    private String id;//商品id
    private String cover;//商品封面
    private String title;//商品题目
    /**
     * The three prices are separate strings. Nothing here picks which one applies or checks that
     * they parse as numbers.
     */
    private String member_price;//会员价
    private String price;//标价
    private String details;//商品内容简述
    private String play_num;//播放量
    private String create_time;//创建时间
    private String type;//商品种类
    private String teacher;//导师名称
    private String promotion_price;//促销,活动价
    private String teacher_intro;//导师简介

    @Override
    public String toString() {
        return "NvCourseStoreModel{" +
                "id='" + id + '\'' +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", member_price='" + member_price + '\'' +
                ", price='" + price + '\'' +
                ", details='" + details + '\'' +
                ", play_num='" + play_num + '\'' +
                ", create_time='" + create_time + '\'' +
                ", type='" + type + '\'' +
                ", teacher='" + teacher + '\'' +
                ", promotion_price='" + promotion_price + '\'' +
                ", teacher_intro='" + teacher_intro + '\'' +
                '}';
    }
}
