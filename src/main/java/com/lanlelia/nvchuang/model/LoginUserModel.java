/*
 * Carries the logged-in user's profile as plain strings: contact details, job, home and native
 * locations, membership level, school, auth flag and openId. Some fields have both a getter and a
 * setter. Others, such as user_id, city_id, is_auth, city, region, level and school, have only a
 * getter. sex, province and industry are read only by toString. Nothing is validated or converted,
 * so any field may be null.
 */
package com.lanlelia.nvchuang.model;

public class LoginUserModel {
    /**
     * These five fields have getters at the end of the class but no setters, and toString leaves
     * them out.
     */
    private String city;
    private String region;
    private String level;
    private String level_name;
    private String school_name;

    /**
     * Birthday is kept as the raw string, and no date format is checked.
     */
    private String birthday; // 生日
    private String icon; // 头像
    private String sex; // 性别
    private String phone; // 手机号
    private String company; // 公司
    private String real_name; // 真实姓名
    private String province;//省
    private String job; // 职位
    private String user_id;//用户ID
    private String industry;//行业
    private String native_province;//籍贯所在省
    private String native_city_id;//籍贯所在市
    private String city_id;//所在市
    private String is_auth;//认证
    private String openId;


    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * The accessor uses camel case (getRealName) while the field keeps its underscore name
     * real_name.
     */
    public String getRealName() {
        return real_name;
    }

    public void setRealName(String real_name) {
        this.real_name = real_name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * user_id has no setter, so once the object exists its id can't be changed through this class.
     */
    public String getUserId() {
        return user_id;
    }

    public String getNativeProvince() {
        return native_province;
    }

    public void setNativeProvince(String native_province) {
        this.native_province = native_province;
    }

    public String getNativeCityId() {
        return native_city_id;
    }

    public void setNativeCityId(String native_city_id) {
        this.native_city_id = native_city_id;
    }

    public String getCityId() {
        return city_id;
    }

    public String getIsAuth() {
        return is_auth;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Prints native_city_id under the label native_city and city_id under city, so log lines don't
     * show the exact field names.
     */
    @Override
    public String toString() {
        return "LoginUserModel{" +
                "birthday='" + birthday + '\'' +
                ", icon='" + icon + '\'' +
                ", sex='" + sex + '\'' +
                ", phone='" + phone + '\'' +
                ", company='" + company + '\'' +
                ", real_name='" + real_name + '\'' +
                ", province='" + province + '\'' +
                ", job='" + job + '\'' +
                ", user_id='" + user_id + '\'' +
                ", industry='" + industry + '\'' +
                ", native_province='" + native_province + '\'' +
                ", native_city='" + native_city_id + '\'' +
                ", city='" + city_id + '\'' +
                ", is_auth='" + is_auth + '\'' +
                ", openId='" + openId + '\'' +
                '}';
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return level_name;
    }

    public String getSchoolName() {
        return school_name;
    }
}
