package com.lanlelia.nvchuang.me;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.TobeMemberModel;

import java.util.List;

/** The Gson type of the membership list (userTypeListAndroid). */
class MemberTypeToken extends TypeToken<List<TobeMemberModel>> {
    MemberTypeToken(TobememberActivity activity) {
    }
}
