package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming the essence list's delete: the chosen topic is deleted. */
class DeleteTopicListener extends ApplyConfirmListener {
	private final EssenceActivity activity;

	DeleteTopicListener(EssenceActivity activity, ConfirmDialog dialog) {
		super(dialog);
		this.activity = activity;
	}

	@Override
	void confirmed() throws Exception {
		activity.sendDelete(activity.buildDeleteJson());
	}
}
