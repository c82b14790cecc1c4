/*
 * Renders the list of users who praised a topic; each row shows a circular avatar, name and level
 * badge. setPraises supplies the praises, which are held by reference. A row whose support id is
 * "lv" is a placeholder: it shows the empty layout with a "nobody has praised yet" message and is
 * disabled. Views are recycled through a holder in the tag, and each row gets a
 * PraiseItemClickListener for its position.
 */
package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlelia.nvchuang.community.used.CommnunitySupportModel;
import com.lanlelia.nvchuang.utils.LevelBackgroundUtils;
import com.lanlelia.yingchuang.R;

import java.util.List;

public class CommnityTopicDetailPraiseAdapter extends BaseAdapter {
	
	List<CommnunitySupportModel> praises;
	
	Context context;
	
	private DisplayImageOptions displayOptions;
	
	public CommnityTopicDetailPraiseAdapter(Context context) {
		this.context = context;
		
		// Same avatar options as the comment list: default icon while loading, for an empty URL
		// and on failure, memory and disk caching, and circles with a white border of width 0.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(
				R.mipmap.default_icon)
				.showImageForEmptyUri(R.mipmap.default_icon)
				.showImageOnFail(R.mipmap.default_icon)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new CircleBitmapDisplayer(android.graphics.Color.WHITE, 0))  
				.build();
		
		// Initialises the shared ImageLoader with defaults only when no other code has done so.
		if (!ImageLoader.getInstance().isInited()) {  
	        //初始化图片加载器  
	        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();  
	        ImageLoader.getInstance().init(config);  
	    }
		
	}

	public void setPraises(List<CommnunitySupportModel> praises) {
		this.praises = praises;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows zero rows.
		return praises == null ? 0 : praises.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommnityTopicDetailPraiseViewHolder holder = null;
		// Any binding exception, such as a null support id, is printed, and the view is returned
		// as far as it was bound.
		try {
			if (convertView == null) {
				holder = new CommnityTopicDetailPraiseViewHolder();
				convertView = View.inflate(context, R.layout.praise_list_cloud_community_list_item, null);
				holder.more_cloud_commnunity_list_item_img = (ImageView) convertView.findViewById(R.id.more_cloud_commnunity_list_item_img);
				holder.more_cloud_commnunity_list_item_name = (TextView) convertView.findViewById(R.id.more_cloud_commnunity_list_item_name);
				holder.lv_empty = (RelativeLayout) convertView.findViewById(R.id.lv_empty);
				holder.no_data_tv = (TextView) convertView.findViewById(R.id.no_data_tv);
				holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
				holder.praise_list_line_v = convertView.findViewById(R.id.praise_list_line_v);
				holder.more_cloud_commnunity_list_item_level_value_tv = (TextView) convertView.findViewById(R.id.more_cloud_commnunity_list_item_level_value_tv);
				convertView.setTag(holder);
			} else {
				holder = (CommnityTopicDetailPraiseViewHolder) convertView.getTag();
			}
			
			// Checks the support id for a placeholder. Visibility is set in both branches because
			// recycled views can come from either kind of row.
			if (praises.get(position).getSupportId().equals("lv")) {
				holder.rl.setVisibility(View.GONE);
				holder.more_cloud_commnunity_list_item_img.setVisibility(View.GONE);
				holder.lv_empty.setVisibility(View.VISIBLE);
				// The name is made INVISIBLE rather than GONE, so it still takes up its space in
				// the placeholder row.
				holder.more_cloud_commnunity_list_item_name.setVisibility(View.INVISIBLE);
				holder.no_data_tv.setText("还没有人赞过");
				holder.praise_list_line_v.setVisibility(View.GONE);
				convertView.setEnabled(false);
			} else {
				holder.rl.setVisibility(View.VISIBLE);
				holder.more_cloud_commnunity_list_item_img.setVisibility(View.VISIBLE);
				holder.lv_empty.setVisibility(View.GONE);
				holder.more_cloud_commnunity_list_item_name.setVisibility(View.VISIBLE);
				holder.praise_list_line_v.setVisibility(View.VISIBLE);
				// The avatar URL is used as is, without a suffix, and a missing user gives a null
				// URL that shows the default icon.
				ImageLoader.getInstance().displayImage(praises.get(position).getUser() == null ? null : praises.get(position).getUser().getHeadUrl(), holder.more_cloud_commnunity_list_item_img, displayOptions);
				holder.more_cloud_commnunity_list_item_name.setText(praises.get(position).getUser() == null ? "" : praises.get(position).getUser().getName());
				
				// Same fallback as comments: a null user or null or empty level gives 1, and a
				// non-numeric level also gives 1.
				int level = 1;
				if (praises.get(position).getUser() == null || praises.get(position).getUser().getLevel() == null) {
					level = 1;
				} else {
					if ("".equals(praises.get(position).getUser().getLevel())) {
						level = 1;
					} else {
						try {
							level = Integer.parseInt(praises.get(position).getUser().getLevel());
						} catch (NumberFormatException nfe) {
							level = 1;
						}
					}
				}
				
				holder.more_cloud_commnunity_list_item_level_value_tv.setBackgroundResource(LevelBackgroundUtils.getLevelBackground(level));
				convertView.setEnabled(true);
			}
			
			// The click listener is bound for every row, placeholders included, with the current
			// position.
			convertView.setOnClickListener(new PraiseItemClickListener(this, position));
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
