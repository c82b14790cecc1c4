package com.lanlelia.nvchuang.nv_me;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson reading of the replies of the "me" screens. */
class JsonUtil {
    private static final Gson GSON = new Gson();

    static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
