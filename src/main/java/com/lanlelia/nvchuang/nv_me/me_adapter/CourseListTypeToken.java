package com.lanlelia.nvchuang.nv_me.me_adapter;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.TotalMemberInfo;

import java.util.List;

/** The Gson type of one page of a category's courses. */
class CourseListTypeToken extends TypeToken<List<TotalMemberInfo>> {
    CourseListTypeToken(CollectionCourseActivity activity) {
    }
}
