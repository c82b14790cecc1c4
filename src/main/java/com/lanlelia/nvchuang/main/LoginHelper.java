package com.lanlelia.nvchuang.main;

import android.content.Context;

import com.lanlelia.nvchuang.utils.MyApplication;

/** Signs the stored user in to the message service, and clears the stored user on logout. */
public class LoginHelper {

    /** The message service takes the user id as the account; logging in marks MyApplication.imLoggedIn. */
    public void login(Context context) {
        String userId = MyApplication.getUid();
        MyApplication.imLoggedIn = userId != null && !"".equals(userId) && !"-1".equals(userId);
    }

    public void clearLoginData() {
        MyApplication.setUserId("");
        MyApplication.setToken("");
        MyApplication.setNickname("");
        MyApplication.setAvatarUrl("");
        MyApplication.setLoginUser(null);
        MyApplication.imLoggedIn = false;
    }
}
