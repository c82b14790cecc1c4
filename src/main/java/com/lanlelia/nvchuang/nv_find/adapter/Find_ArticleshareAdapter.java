package com.lanlelia.nvchuang.nv_find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.b.c.d;
import com.e.a.b.d_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;
import com.lanlelia.nvchuang.nv_find.bean.ArticleBean;
import com.lanlelia.nvchuang.nv_find.utils.LinkTrackUtils;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

/**
 * Same row pattern as Activity_ArticleshareAdapter, using find_articleshare_item and a time field
 * instead of a read count.
 */
public class Find_ArticleshareAdapter<articlesharebean> extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	//用于显示图片的model
	private ArrayList<ArticleBean> items;
	private ArticleBean currentItem;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// currentItem keeps only the row bound most recently.
		currentItem=items.get(position);
		Find_ArticleshareAdapter$ViewHolder holder;
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.find_articleshare_item, null);
			holder=new Find_ArticleshareAdapter$ViewHolder(this);
			holder.title=(TextView)convertView.findViewById(R.id.find_articleshare_text);
			holder.time=(TextView)convertView.findViewById(R.id.find_articleshare_time);
			holder.img=(ImageView)convertView.findViewById(R.id.find_articleshare_img);
			convertView.setTag(holder);
		}else{
			holder=(Find_ArticleshareAdapter$ViewHolder) convertView.getTag();
		}

		// Rebuilt for every row bound. default_read is passed to a, b and c alike.
		d_2 options = new f_2()
				.a(R.mipmap.default_read)
				.b(R.mipmap.default_read)
				.c(R.mipmap.default_read)
				.a(true)
				.b(true)
				.c(true)
				.a(new d(300))
				.a();

		g_2.a().a(currentItem.getImageUrl(), holder.img, options);

		holder.title.setText(currentItem.getTitle());
		holder.time.setText(currentItem.getTime());
		// Written for each bound row, so the stored "url" is that of the last row drawn.
		LinkTrackUtils.putString(context, "url", currentItem.getUrl());

		return convertView;
	}
}
