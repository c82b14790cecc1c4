package com.lanlelia.nvchuang.receiver;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.tencent.TIMUserStatusListener;

/** Signed in elsewhere: IM counts as logged out, so the next screen-on signs in again. */
class UserStatusListener implements TIMUserStatusListener {
    private final CService service;

    UserStatusListener(CService service) {
        this.service = service;
    }

    @Override
    public void onForceOffline() {
        MyApplication.imLoggedIn = false;
    }
}
