package com.lanlelia.nvchuang.community;

import org.json.JSONObject;

/** Reading the backend's replies: result "0" is success, "data" holds the payload. */
class Replies {
	static JSONObject parse(String reply) {
		try {
			return new JSONObject(reply);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	static boolean ok(JSONObject reply) {
		return "0".equals(reply.optString("result"));
	}

	static String msg(JSONObject reply, String fallback) {
		return reply.optString("msg", fallback);
	}
}
