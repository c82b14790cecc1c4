package com.lanlelia.nvchuang.nv_course;

/**
 * Parts of the servers' addresses: the address the app runs against, the port of internal web
 * hosts and the top-level domain.
 */
class Constants {
    static final String CURRENT_INIT_URL = com.lanlelia.yingchuang.utils.Constants.RELEASE_URL;
    static final String EXT_PORT = "8080";
    static final String TOP_DOMAIN = "example";
}
