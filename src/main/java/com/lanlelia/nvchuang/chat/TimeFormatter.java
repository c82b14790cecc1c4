package com.lanlelia.nvchuang.chat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Chat times: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". Accepts seconds or milliseconds. */
public class TimeFormatter {

    public static String formatTime(long time) {
        long ms = time < 100000000000L ? time * 1000 : time;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /** A time line is shown when more than five minutes passed since the previous row. */
    public static boolean needShowTime(long time, long previous) {
        return Math.abs(time - previous) > 5 * 60;
    }
}
