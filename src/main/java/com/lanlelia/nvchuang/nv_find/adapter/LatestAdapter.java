/*
 * Backs a ListView of TotalMemberInfo entries with the latestadapterlayout layout, setting for
 * each row only its picture background and a click listener that carries the row's position and
 * entry. Data arrives through setItems, which triggers a redraw; with no list, getCount reports 0.
 * The constructor sets up the shared Universal Image Loader instance when it is not yet
 * initialised. ViewHolder gets its views through ButterKnife.
 */
package com.lanlelia.nvchuang.nv_find.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.yingchuang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class LatestAdapter extends BaseAdapter {

	private List<TotalMemberInfo> items;

	private Context context;
	private DecimalFormat priceFormat;

	private ArrayList<Integer> defaultImages = new ArrayList<>();
	Handler handler;
	public LatestAdapter(Context context,Handler handler) {
		this.context = context;
		this.handler=handler;
		defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
		defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
		defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
		defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
		defaultImages.add(R.drawable.dynamic_default_activity_pic_06);
		// Runs only while the shared ImageLoader is uninitialised, so whichever adapter is built
		// first configures it and later ones reuse that setup.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
					context).build();
			ImageLoader.getInstance().init(configuration);
		}
		priceFormat = new DecimalFormat("##0.00");
	}

	public void setItems(List<TotalMemberInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem answers null for every position and getItemId answers 0, so rows are not
		// reachable through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	private DisplayImageOptions imageOptions;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		try {
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.latestadapterlayout, null);
				holder = new ViewHolder(convertView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			int defaultPicResId = 0;
			// Picks an entry by position modulo 5, so position 7 gives 7 % 5 = 2. All five entries
			// hold the same drawable, so every row gets the same id.
			if (position % 5 == 0) {
				defaultPicResId = defaultImages.get(0);
			} else if (position % 5 == 1) {
				defaultPicResId = defaultImages.get(1);
			} else if (position % 5 == 2) {
				defaultPicResId = defaultImages.get(2);
			} else if (position % 5 == 3) {
				defaultPicResId = defaultImages.get(3);
			} else if (position % 5 == 4) {
				defaultPicResId = defaultImages.get(4);
			}
			imageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.default_mini)
					.showImageForEmptyUri(R.mipmap.default_mini)
					.showImageOnFail(R.mipmap.default_mini).cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			final TotalMemberInfo item = items.get(position);

			// Even positions get firstactivity and odd positions get secondactivity, so rows 0, 2
			// and 4 differ from rows 1 and 3. The background is set on every bind, so a recycled
			// view never keeps the other one.
			if (position % 2 == 0) {
				holder.nvCourseStoreItemPicIv.setBackgroundResource(R.mipmap.firstactivity);
			} else {
				holder.nvCourseStoreItemPicIv.setBackgroundResource(R.mipmap.secondactivity);
			}

            // The new listener replaces the one set for the view's earlier position, so a recycled
            // row reports its current position and entry.
            convertView.setOnClickListener(new LatestItemClickListener(this, position, item));


		} catch (Exception e) {
			// Any failure is printed and convertView is returned as it stands, which is null if
			// inflation itself failed.
			e.printStackTrace();
		}

		return convertView;
	}

	static class ViewHolder{

		@BindView(R.id.nv_course_store_item_pic_iv)
		ImageView nvCourseStoreItemPicIv;
		@BindView(R.id.nv_course_store_item_title_tv)
		TextView nvCourseStoreItemTitleTv;
		@BindView(R.id.nv_course_store_item_view_times_tv)
		TextView nvCourseStoreItemViewTimesTv;
		@BindView(R.id.nv_course_store_item_price_tv)
		TextView nvCourseStoreItemPriceTv;
		ViewHolder(View view) {
			// Fills the four @BindView fields by id from the row view; each id must exist in
			// latestadapterlayout, since these bindings are required.
			ButterKnife.bind(this,view);
		}
	}
}
