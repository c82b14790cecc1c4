package com.lanlelia.nvchuang.nv_course;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.TotalMemberInfo;

import java.util.List;

/** The Gson type of the courseListV3 list. */
class CourseMemberTypeTokenNew extends TypeToken<List<TotalMemberInfo>> {
    CourseMemberTypeTokenNew(NvCourseStoreFragmentNew fragment) {
    }
}
