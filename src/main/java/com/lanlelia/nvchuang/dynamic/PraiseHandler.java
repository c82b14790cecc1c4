/*
 * Turns a message into a praise request on the detail activity: the message code sets the
 * activity's cancel flag before the request is built from it.
 */
package com.lanlelia.nvchuang.dynamic;

import android.os.Handler;
import android.os.Message;

/** Message 0 praises the post, message 1 takes the praise back. */
class PraiseHandler extends Handler {
	private final NewDynamicDetailsActivity activity;

	PraiseHandler(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only code 1 gives "1"; any other code is treated as a praise and gives "0".
		activity.cancelFlag = msg.what == 1 ? "1" : "0";
		activity.requestPraise(activity.buildPraiseRequest());
	}
}
