/*
 * Backs the new-post picture grid from the activity's processedPaths, which is read on every call;
 * a null list counts as zero pictures. Picture cells show the local file, and the trailing add
 * cell opens the picture source dialog.
 */
package com.lanlelia.nvchuang.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The chosen pictures of a new post, then an "add" cell while fewer than 9 are chosen. */
class PictureGridAdapter extends BaseAdapter {
	private final AddDynamicActivity activity;

	PictureGridAdapter(AddDynamicActivity activity) {
		this.activity = activity;
	}

	private int pictureCount() {
		return activity.processedPaths == null ? 0 : activity.processedPaths.size();
	}

	@Override
	public int getCount() {
		// Example: 3 pictures give 4 cells, while 9 give 9 with no add cell.
		return pictureCount() < 9 ? pictureCount() + 1 : pictureCount();
	}

	@Override
	public Object getItem(int position) {
		return position < pictureCount() ? activity.processedPaths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = new ImageView(activity);
			// Sized once per new cell: a 1000-pixel parent gives 242, and 150 is used before the
			// parent has a width.
			int size = parent.getWidth() > 0 ? parent.getWidth() / 4 - 8 : 150;
			cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		if (position < pictureCount()) {
			ImageLoader.getInstance().displayImage("file://" + activity.processedPaths.get(position), cell, activity.imageOptions);
			// Cleared because a recycled add cell would otherwise keep opening the dialog.
			cell.setOnClickListener(null);
		} else {
			cell.setImageResource(R.drawable.compose_pic_add);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showPictureSourceDialog();
				}
			});
		}
		return cell;
	}
}
