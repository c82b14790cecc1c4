package com.lanlelia.nvchuang.community.used;

import android.util.Log;

/** Log lines of the dynamic screens. */
public class Loger {
	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
