package com.lanlelia.nvchuang.main;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.AddClassTipSchoolModel;

import java.util.List;

/** The Gson type of the school list in the class tip. */
public class SchoolsTypeToken extends TypeToken<List<AddClassTipSchoolModel>> {
    public SchoolsTypeToken(AddClassTipActivity activity) {
    }
}
