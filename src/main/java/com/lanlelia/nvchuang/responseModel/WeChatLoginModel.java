/*
 * Serializable, getter-only pair of an access token and an open id, with no setters.
 */
package com.lanlelia.nvchuang.responseModel;

import java.io.Serializable;

public class WeChatLoginModel implements Serializable {
    private String accessToken;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
