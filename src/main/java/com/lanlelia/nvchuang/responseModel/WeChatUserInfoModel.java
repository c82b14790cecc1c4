/*
 * Serializable profile that WeChatUserInfoCallback builds from the sns/userinfo reply with Gson.
 * WeChatLoginCallback reads its nickname, head image URL and open id.
 */
package com.lanlelia.nvchuang.responseModel;

import java.io.Serializable;

public class WeChatUserInfoModel implements Serializable {
    /**
     * A default Gson fills fields by their Java names, so the keys in the reply must match these
     * names.
     */
    private String openId;
    private String nickname;
    private String sex;
    private String city;
    private String country;
    private String province;
    private String headImgUrl;
    private String unionId;

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getUnionId() {
        return unionId;
    }
}
