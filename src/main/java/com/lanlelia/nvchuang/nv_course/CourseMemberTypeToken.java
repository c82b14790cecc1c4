package com.lanlelia.nvchuang.nv_course;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.TotalMemberInfo;

import java.util.List;

/** The Gson type of the store's "member" course list. */
class CourseMemberTypeToken extends TypeToken<List<TotalMemberInfo>> {
    CourseMemberTypeToken(NvCourseStoreFragment fragment) {
    }
}
