/*
 * Feeds a GridView with the chosen pictures plus one trailing add cell unless exactly nine are
 * chosen. horPath_list_two decides the cell count and horPath_list supplies the file paths drawn,
 * so both lists given to setHorPaths must line up by index. Cell clicks and long clicks go to the
 * supplied Handler through direct handleMessage calls: what 0 for a click on any cell, what 1 with
 * the position and view for a long click.
 */
package com.lanlelia.nvchuang.community.used;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

/**
 * 设置GridView显示所选图片的适配器
 */
public class PickPicGridViewAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Applied to each picture view once, when its row is inflated; recycled rows keep it.
	 */
	private RelativeLayout.LayoutParams param;
	/** 位图路径 显示给用户*/
	private ArrayList<String> horPath_list;
	/** 位图路径 决定显示的图片数量*/
	private ArrayList<String> horPath_list_two;
	/**从外面传进来的 handler*/
	Handler mHandler;
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param handler 消息处理器
	 * @param param 布局参数
	 */
	public PickPicGridViewAdapter(Context context,Handler handler,RelativeLayout.LayoutParams param){
		this.mContext = context;
		this.mHandler=handler;
		this.param=param;
		// Pictures fade in over 300 ms and fall back to the default picture while loading, for an
		// empty URI and on failure.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.defaultpic)
		.showImageForEmptyUri(R.mipmap.defaultpic)
		.showImageOnFail(R.mipmap.defaultpic)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		// The loader is set up here only if nothing set it up before, so an earlier configuration
		// stays in place.
		if(!ImageLoader.getInstance().isInited()){
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext).build();
			ImageLoader.getInstance().init(configuration);
		}
	}
	
	/**
	 * 设置位图路径
	 * @param horPath_list_two 位图路径,决定显示的图片数量
	 * @param horPath_list 位图路径,用于显示
	 */
	public void setHorPaths(ArrayList<String> horPath_list_two,ArrayList<String> horPath_list){
		this.horPath_list_two = horPath_list_two;
		this.horPath_list = horPath_list;
	}
	

	@Override
	public int getCount() {
		// With 3 paths the grid has 4 cells, the last being the add button; with 9 paths it has 9
		// cells and no add button.
		int count=horPath_list_two.size();
		// 不足9张时多显示一个添加按钮
		if(count!=9){
			count=horPath_list_two.size()+1;
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	private DisplayImageOptions options;
	@Override
	public View getView(final int pos, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if(convertView==null){
			convertView = View.inflate(mContext, R.layout.griditem_dynamic_picture, null);
			holder = new ViewHolder();
			holder.iv1 = (ImageView) convertView.findViewById(R.id.dynamic_picture_imageview);
			holder.iv1.setLayoutParams(param);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		if(pos<horPath_list_two.size()){
			ImageLoader.getInstance().displayImage("file://"+horPath_list.get(pos),
					holder.iv1,options);
			// The tag "1" marks a picture cell and "0" the add cell, so other code can tell them
			// apart from the view alone.
			holder.iv1.setTag("1");
		}else{
			// Calling the loader with an empty URI binds this recycled view to no picture, so a
			// load started for an earlier picture does not replace the add icon set next.
			ImageLoader.getInstance().displayImage("", holder.iv1,options);
			holder.iv1.setImageResource(R.drawable.compose_pic_add);
			holder.iv1.setTag("0");
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message=new Message();
				message.what=0;
				// handleMessage is called directly, so the Handler's code runs at once on the
				// click's thread instead of through its message queue.
				mHandler.handleMessage(message);
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = pos;
				msg.obj = v;
				// Returning true after the call consumes the long press, so no normal click
				// follows it.
				mHandler.handleMessage(msg);
				return true;
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView iv1;
	}
}
