package com.lanlelia.nvchuang.lactivity;

import com.google.gson.Gson;

/**
 * Reads a reply's JSON text into a bean of the given class.
 */
public class JsonParser {

    public static <T> T parse(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
