package com.lanlelia.nvchuang.community;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of the picture paths of a topic being published, for Gson. */
class ImageListTypeToken extends TypeToken<List<String>> {
	ImageListTypeToken(PublishTopicService owner) {
	}
}
