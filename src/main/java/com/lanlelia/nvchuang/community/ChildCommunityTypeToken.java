package com.lanlelia.nvchuang.community;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;

import java.util.List;

/** The type of a list of child communities, for Gson. */
class ChildCommunityTypeToken extends TypeToken<List<CloudCommnunityModel>> {
	ChildCommunityTypeToken(NewMainCommunityActivity owner) {
	}
}
