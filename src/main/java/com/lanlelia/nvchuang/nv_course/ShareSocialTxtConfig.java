package com.lanlelia.nvchuang.nv_course;

/** The text and title a share carries. */
class ShareSocialTxtConfig {
    final String text;
    final String title;

    ShareSocialTxtConfig(String text, String title) {
        this.text = text;
        this.title = title;
    }
}
