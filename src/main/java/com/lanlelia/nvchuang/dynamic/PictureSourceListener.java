package com.lanlelia.nvchuang.dynamic;

import android.content.DialogInterface;

/** The picture source dialog: album or camera both go through the picture picker, which also takes photos (result 222). */
class PictureSourceListener implements DialogInterface.OnClickListener {
	private final AddDynamicActivity activity;

	PictureSourceListener(AddDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openImagePicker();
	}
}
