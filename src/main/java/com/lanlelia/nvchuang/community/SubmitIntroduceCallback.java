/*
 * Reuses the name-submit reply flow for the introduction. It overrides enable() and content()
 * because the base versions read EditCloudName fields, which this constructor leaves null.
 */
package com.lanlelia.nvchuang.community;

/** modifyCommunity reply of EditCloudIntroduce: as SubmitNameCallback, with key "introduce". */
class SubmitIntroduceCallback extends SubmitNameCallback {
	private final EditCloudIntroduce activity;

	SubmitIntroduceCallback(EditCloudIntroduce activity) {
		super(activity, "introduce");
		this.activity = activity;
	}

	@Override
	void enable() {
		activity.canSubmit = true;
	}

	@Override
	String content() {
		return activity.contentEdit.getText().toString();
	}
}
