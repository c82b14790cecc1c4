/*
 * Draws each RecentSession as a row with a name, formatted time, last message, unread badge and
 * circular avatar. It reads the list passed to its constructor directly, so changes the owner
 * makes to that list show after notifyDataSetChanged. Rows are recycled through a ViewHolder
 * stored as the view's tag. Avatars go through the shared Universal Image Loader singleton, which
 * the constructor initialises with a default configuration if it is not yet initialised.
 */
package com.lanlelia.nvchuang.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.chat.TimeFormatter;
import com.lanlelia.nvchuang.common.BadgeView;
import com.lanlelia.yingchuang.R;

import java.util.List;

public class RecentListAdapter extends BaseAdapter {

	private Context context;
	private List<RecentSession> items;
	private LayoutInflater inflater;
	private DisplayImageOptions imageOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener defaultOptions = new AvatarLoadingListener();

	public RecentListAdapter(Context context, List<RecentSession> items)
	{
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);

		// Every avatar shows default_icon while loading, for an empty URI and on failure, is
		// cached in memory and on disk, and is drawn as a circle with a white border of width 0.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.default_icon)
				.showImageForEmptyUri(R.mipmap.default_icon)
				.showImageOnFail(R.mipmap.default_icon)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer(android.graphics.Color.WHITE, 0.0F))
				.build();

		// The loader is a process-wide singleton, so it is initialised only the first time and an
		// existing configuration is kept.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.build();
			ImageLoader.getInstance().init(config);
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row inflates recent_item and caches its child views in a ViewHolder tag; a
		// recycled row reuses that holder instead of looking the views up again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recent_item, null);
			holder = new ViewHolder();
			holder.userName = (TextView) convertView.findViewById(R.id.recent_name);
			holder.sendTime = (TextView) convertView.findViewById(R.id.recent_time);
			holder.message = (TextView) convertView.findViewById(R.id.recent_msg);
			holder.unread_num = (BadgeView) convertView.findViewById(R.id.recent_unread_num);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_avatar);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecentSession session = items.get(position);

		// A null or blank name falls back to the user id.
		holder.userName.setText(session.getName()==null || session.getName().trim().equals("") ? session.getUserId() : session.getName());
		// The time is held as a numeric string and parsed to a long before formatting.
		holder.sendTime.setText(TimeFormatter.formatTime(Long.parseLong(session.getTime())));
		holder.message.setText(session.getMessage());

		if (session.getUnreadCount() > 0) {
			holder.unread_num.setVisibility(View.VISIBLE);

			// Counts above 1000 collapse to "1k+", so 1000 shows "1000" and 1001 shows "1k+". A
			// count of 0 or less hides the badge with INVISIBLE, which keeps its space in the row.
			if (session.getUnreadCount() > 1000)
				holder.unread_num.setText("1k+");
			else
				holder.unread_num.setText(session.getUnreadCount() + "");
		} else {
			holder.unread_num.setVisibility(View.INVISIBLE);
		}
		// Request an 80x80 thumbnail of the avatar
		ImageLoader.getInstance().displayImage(session.getAvatar() +"?imageView2/1/w/80/h/80", holder.avatar, imageOptions,defaultOptions);

		return convertView;
	}
}
