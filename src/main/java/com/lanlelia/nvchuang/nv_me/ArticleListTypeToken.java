package com.lanlelia.nvchuang.nv_me;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.TotalMemberInfo;

import java.util.List;

/** The Gson type of the merged free and member articles. */
class ArticleListTypeToken extends TypeToken<List<TotalMemberInfo>> {
    ArticleListTypeToken(HuodongApplyActivity activity) {
    }
}
