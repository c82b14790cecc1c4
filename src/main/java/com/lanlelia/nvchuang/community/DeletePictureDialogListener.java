/*
 * On confirmation, removes the picture at the given position from both path lists and redraws the
 * grid from them.
 */
package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "是否删除图片": the picture leaves the topic and the grid redraws. */
class DeletePictureDialogListener implements ConfirmDialog.OnConfirmListener {
	private final PublishTopicActivity activity;
	private final ConfirmDialog dialog;
	private final int position;

	DeletePictureDialogListener(PublishTopicActivity activity, ConfirmDialog dialog, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		// Each list is bounds-checked on its own, so a position past either list's end is skipped
		// for that list instead of throwing.
		if (position < activity.uploadPaths.size()) {
			String path = activity.uploadPaths.remove(position);
			// One pathMap entry whose value is the removed path is dropped, so the map no longer
			// refers to it.
			activity.pathMap.values().remove(path);
		}
		if (position < activity.selectedPaths.size()) {
			activity.selectedPaths.remove(position);
		}
		activity.picAdapter.setHorPaths(activity.uploadPaths, activity.selectedPaths);
		activity.picAdapter.notifyDataSetChanged();
	}
}
