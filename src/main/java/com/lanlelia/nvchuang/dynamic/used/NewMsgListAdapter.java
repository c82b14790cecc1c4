/*
 * Shows a list of DynamicNewMsgModel messages. setMessages stores the list and redraws. getView
 * fills a new or recycled row, cached in a NewMsgViewHolder, with the sender's icon, name and
 * formatted time. The row's type chooses between a content text and a content image, and a preview
 * slot shows an image, a text or a fallback drawable. Each bind gives the icon and the whole row
 * new listeners that hold this adapter and that row's model.
 */
package com.lanlelia.nvchuang.dynamic.used;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lanlelia.nvchuang.model.DynamicNewMsgModel;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewMsgListAdapter extends BaseAdapter {
	Context context;
	private List<DynamicNewMsgModel> messages;

	/**
	 * Icons are drawn as circles with a white, zero-width border. Images get corners of radius
	 * 300.
	 */
	private DisplayImageOptions iconOptions, imageOptions;

	private SimpleDateFormat timeFormat;

	public NewMsgListAdapter(Context context) {
		this.context = context;
		iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.default_icon).showImageForEmptyUri(R.mipmap.default_icon)
				.showImageOnFail(R.mipmap.default_icon).cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
				.displayer(new CircleBitmapDisplayer(Color.WHITE, 0)).build();
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic)
				.showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(300)).build();

		// The loader is a shared singleton. It is given default settings only if nothing has
		// initialised it yet.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
			ImageLoader.getInstance().init(configuration);
		}

		// Shows month-day and 24-hour time. getView feeds it seconds converted to milliseconds.
		timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
	}

	public void setMessages(List<DynamicNewMsgModel> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int i) {
		// getItem always returns null and getItemId always returns 0. getView hands each listener
		// the model itself.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		NewMsgViewHolder holder;
		if (view == null) {
			holder = new NewMsgViewHolder();
			view = View.inflate(context, R.layout.new_msg_list_item, null);

			holder.new_msg_list_item_icon_iv = (ImageView) view.findViewById(R.id.new_msg_list_item_icon_iv);
			holder.new_msg_list_item_name_tv = (TextView) view.findViewById(R.id.new_msg_list_item_name_tv);
			holder.new_msg_list_item_content_tv = (TextView) view.findViewById(R.id.new_msg_list_item_content_tv);
			holder.new_msg_list_item_content_iv = (ImageView) view.findViewById(R.id.new_msg_list_item_content_iv);
			holder.new_msg_list_item_time_tv = (TextView) view.findViewById(R.id.new_msg_list_item_time_tv);
			holder.new_msg_list_item_img_iv = (ImageView) view.findViewById(R.id.new_msg_list_item_img_iv);
			holder.new_msg_list_item_text_tv = (TextView) view.findViewById(R.id.new_msg_list_item_text_tv);

			view.setTag(holder);
		} else {
			holder = (NewMsgViewHolder) view.getTag();
		}

		DynamicNewMsgModel model = messages.get(i);
		// Type "1" shows the content image view and hides the text. Type "2" shows the content
		// text. Any other type leaves both views as the recycled row had them.
		if ("1".equals(model.getType())) {
			holder.new_msg_list_item_content_tv.setVisibility(View.GONE);
			holder.new_msg_list_item_content_iv.setVisibility(View.VISIBLE);
		} else if ("2".equals(model.getType())) {
			holder.new_msg_list_item_content_tv.setText(model.getContent());// 设置内容
			holder.new_msg_list_item_content_tv.setVisibility(View.VISIBLE);
			holder.new_msg_list_item_content_iv.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(model.getIconUrl(), holder.new_msg_list_item_icon_iv, iconOptions);
		holder.new_msg_list_item_name_tv.setText(model.getName());// 设置名称
		// The time string is read as seconds since the epoch and multiplied by 1000 for Date. A
		// non-numeric string makes Long.parseLong throw NumberFormatException.
		holder.new_msg_list_item_time_tv.setText(timeFormat.format(new Date(Long.parseLong(model.getTime()) * 1000)));// 设置时间
		// Only the exact empty string counts as a missing image. In that case the text is shown,
		// or else the subText. When both are empty, the image view shows the icon_120 drawable as
		// its background.
		if ("".equals(model.getImageUrl())) {
			holder.new_msg_list_item_text_tv.setVisibility(View.VISIBLE);
			holder.new_msg_list_item_img_iv.setVisibility(View.GONE);

			if ("".equals(model.getText())) {
				if ("".equals(model.getSubText())) {
					holder.new_msg_list_item_text_tv.setVisibility(View.GONE);
					holder.new_msg_list_item_img_iv.setVisibility(View.VISIBLE);
					holder.new_msg_list_item_img_iv.setBackgroundResource(R.drawable.icon_120);
				} else {
					holder.new_msg_list_item_text_tv.setText(model.getSubText());
				}
			} else {
				holder.new_msg_list_item_text_tv.setText(model.getText());
			}
			// Loading an empty URI puts the empty-URI drawable in the image view and replaces any
			// picture left from a recycled row.
			ImageLoader.getInstance().displayImage("", holder.new_msg_list_item_img_iv, imageOptions);
		} else {
			holder.new_msg_list_item_text_tv.setVisibility(View.GONE);
			holder.new_msg_list_item_img_iv.setVisibility(View.VISIBLE);
			// Clears a fallback background that a recycled row may carry, before the real image is
			// loaded.
			holder.new_msg_list_item_img_iv.setBackgroundResource(0);
			ImageLoader.getInstance().displayImage(model.getImageUrl(), holder.new_msg_list_item_img_iv, imageOptions);
		}
		holder.new_msg_list_item_icon_iv.setClickable(false);
		holder.new_msg_list_item_icon_iv.setOnClickListener(new MessageIconClickListener(this, model));

		// 条目的监听事件
		view.setOnClickListener(new MessageItemClickListener(this, model));

		return view;
	}
}
