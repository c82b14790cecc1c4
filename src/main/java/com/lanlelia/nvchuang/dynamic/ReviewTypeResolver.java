package com.lanlelia.nvchuang.dynamic;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.dynamic.used.ReviewItem;

import java.util.List;

/** The type of a list of comments, for Gson. */
class ReviewTypeResolver extends TypeToken<List<ReviewItem>> {
	ReviewTypeResolver(ReviewActivity owner) {
	}
}
