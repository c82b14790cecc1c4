package com.lanlelia.yingchuang.utils;

public class Constants {
    /** Base URLs of the HttpHelper classes; they append the action (all callers pass ""). */
    public static final String RELEASE_URL = "http://api.example/";
    public static final String RELEASE_URL1 = "http://course-api.example/";

    /** Intent extra keys. */
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_COURSE_MODEL = "course_model";

    /** Broadcast actions sent after a phone or WeChat log-in. */
    public static final String ACTION_LOGIN_SUCCESS = "com.lanlelia.yingchuang.LOGIN_SUCCESS";
    public static final String ACTION_WXLOGIN_SUCCESS = "com.lanlelia.yingchuang.WXLOGIN_SUCCESS";

    /** SharedPreferences keys of AppSetting. */
    public static final String USER_ID = "userId";
    public static final String USER_PHONE = "userPhone";

    /** Folder (under the Aliyun file dir) that receives the assets of "myencrypt". */
    public static final String ENCRYPT_DIR_PATH = "/myencrypt/";
}
