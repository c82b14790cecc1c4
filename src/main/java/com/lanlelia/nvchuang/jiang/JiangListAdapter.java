/*
 * Builds each live card in code as a FrameLayout with an ImageView under a single-line name; the
 * cell size is worked out once in the constructor from the screen width and reused both for the
 * layout and for the w and h parameters added to the image URL. ImageLoader fills the picture,
 * with the default picture shown while loading, for an empty URL and on failure.
 */
package com.lanlelia.nvchuang.jiang;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.nvchuang.responseModel.JiangTopModel;
import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The live list's cards, two a row: a 16:9 picture with the name over it. */
class JiangListAdapter extends BaseAdapter {
	private final Context context;
	private final int cellWidth;
	private List<JiangTopModel> items = new ArrayList<JiangTopModel>();
	/**
	 * One options object for all cards; memory and disk caching let a card scrolled back into view
	 * show without a fresh download.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic)
			.showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).build();

	JiangListAdapter(Context context, DisplayMetrics metrics) {
		this.context = context;
		// Two columns share the width left after 50 dp; e.g. at 1080 px, if dpToPx gives 150 px,
		// 930 remains and each cell is 465 px wide.
		this.cellWidth = (metrics.widthPixels - JiangFragment.dpToPx(context, 50.0f)) / 2;
	}

	void setData(List<JiangTopModel> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps the layout built below, so child 0 is always the image and child 1
		// the name; the binding code depends on that order.
		FrameLayout cell = (FrameLayout) convertView;
		if (cell == null) {
			cell = new FrameLayout(context);
			// Height is 9/16 of the width with integer division: 465 × 9 = 4185, / 16 = 261 px.
			cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellWidth * 9 / 16));
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			TextView name = new TextView(context);
			name.setTextColor(0xFFFFFFFF);
			name.setBackgroundColor(0x66000000);
			name.setSingleLine(true);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
			cell.addView(name, lp);
		}
		JiangTopModel item = items.get(position);
		// e.g. a 465 px cell asks for ...?imageView2/1/w/465/h/261; cellWidth * 9 / 16 evaluates
		// left to right, so it matches the layout height.
		ImageLoader.getInstance().displayImage(item.getImageUrl() + "?imageView2/1/w/" + cellWidth + "/h/" + cellWidth * 9 / 16,
				(ImageView) cell.getChildAt(0), options);
		((TextView) cell.getChildAt(1)).setText(item.getName());
		return cell;
	}
}
