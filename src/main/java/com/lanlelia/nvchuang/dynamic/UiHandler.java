/*
 * Updates the detail activity's views from tab messages.
 */
package com.lanlelia.nvchuang.dynamic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanlelia.nvchuang.community.used.StringUtils;

/** Messages from the tabs: 6 (a tab is shown) refreshes the tab counts, 9 shows and 10 hides the dimming divider. */
public class UiHandler extends Handler {
	private final NewDynamicDetailsActivity activity;

	UiHandler(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
			// Before the detail has loaded, dynamicModel is null and the counts keep their current
			// text.
			if (activity.dynamicModel != null) {
				String comments = activity.dynamicModel.getCommentCount();
				String praises = activity.dynamicModel.getPraiseCount();
				// A null or empty count shows as "0".
				activity.reviewNumText.setText(StringUtils.isEmpty(comments) ? "0" : comments);
				activity.tabPraiseNumText.setText(StringUtils.isEmpty(praises) ? "0" : praises);
			}
			break;
		case 9:
			activity.divider.setVisibility(View.VISIBLE);
			break;
		case 10:
			activity.divider.setVisibility(View.GONE);
			break;
		// Any other code is ignored.
		default:
			break;
		}
	}
}
