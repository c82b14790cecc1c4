package com.lanlelia.nvchuang.community;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson parsing of the community replies and of the lists kept in MyApplication. */
public class JsonParser {
	private static final Gson GSON = new Gson();

	/** The json read as type; null for null or empty json. */
	public static Object fromJson(String json, Type type) {
		if (json == null || json.length() == 0) {
			return null;
		}
		return GSON.fromJson(json, type);
	}

	public static String toJson(Object value) {
		return GSON.toJson(value);
	}
}
