package com.lanlelia.nvchuang.me;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/** The Gson type of assets/city.json: a list of provinces, each {"name": ..., "city": [city names]}. */
class ProvinceListTypeToken extends TypeToken<List<Map<String, Object>>> {
    ProvinceListTypeToken(ProvinceListActivity activity) {
    }
}
