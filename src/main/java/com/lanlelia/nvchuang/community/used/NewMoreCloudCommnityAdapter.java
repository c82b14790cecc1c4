/*
 * Binds cloud community models to rows with a circular logo, a name and a join button that can be
 * swapped for a progress bar. The static mPosition, separate from the one in
 * MoreCloudCommunityAdapter, picks the row whose progress bar is shown and, while not -1, disables
 * apply on every unjoined row. Each bind stores the row's progress bar in map under its position,
 * and a join-button click sends the button and that bar to the constructor's Handler. A row click
 * always opens NewMainCommunityActivity with the row's model.
 */
package com.lanlelia.nvchuang.community.used;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.community.NewMainCommunityActivity;
import com.lanlelia.yingchuang.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重新设计的云社区列表界面
 */
public class NewMoreCloudCommnityAdapter extends BaseAdapter{
	/**
	 * Null until setList is called, and getCount then returns zero; setList does not notify
	 * observers, so the caller refreshes the list itself.
	 */
	List<CloudCommnunityModel> mList;
	Context mContext;
	/**申请按钮的消息处理器*/
	Handler mHandler;
	/**设置当前position要显示进度条*/
	public static int mPosition=-1;
	/**
	 * 按position保存每一项的进度条
	 */
	@SuppressLint("UseSparseArrays")
	Map<Integer, Object> map=new HashMap<Integer, Object>();
	/**
	 * Set once in the constructor with default pictures for loading, empty URI and failure, memory
	 * and disk caching and circular drawing.
	 */
	private DisplayImageOptions options;
	
	/**
	 * Stored in each row's tag so recycled rows skip the view lookups.
	 */
	static class ViewHolder {
		ImageView more_cloud_community_list_item_img;
		TextView more_cloud_community_list_item_name;
		Button more_cloud_community_list_item_join_btn;
		ProgressBar more_cloud_community_list_item_join_progress;
	}
	/**
	 * 设置列表数据
	 * @param list
	 */
	public void setList(List<CloudCommnunityModel> list){
		this.mList=list;
	}
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param handler 消息处理器
	 */
	public NewMoreCloudCommnityAdapter(Context context,Handler handler){
		this.mContext=context;
		this.mHandler=handler;
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.defaultpic)
		.showImageForEmptyUri(R.mipmap.defaultpic)
		.showImageOnFail(R.mipmap.defaultpic)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.cacheOnDisk(true)
		.displayer(new CircleBitmapDisplayer(-1,0))
		.build();
		// The configuration is applied only when ImageLoader.getInstance().isInited() returns false, so an earlier setup is
		// kept.
		if(!ImageLoader.getInstance().isInited()){
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext).build();
			ImageLoader.getInstance().init(configuration);
		}
	}
	
	@Override
	public int getCount() {
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Only a fresh row is inflated; a recycled one reuses its tagged holder.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.more_cloud_community_list_item, null);
			holder.more_cloud_community_list_item_img=(ImageView)convertView.findViewById(R.id.more_cloud_community_list_item_img);
			holder.more_cloud_community_list_item_name=(TextView)convertView.findViewById(R.id.more_cloud_community_list_item_name);
			holder.more_cloud_community_list_item_join_btn=(Button)convertView.findViewById(R.id.more_cloud_community_list_item_join_btn);
			holder.more_cloud_community_list_item_join_progress = (ProgressBar)convertView.findViewById(R.id.more_cloud_community_list_item_join_progress);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// 判断是否是同一项
		if(mPosition!=-1){
			if(mPosition==position){// 判断如果是就显示progressBar ,没有点击 就不显示
				// Every branch sets both views because a recycled row may carry the other state;
				// with mPosition 4 only row 4 shows its progress bar and all other rows show the
				// button.
				holder.more_cloud_community_list_item_join_btn.setVisibility(View.GONE);
				holder.more_cloud_community_list_item_join_progress.setVisibility(View.VISIBLE);
			}else{
				// 不是同一项的话,就显示Button
				holder.more_cloud_community_list_item_join_btn.setVisibility(View.VISIBLE);
				holder.more_cloud_community_list_item_join_progress.setVisibility(View.GONE);
			}
		}else{
			// 都不是同一项的话,需要显示按钮,不显示进度条
			holder.more_cloud_community_list_item_join_btn.setVisibility(View.VISIBLE);
			holder.more_cloud_community_list_item_join_progress.setVisibility(View.GONE);
		}
		// 保存该项的进度条,点击申请时传给Handler
		map.put(position, holder.more_cloud_community_list_item_join_progress);
		// A fixed resize query with width and height 80 is appended to the logo URL before
		// loading.
		ImageLoader.getInstance().displayImage(mList.get(position).getLogoImg()+"?imageView2/1/w/80/h/80",
				holder.more_cloud_community_list_item_img,options);
		holder.more_cloud_community_list_item_name.setText(mList.get(position).getName());
		// 0是未加入 2是已申请 其他是已加入
		if("0".equals(mList.get(position).getJoinStatus())){
			// An application in progress, shown by mPosition other than -1, keeps the apply
			// buttons of all unjoined rows disabled until mPosition is -1 again.
			if(mPosition!=-1){
				holder.more_cloud_community_list_item_join_btn.setEnabled(false);
				holder.more_cloud_community_list_item_join_btn.setClickable(false);
			}else{
				holder.more_cloud_community_list_item_join_btn.setEnabled(true);
				holder.more_cloud_community_list_item_join_btn.setClickable(true);
			}
			
			holder.more_cloud_community_list_item_join_btn.setText(R.string.cloud_community_application);
			holder.more_cloud_community_list_item_join_btn.setBackgroundResource(R.drawable.round_button_selector);
		}else if("2".equals(mList.get(position).getJoinStatus())){
			// Status "2" shows a disabled gray button labelled as applied.
			holder.more_cloud_community_list_item_join_btn.setEnabled(false);
			holder.more_cloud_community_list_item_join_btn.setClickable(false);
			
			holder.more_cloud_community_list_item_join_btn.setText(R.string.cloud_community_applied);
			holder.more_cloud_community_list_item_join_btn.setBackgroundResource(R.drawable.gray_round_button);
		}else{
			// Any status other than "0" or "2" is treated as joined, with a disabled gray button.
			holder.more_cloud_community_list_item_join_btn.setEnabled(false);
			holder.more_cloud_community_list_item_join_btn.setClickable(false);
			
			holder.more_cloud_community_list_item_join_btn.setText(R.string.cloud_community_joined);
			holder.more_cloud_community_list_item_join_btn.setBackgroundResource(R.drawable.gray_round_button);
		}
		// A listener is set on each bind so its captured position matches the row's current data.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, NewMainCommunityActivity.class);
				// The model goes under the literal key "model" and must be Serializable, or the
				// cast throws ClassCastException.
				intent.putExtra("model",(Serializable)mList.get(position));
				mContext.startActivity(intent);
			}
		});
		holder.more_cloud_community_list_item_join_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// what 0 and arg1 set to the position mark an apply request; the bundle holds the
				// clicked button and the progress bar from the latest bind of this position.
				Message message=new Message();
				message.what=0;
				message.arg1=position;
				Bundle bundle=new Bundle();
				JoinBtnAndProgressBarModel model=new JoinBtnAndProgressBarModel();
				model.setJoinBtn(v);
				model.setProgressBar(map.get(position));
				bundle.putSerializable("model", model);
				message.setData(bundle);
				// sendMessage only queues the message, so the Handler acts on it later on its own
				// looper.
				mHandler.sendMessage(message);
			}
		});
		
		return convertView;
	}
}
