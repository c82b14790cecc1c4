/*
 * Feeds a ListView from a caller-supplied list of ArticleBean rows, each showing a picture, a
 * title and a time in the find_articleshare_item layout. Row views are recycled through a
 * ViewHolder kept in the view's tag, and the shared Universal Image Loader fetches the picture. On
 * every bind, the row's URL is passed to LinkTrackUtils under the key "url".
 */
package com.lanlelia.nvchuang.nv_find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.nv_find.bean.ArticleBean;
import com.lanlelia.nvchuang.nv_find.utils.LinkTrackUtils;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

public class Find_ArticleshareAdapter<articlesharebean> extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	//用于显示图片的model
	private ArrayList<ArticleBean> items;
	private ArticleBean currentItem;
	/**
	 * The list is held by reference and must not be null, because getCount and getView use it
	 * directly.
	 */
	public Find_ArticleshareAdapter(ArrayList<ArticleBean> items,Context context) {
		super();
		this.items=items;
		inflater=LayoutInflater.from(context);
		this.context=context;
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
		currentItem=items.get(position);
		ViewHolder holder;
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.find_articleshare_item, null);
			holder=new ViewHolder(this);
			holder.title=(TextView)convertView.findViewById(R.id.find_articleshare_text);
			holder.time=(TextView)convertView.findViewById(R.id.find_articleshare_time);
			holder.img=(ImageView)convertView.findViewById(R.id.find_articleshare_img);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		// default_read stands in while loading, for a null or empty URL, and on failure. Images
		// are cached in memory and on disk, turned according to their EXIF data, and faded in over
		// 300 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.default_read)
				.showImageForEmptyUri(R.mipmap.default_read)
				.showImageOnFail(R.mipmap.default_read)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();

		// The ImageLoader singleton must already be initialised, which this class never does
		// itself; otherwise this call throws IllegalStateException.
		ImageLoader.getInstance().displayImage(currentItem.getImageUrl(), holder.img, options);

		holder.title.setText(currentItem.getTitle());
		holder.time.setText(currentItem.getTime());
		// Called on every bind, so the calls follow the order in which rows are drawn, not list
		// order.
		LinkTrackUtils.putString(context, "url", currentItem.getUrl());

		return convertView;
	}

	static class ViewHolder{
		ImageView img;
		TextView title;
		TextView url;
		TextView time;
		final Find_ArticleshareAdapter adapter;

		ViewHolder(Find_ArticleshareAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
