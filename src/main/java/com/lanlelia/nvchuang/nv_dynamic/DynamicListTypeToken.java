package com.lanlelia.nvchuang.nv_dynamic;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.NvDynamicModel;

import java.util.List;

/** The Gson type of the articleList reply's data. */
class DynamicListTypeToken extends TypeToken<List<NvDynamicModel>> {
    DynamicListTypeToken(NvDynamicFragment fragment) {
    }
}
