package com.lanlelia.nvchuang.dynamic;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.PraiseModel;

import java.util.List;

/** The type of a list of praises, for Gson. */
class PraiseTypeResolver extends TypeToken<List<PraiseModel>> {
	PraiseTypeResolver(PraiseActivity owner) {
	}
}
