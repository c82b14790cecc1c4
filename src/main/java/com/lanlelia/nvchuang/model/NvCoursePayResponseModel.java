/*
 * Holds the fields needed to start an app payment: app id, partner id, prepay id, timestamp,
 * nonce, package and signature. All are read-only strings.
 */
package com.lanlelia.nvchuang.model;

import com.google.gson.annotations.SerializedName;

public class NvCoursePayResponseModel {

    private String appid;//应用标识符
    private String partnerid;//商家ID
    private String prepayid;
    private String timestamp;
    private String noncestr;
    /**
     * The JSON key is "package", a reserved word in Java, so Gson maps it onto packageX through
     * this annotation. The field can be renamed without changing which key is read, but changing
     * the annotation value changes the key.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }


    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "NvCoursePayResponseModel{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", packageX='" + packageX + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
