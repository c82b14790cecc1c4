package com.lanlelia.nvchuang.main;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.AddClassTipModel;

import java.util.List;

/** The Gson type of the class list in the class tip. */
public class ClassesTypeToken extends TypeToken<List<AddClassTipModel>> {
    public ClassesTypeToken(AddClassTipActivity activity) {
    }
}
