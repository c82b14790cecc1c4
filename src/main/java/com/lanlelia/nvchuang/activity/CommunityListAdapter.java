/*
 * Shows the user's communities, each row inflated from a layout with a logo and a name. Logos load
 * through Universal Image Loader's shared instance, which this adapter initializes with a default
 * configuration if nothing has done so yet. setData swaps the backing list and redraws.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/** The user's joined communities: logo and name. */
class CommunityListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Starts empty rather than null, so counts work before the first setData.
	 */
	private List<CloudCommnunityModel> communities = new ArrayList<CloudCommnunityModel>();
	/**
	 * One options object shared by every row: defaultpic is shown while loading, for an empty or
	 * null URL and on failure, and logos are cached in memory and on disk.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic)
			.showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).build();

	CommunityListAdapter(Context context) {
		this.context = context;
		// The loader must be initialized before displayImage; this runs only when nothing has
		// initialized it yet.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
		}
	}

	void setData(List<CloudCommnunityModel> communities) {
		this.communities = communities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public Object getItem(int position) {
		return communities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false applies its layout params without attaching the row;
			// recycled rows skip inflation.
			convertView = LayoutInflater.from(context).inflate(R.layout.cloud_community_list_item, parent, false);
		}
		// Views are looked up on every bind because there is no view holder.
		CloudCommnunityModel community = communities.get(position);
		ImageLoader.getInstance().displayImage(community.getLogoImg(),
				(ImageView) convertView.findViewById(R.id.cloud_commnunity_list_item_img), options);
		((TextView) convertView.findViewById(R.id.cloud_commnunity_list_item_name)).setText(community.getName());
		return convertView;
	}
}
