/*
 * Dispatches feed actions posted as messages. Row taps carry the row position in arg1 and, for
 * detail and praise, an extra flag in arg2; SHOW_HEADER and CACHE_SHOWN act on the fragment's
 * views directly. Row messages look the model up through the adapter. They then open the detail,
 * the author's contact page or the picture pager, or store the model on the fragment before the
 * delete dialog or a praise request.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;

import com.lanlelia.nvchuang.community.used.DynamicModel;
import com.lanlelia.nvchuang.contact.ContactDetailActivity;
import com.lanlelia.nvchuang.utils.ImagePagerActivity;

import java.util.ArrayList;

/**
 * The feed's row taps (arg1 = row position) and its own timed messages: 5 puts the new message
 * header back once the list is attached, 6 hides the loading view when the cached feed is shown.
 */
public class DynamicHandler extends Handler {
	public static final int SHOW_HEADER = 5;
	public static final int CACHE_SHOWN = 6;
	public static final int OPEN_DETAIL = 11;
	public static final int OPEN_USER = 12;
	public static final int OPEN_PICTURES = 13;
	public static final int DELETE = 14;
	public static final int PRAISE = 15;
	private final DynamicFragment fragment;

	DynamicHandler(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	/** The row position a view belongs to: the Integer tag of the view or of its nearest tagged parent. */
	public static int rowOf(View v) {
		Object tag = v.getTag();
		ViewParent parent = v.getParent();
		// Climbs until an Integer tag is found or the parent is no longer a View. For example, a
		// button inside a row whose root is tagged 3 yields 3, and an untagged chain yields -1.
		while (!(tag instanceof Integer) && parent instanceof View) {
			tag = ((View) parent).getTag();
			parent = parent.getParent();
		}
		return tag instanceof Integer ? (Integer) tag : -1;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SHOW_HEADER) {
			fragment.newMsgHeader.setVisibility(View.VISIBLE);
			return;
		}
		if (msg.what == CACHE_SHOWN) {
			// Leaves the loading view up when the cache had no rows.
			if (fragment.adapter.getCount() > 0) {
				fragment.loadingLayout.setVisibility(View.GONE);
			}
			return;
		}
		// Drops messages whose position is -1 from rowOf or past the adapter's current end.
		if (msg.arg1 < 0 || msg.arg1 >= fragment.adapter.getCount()) {
			return;
		}
		DynamicModel model = (DynamicModel) fragment.adapter.getItem(msg.arg1);
		Intent intent = new Intent();
		switch (msg.what) {
		case OPEN_DETAIL:
			intent.setClass(fragment.getContext(), NewDynamicDetailsActivity.class);
			intent.putExtra("id", model.getTopicId());
			intent.putExtra("list_id", msg.arg1);
			intent.putExtra("tab", msg.arg2);
			fragment.startActivity(intent);
			break;
		case OPEN_USER:
			intent.setClass(fragment.getContext(), ContactDetailActivity.class);
			intent.putExtra("friend_id", model.getUserId());
			fragment.startActivity(intent);
			break;
		case OPEN_PICTURES:
			if (model.getPictures() != null && !model.getPictures().isEmpty()) {
				intent.setClass(fragment.getContext(), ImagePagerActivity.class);
				intent.putStringArrayListExtra("images", new ArrayList<String>(model.getPictures()));
				intent.putExtra("position", 0);
				fragment.startActivity(intent);
			}
			break;
		case DELETE:
			fragment.deletingDynamic = model;
			fragment.showDeleteDialog();
			break;
		case PRAISE:
			fragment.praisedDynamic = model;
			// An arg2 of 1 takes the praise back; any other value adds it.
			fragment.cancelFlag = msg.arg2 == 1 ? "1" : "0";
			fragment.praiseDynamic(fragment.buildPraiseRequest());
			break;
		default:
			break;
		}
	}
}
