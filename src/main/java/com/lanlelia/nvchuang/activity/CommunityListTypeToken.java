package com.lanlelia.nvchuang.activity;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;

import java.util.List;

/** The type of the community list kept in MyApplication. */
class CommunityListTypeToken extends TypeToken<List<CloudCommnunityModel>> {
	CommunityListTypeToken(Object owner) {
	}
}
