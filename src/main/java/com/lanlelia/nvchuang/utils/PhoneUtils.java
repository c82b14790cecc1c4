package com.lanlelia.nvchuang.utils;

import java.util.regex.Pattern;

public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /** An account name rather than a phone number: it holds something other than digits. */
    public static boolean isAccountName(String text) {
        return text != null && !text.trim().matches("\\d+");
    }
}
