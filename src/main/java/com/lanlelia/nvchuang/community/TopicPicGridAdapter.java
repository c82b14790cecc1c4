package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A topic's pictures in its list row: square cells of the item width. */
class TopicPicGridAdapter extends BaseAdapter {
	private final Context context;
	private int itemWidth = 100;
	private List<String> pics = new ArrayList<String>();
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic)
			.showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).build();

	TopicPicGridAdapter(Context context) {
		this.context = context;
	}

	void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	void setPics(List<String> pics) {
		this.pics = pics == null ? new ArrayList<String>() : pics;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		image.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
		ImageLoader.getInstance().displayImage(pics.get(position) + "?imageView2/1/w/" + itemWidth + "/h/" + itemWidth, image, options);
		return image;
	}
}
