/*
 * Feeds a ListView from a list of LatestBean entries, each row showing a picture, a title and a
 * time in the find_newactivity_item layout. Recycled rows keep a ViewHolder in their tag, and the
 * shared Universal Image Loader fetches the picture. On every bind, the entry's activity URL is
 * passed to LinkTrackUtils under the key "activityurl".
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
import com.lanlelia.nvchuang.nv_find.bean.LatestBean;
import com.lanlelia.nvchuang.nv_find.utils.LinkTrackUtils;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

public class Find_NewActivityAdapter<newbean> extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
    //用于显示图片的model
	private ArrayList<LatestBean> items;
	private LatestBean currentItem;
    /**
     * The list is held by reference and must not be null, because getCount calls size on it
     * directly.
     */
    public Find_NewActivityAdapter(ArrayList<LatestBean> items,Context context) {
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
            convertView=inflater.inflate(R.layout.find_newactivity_item, null);
            holder=new ViewHolder(this);
            holder.title=(TextView)convertView.findViewById(R.id.newactivity_title);
            holder.time=(TextView)convertView.findViewById(R.id.newactivity_time);
            holder.img=(ImageView)convertView.findViewById(R.id.newactivity_img);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
		// Rebuilt on each bind. default_read shows while loading, for a null or empty URL and on
		// failure; images are cached in memory and on disk, follow their EXIF orientation and fade
		// in over 300 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.default_read)
				.showImageForEmptyUri(R.mipmap.default_read)
				.showImageOnFail(R.mipmap.default_read)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();

		// Needs the ImageLoader singleton to be initialised already, since this class does not do
		// it; otherwise the call throws IllegalStateException.
		ImageLoader.getInstance().displayImage(currentItem.getImageUrl(), holder.img, options);

        holder.title.setText(currentItem.getTitle());
        holder.time.setText(currentItem.getTime());

        // Uses the key "activityurl" rather than the "url" used by the article adapters, and runs
        // on every bind, in the order rows are drawn.
        LinkTrackUtils.putString(context, "activityurl", currentItem.getActivityUrl());

        return convertView;
    }

    static class ViewHolder{
        ImageView img;
        TextView title;
        TextView time;
        final Find_NewActivityAdapter adapter;

        ViewHolder(Find_NewActivityAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
