package com.lanlelia.nvchuang.community;

/**
 * Message codes the topic lists send to their screen's handler. Each is a base: the row position
 * is added to it (what = base + position), so the ranges are 10000 apart and must not overlap.
 */
class Values {
	static final int RANGE = 10000;
	static final int COMMUNITY_GOTO_TOPIC = 10000;
	static final int COMMUNITY_GOTO_SCHOOL_TOPIC = 20000;
	static final int COMMUNITY_SHOW_PICS = 30000;
	static final int COMMUNITY_ADD_PRAISE = 40000;
	static final int COMMUNITY_CANCEL_PRAISE = 50000;
	static final int COMMUNITY_DELETE_TOPIC = 60000;
	/** Sent alone, with the activity or article (ActivityDetailModel) as obj. */
	static final int COMMUNITY_GOTO_CULTURE_ACTIVITY_DETAIL = 70000;
	static final int COMMUNITY_GOTO_TOP_TOPIC = 80000;
}
