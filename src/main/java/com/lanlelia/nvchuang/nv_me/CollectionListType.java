package com.lanlelia.nvchuang.nv_me;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.NvMeMyCollectionModel;

import java.util.List;

/** The Gson type of one page of collected items. */
class CollectionListType extends TypeToken<List<NvMeMyCollectionModel>> {
    CollectionListType(NvMyCollectionActivity activity) {
    }
}
