package com.lanlelia.nvchuang.nv_course;

class StringUtil {
    /** True for null, "" or blanks only. */
    static boolean isEmptyString(String value) {
        return value == null || value.trim().length() == 0;
    }
}
