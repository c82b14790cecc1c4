package com.lanlelia.nvchuang.me;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of CityListActivity's "city_data" extra: the province's city names. */
class CoursePagerAdapter extends TypeToken<List<String>> {
    CoursePagerAdapter(CityListActivity activity) {
    }
}
