package com.lanlelia.nvchuang.community.used;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows a post time (epoch seconds) relative to now: 刚刚, N分钟前, N小时前, then the date. */
public class TimeUtil {
	public static String formatTime(String seconds) {
		long time;
		try {
			time = Long.parseLong(seconds.trim()) * 1000L;
		} catch (Exception e) {
			return seconds == null ? "" : seconds;
		}
		long diff = (System.currentTimeMillis() - time) / 1000L;
		if (diff < 60) {
			return "刚刚";
		} else if (diff < 3600) {
			return diff / 60 + "分钟前";
		} else if (diff < 86400) {
			return diff / 3600 + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}
}
