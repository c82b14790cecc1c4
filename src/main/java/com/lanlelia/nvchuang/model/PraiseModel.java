/*
 * Identifies one user who praised. The id, nickname and token can all be set, but only the id and
 * nickname can be read back, because the token has no getter here.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class PraiseModel implements Serializable {
    private String userId;
    private String nickname;
    private String token;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }
}
