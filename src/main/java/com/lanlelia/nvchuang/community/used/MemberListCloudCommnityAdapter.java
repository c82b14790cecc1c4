/*
 * Shows a community's members in a list, each row built from GetCommunityUserListModel with a
 * round avatar, a name and a level badge. setMembers replaces the data and refreshes the list, and
 * getView binds each row, reusing recycled rows where the list gives one.
 */
package com.lanlelia.nvchuang.community.used;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.nvchuang.utils.LevelBackgroundUtils;
import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/** The members of a community: avatar, name and level. */
public class MemberListCloudCommnityAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Starts as an empty list so the adapter works before setMembers. A null passed in later is
	 * also handled by getCount.
	 */
	private List<GetCommunityUserListModel> members = new ArrayList<GetCommunityUserListModel>();
	/**
	 * CircleBitmapDisplayer draws the avatar as a circle, with a white stroke of width 0.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.default_icon).showImageForEmptyUri(R.mipmap.default_icon)
			.showImageOnFail(R.mipmap.default_icon).cacheInMemory(true).cacheOnDisk(true)
			.displayer(new CircleBitmapDisplayer(0xFFFFFFFF, 0)).build();

	public MemberListCloudCommnityAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list appear after the next
	 * notifyDataSetChanged.
	 */
	public void setMembers(List<GetCommunityUserListModel> members) {
		this.members = members;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members == null ? 0 : members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates a row only when the list has none to recycle.
			convertView = LayoutInflater.from(context).inflate(R.layout.praise_list_cloud_community_list_item, parent, false);
		}
		GetCommunityUserListModel member = members.get(position);
		// Views are looked up again on each bind because no holder is cached on the row.
		ImageView avatar = (ImageView) convertView.findViewById(R.id.more_cloud_commnunity_list_item_img);
		TextView name = (TextView) convertView.findViewById(R.id.more_cloud_commnunity_list_item_name);
		TextView level = (TextView) convertView.findViewById(R.id.more_cloud_commnunity_list_item_level_value_tv);
		// The row layout has an empty-state part and a content part, and they are switched on
		// every bind so a recycled row never shows the empty state.
		convertView.findViewById(R.id.lv_empty).setVisibility(View.GONE);
		convertView.findViewById(R.id.rl).setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(member.getHeadUrl(), avatar, options);
		name.setText(member.getName());
		// A level of "12" shows Lv12, while null or non-numeric text shows Lv0. The same number
		// picks the badge background.
		int lv = StringUtils.toInt(member.getLevel());
		level.setText("Lv" + lv);
		level.setBackgroundResource(LevelBackgroundUtils.getLevelBackground(lv));
		return convertView;
	}
}
