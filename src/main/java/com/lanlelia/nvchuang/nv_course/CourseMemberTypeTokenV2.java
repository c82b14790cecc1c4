package com.lanlelia.nvchuang.nv_course;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.TotalMemberInfo;

import java.util.List;

/** The Gson type of the courseListV2 list. */
class CourseMemberTypeTokenV2 extends TypeToken<List<TotalMemberInfo>> {
    CourseMemberTypeTokenV2(NvCourseStoreFragment1 fragment) {
    }
}
