/*
 * Lists the friends who can be invited as check boxes and keeps the activity's selectedFriends in
 * step with the boxes. The list shown can be swapped for a search result. Selections live on the
 * activity rather than on the rows, so they survive row recycling and switching lists. contains
 * and remove depend on FriendsModel's equals.
 */
package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.util.List;

/** The friends that can be invited: a check box with each name; checked friends are the invite's selection. */
class FriendsAdapter extends BaseAdapter {
	private final Context context;
	private final InviteActivity activity;
	private List<FriendsModel> friends;

	FriendsAdapter(Context context, InviteActivity activity, List<FriendsModel> friends) {
		this.context = context;
		this.activity = activity;
		this.friends = friends;
	}

	/** Shows another list (a search result) instead. */
	void setFriends(List<FriendsModel> friends) {
		// The list is kept by reference and not copied, so later changes to it show up on the next
		// redraw.
		this.friends = friends;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox row = (CheckBox) convertView;
		if (row == null) {
			row = new CheckBox(context);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			row.setTextColor(0xFF333333);
		}
		final FriendsModel friend = friends.get(position);
		// The old listener is removed first. Otherwise setChecked on a recycled box would fire it
		// and add or remove the friend the row showed before.
		row.setOnCheckedChangeListener(null);
		// The label uses the remark when it is non-empty and falls back to the name.
		row.setText(friend.getRemark() != null && friend.getRemark().length() > 0 ? friend.getRemark() : friend.getName());
		row.setChecked(activity.selectedFriends.contains(friend));
		row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The guard keeps a friend from being added twice when a box is checked again.
					if (!activity.selectedFriends.contains(friend)) {
						activity.selectedFriends.add(friend);
					}
				} else {
					activity.selectedFriends.remove(friend);
				}
			}
		});
		return row;
	}
}
