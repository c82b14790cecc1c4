/*
 * Handles taps on a community's join button. Messages with a what other than 0, or whose position
 * is outside the loaded list, are dropped. The tapped row's button and progress bar are kept on
 * the activity along with the community id, before one of two dialogs is chosen by the isJoin
 * flag.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanlelia.nvchuang.community.used.JoinBtnAndProgressBarModel;

/** Message 0 (a join button, arg1 = position): members of the parent community are asked to confirm, others told to join it first. */
class ListHandler extends Handler {
	private final MoreCommunityActivity activity;

	ListHandler(MoreCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0 || activity.communities == null || msg.arg1 >= activity.communities.size()) {
			return;
		}
		// The row's views arrive in the message bundle under "model"; a message without them keeps
		// the ones stored from before.
		JoinBtnAndProgressBarModel views = (JoinBtnAndProgressBarModel) msg.getData().getSerializable("model");
		if (views != null) {
			activity.actionButton = (Button) views.getJoinBtn();
			activity.progressBar = (ProgressBar) views.getProgressBar();
		}
		// Set before either dialog opens, so the id is already stored when the dialog acts.
		activity.selectedCommunityId = activity.communities.get(msg.arg1).getId();
		if ("1".equals(activity.isJoin)) {
			activity.showApplyDialog(activity.communities.get(msg.arg1).getName());
		} else {
			activity.showErrorDialog(activity.joinHint);
		}
	}
}
