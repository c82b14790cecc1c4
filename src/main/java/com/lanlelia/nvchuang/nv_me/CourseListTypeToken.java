package com.lanlelia.nvchuang.nv_me;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.TotalMemberInfo;

import java.util.List;

/** The Gson type of the collected courses. */
class CourseListTypeToken extends TypeToken<List<TotalMemberInfo>> {
    CourseListTypeToken(CollectionCourseActivity activity) {
    }
}
