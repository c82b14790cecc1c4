package com.lanlelia.nvchuang.me;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.WorkExpModel;

import java.util.List;

/** The Gson type of the work-record list shown by OldMyExpActivity. */
class EduListTypeToken extends TypeToken<List<WorkExpModel>> {
    EduListTypeToken(OldMyExpActivity activity) {
    }
}
