package com.lanlelia.nvchuang.nv_me;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.NvMyBuyRecordModel;

import java.util.List;

/** The Gson type of the purchase records. */
class RecordListType extends TypeToken<List<NvMyBuyRecordModel>> {
    RecordListType(NvMyBuyRecordActivity activity) {
    }
}
