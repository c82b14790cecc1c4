package com.lanlelia.nvchuang.community;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of a topic's picture list, for Gson. */
class TopicImageTypeToken extends TypeToken<List<String>> {
	TopicImageTypeToken(NewMainCommunityActivity owner) {
	}
}
