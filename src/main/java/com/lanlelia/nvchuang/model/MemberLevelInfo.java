/*
 * The constructor takes all eleven string fields in one call and copies them in. Only the end
 * date, type id and title can be read back through getters; the rest stay package-private.
 */
package com.lanlelia.nvchuang.model;

/**
 * 等级信息
 *  */

public class  MemberLevelInfo {

 String end_date = "";//结束日期
    String update_time = "";//更新时间
    String status = "";//状态
    String end_time = "";//结束时间
    String wx_unionid  = "";//微信unionid
    String create_time  = "";//创建时间
    String begin_date  = "";//开始日期
    String user_id = "";//用户身份
    String wx_openid = "";//微信openid
    String type_id = "";//会员种类
    String title = "";//等级标题

    /**
     * Arguments are positional and all Strings, so swapping two, for example begin_date and
     * end_date, compiles without error. Nulls are stored as given and replace the empty-string
     * defaults.
     */
    public MemberLevelInfo(String end_date, String update_time, String status, String end_time, String wx_unionid, String create_time, String begin_date,
                           String user_id, String wx_openid, String type_id, String title) {
        this.end_date = end_date;
        this.update_time = update_time;
        this.status = status;
        this.end_time = end_time;
        this.wx_unionid = wx_unionid;
        this.create_time = create_time;
        this.begin_date = begin_date;
        this.user_id = user_id;
        this.wx_openid = wx_openid;
        this.type_id = type_id;
        this.title = title;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getTypeId() {
        return type_id;
    }

    public String getTitle() {
        return title;
    }

}
