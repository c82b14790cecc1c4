/*
 * Holds one member level record: the result and message of the lookup plus the level's type id,
 * title, cycle and start and end dates, all as strings. It is Serializable, and toString prints
 * every field.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

/**
 *  等級信息
 */

public class LevelModel implements Serializable {

    private String result;//結果
    private String message;//信息
    private String type_id;//會員種類號
    private String create_time;//等級創建時间
    private String title;//等級標題
    private String cycle;//期限
    private String begin_date;//起始日期
    private String end_date;//结束日期


    @Override
    public String toString() {
        return "LevelModel{" +
                "result='" + result + '\'' +
                ", message='" + message + '\'' +
                ", type_id='" + type_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", title='" + title + '\'' +
                ", cycle='" + cycle + '\'' +
                ", begin_date='" + begin_date + '\'' +
                ", end_date='" + end_date + '\'' +
                '}';
    }

}
