package com.lanlelia.nvchuang.utils;

/** The background of a member's level badge: one colour per band of levels. */
public class LevelBackgroundUtils {
    public static int getLevelBackground(int level) {
        if (level <= 3) {
            return android.R.color.holo_blue_light;
        } else if (level <= 6) {
            return android.R.color.holo_green_light;
        } else if (level <= 9) {
            return android.R.color.holo_orange_light;
        }
        return android.R.color.holo_red_light;
    }
}
