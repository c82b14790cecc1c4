package com.lanlelia.nvchuang.nv_course;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Reads a reply's JSON into a model (class) or a generic type such as a List of models. */
class JsonUtils {
    private static final Gson GSON = new Gson();

    static <T> T parse(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    static <T> T parse(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
