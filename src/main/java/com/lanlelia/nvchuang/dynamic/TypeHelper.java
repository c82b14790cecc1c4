package com.lanlelia.nvchuang.dynamic;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.DynamicModel;

import java.util.List;

/** The type of a list of posts, for Gson. */
class TypeHelper extends TypeToken<List<DynamicModel>> {
	TypeHelper(DynamicFragment owner) {
	}

	TypeHelper(NewDynamicDetailsActivity owner) {
	}
}
