package com.lanlelia.yingchuang.utils;

import java.util.regex.Pattern;

/**
 * Validates trimmed text against an email pattern and an 11-digit mobile number that starts with 1
 * followed by 3 to 9, for example "13800000000". Null gives false.
 */
public class RegexUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmal(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }
}
