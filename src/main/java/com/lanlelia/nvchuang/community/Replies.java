package com.lanlelia.nvchuang.community;

import org.json.JSONObject;

/** Reading the backend's replies: result "0" is success, "data" holds the payload. */
public class Replies {
	public static JSONObject parse(String reply) {
		try {
			return new JSONObject(reply);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	public static boolean ok(JSONObject reply) {
		return "0".equals(reply.optString("result"));
	}

	public static String msg(JSONObject reply, String fallback) {
		return reply.optString("msg", fallback);
	}
}
