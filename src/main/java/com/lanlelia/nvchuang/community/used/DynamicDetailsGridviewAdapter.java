/*
 * Fills a grid of square picture cells, where each cell is an ImageView width pixels on each side.
 * The adapter asks the image server for a thumbnail of that exact size and loads it through
 * Universal Image Loader with a placeholder and caching. A subclass can change pics and width
 * because both fields are protected.
 */
package com.lanlelia.nvchuang.community.used;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The square picture cells of a post or topic (width x width each; TopicPicGridAdapter's may change). */
public class DynamicDetailsGridviewAdapter extends BaseAdapter {
	private final Context context;
	protected List<String> pics;
	protected int width;
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic)
			.showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).build();

	public DynamicDetailsGridviewAdapter(Context context, List<String> pics, int width) {
		this.context = context;
		this.pics = pics;
		this.width = width;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of throwing.
		return pics == null ? 0 : pics.size();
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
		// A recycled convertView can be cast like this because every cell this adapter makes is a
		// bare ImageView.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Set on every bind, not only when the cell is created, so a recycled cell takes the width
		// in force now.
		image.setLayoutParams(new AbsListView.LayoutParams(width, width));
		// Appends the size request to the URL as it stands, so the URL must not already have a
		// query. A width of 200 gives "...?imageView2/1/w/200/h/200".
		ImageLoader.getInstance().displayImage(pics.get(position) + "?imageView2/1/w/" + width + "/h/" + width, image, options);
		return image;
	}
}
