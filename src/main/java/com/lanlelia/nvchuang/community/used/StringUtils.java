package com.lanlelia.nvchuang.community.used;

/** String checks used by the community and dynamic screens. */
public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The value as an int; 0 when it is null or not a number. */
	public static int toInt(Object value) {
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
