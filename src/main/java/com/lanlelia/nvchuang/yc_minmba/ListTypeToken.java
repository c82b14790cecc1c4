package com.lanlelia.nvchuang.yc_minmba;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.TotalMemberInfo;

import java.util.List;

/** The Gson type of MinMbaFragment's course page. */
class ListTypeToken extends TypeToken<List<TotalMemberInfo>> {
    ListTypeToken(MinMbaFragment fragment) {
    }
}
