package com.lanlelia.nvchuang.dynamic;

import com.lanlelia.nvchuang.community.used.DynamicModel;
import com.lanlelia.nvchuang.dynamic.used.ReviewItem;

import java.util.List;

/** Carries counts changed on a post's detail back to the feed's row at that position (the feed redraws on resume). */
class DynamicListCache {
	private static DynamicModel at(int position) {
		List<DynamicModel> list = DataSyncHelper.cachedList;
		return position >= 0 && position < list.size() ? list.get(position) : null;
	}

	static void updateComments(int position, String commentCount, List<ReviewItem> comments) {
		DynamicModel model = at(position);
		if (model != null) {
			model.setReviewNum(commentCount);
		}
	}

	static void updatePraiseCount(int position, String praiseCount) {
		DynamicModel model = at(position);
		if (model != null) {
			model.setPraiseNum(praiseCount);
		}
	}

	static void updateReadCount(int position, String readCount) {
		DynamicModel model = at(position);
		if (model != null) {
			model.setReadNum(readCount);
		}
	}
}
