/*
 * Applies a praise or unpraise after the server accepts it, to the feed row or the detail screen
 * depending on which constructor was used. The action comes from the owner's cancelFlag. Any reply
 * Replies rejects goes to onFailure, which shows one toast.
 */
package com.lanlelia.nvchuang.dynamic;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.Replies;
import com.lanlelia.nvchuang.community.used.DynamicModel;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

/** dynamicPraise reply: the post's praise mark and count flip (is_cancel "1" takes the praise back). */
class PraiseCallback extends AjaxCallBack<String> {
	private DynamicFragment fragment;
	private NewDynamicDetailsActivity activity;

	PraiseCallback(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	PraiseCallback(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		boolean ok = Replies.ok(Replies.parse(t));
		if (!ok) {
			onFailure(null, "");
			return;
		}
		if (fragment != null) {
			DynamicModel model = fragment.praisedDynamic;
			boolean cancel = "1".equals(fragment.cancelFlag);
			model.setPraiseState(cancel ? "0" : "1");
			// The count moves by one and never goes below zero: "0" with a cancel stays "0", and
			// "4" with a praise becomes "5".
			model.setPraiseNum(String.valueOf(Math.max(0, StringUtils.toInt(model.getPraiseNum()) + (cancel ? -1 : 1))));
			fragment.adapter.notifyDataSetChanged();
		} else {
			boolean cancel = "1".equals(activity.cancelFlag);
			activity.isPraised = !cancel;
			int count = Math.max(0, StringUtils.toInt(activity.dynamicModel.getPraiseCount()) + (cancel ? -1 : 1));
			activity.dynamicModel.setPraiseCount(String.valueOf(count));
			activity.praiseImage.setImageResource(cancel ? R.drawable.dynamic_hand : R.drawable.dynamic_hand_pre);
			activity.praiseText.setText(String.valueOf(count));
			try {
				// Asks for the praise list again so it reflects the change; exceptions are only
				// printed.
				activity.requestPraiseList(activity.buildPraiseListRequest());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A null fragment means the detail constructor was used, so the activity serves as the
		// context.
		Toast.makeText(fragment != null ? fragment.getContext() : activity, "操作失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
