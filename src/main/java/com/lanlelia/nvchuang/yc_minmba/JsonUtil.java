package com.lanlelia.nvchuang.yc_minmba;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson parsing for the course screens of yc_minmba and yc_readmetting. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
