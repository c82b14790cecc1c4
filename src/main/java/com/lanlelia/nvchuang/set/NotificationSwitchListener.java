package com.lanlelia.nvchuang.set;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The master notification switch shows the sound and vibrate rows only while it is on.
 */
public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

	private final NotificationSetActivity activity;

	public NotificationSwitchListener(NotificationSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.settingsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
