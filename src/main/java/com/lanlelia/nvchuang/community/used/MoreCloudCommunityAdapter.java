/*
 * Binds a list of cloud community models to rows that show a circular logo, the name and a join
 * button that can swap places with a progress bar. getView reads the static mPosition: the row at
 * that position shows its progress bar instead of the button, and while mPosition is not -1 the
 * apply button of every unjoined row is disabled. Each bind stores the row's progress bar in map
 * under its position, so a join-button click can hand the button and that bar to the Handler given
 * to the constructor. A row click opens NewMainCommunityActivity when isChild is "1"; otherwise it
 * broadcasts the chosen model and finishes the host Activity.
 */
package com.lanlelia.nvchuang.community.used;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云社区列表数据
 */
public class MoreCloudCommunityAdapter extends BaseAdapter {
	/**
	 * Null until setList is called, and getCount then reports zero rows; setList does not call
	 * notifyDataSetChanged, so the list only redraws when the caller asks for it.
	 */
	List<CloudCommnunityModel> mList;
	/**
	 * Used to inflate rows, start activities and send broadcasts; when isChild is not "1" a row
	 * click casts it to Activity, so it must be one there.
	 */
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
	/**是否进入子社区*/
	String isChild;
	/**是否已经加入点击过该项*/
	String isJoin;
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
	public MoreCloudCommunityAdapter(Context context,Handler handler
			){
		this.mContext=context;
		this.mHandler=handler;
		// Logos show the default picture while loading, for an empty URI and on failure, are
		// cached in memory and on disk, and are drawn as circles.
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
	
	/**
	 * 是否进入子社区
	 * @param isChild 是否进入子社区
	 */
	public void setIsChild(String isChild){
		this.isChild=isChild;
	}
	
	/**
	 * 是否已经加入
	 * @param isJoin  是否已经加入
	 */
	public void setIsJoin(String isJoin){
		this.isJoin=isJoin;
	}
	

	/**
	 * Built once in the constructor and shared by every getView call.
	 */
	private DisplayImageOptions options;
	
	/**
	 * Cached in each row's tag so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder {
		ImageView more_cloud_community_list_item_img;
		TextView more_cloud_community_list_item_name;
		Button more_cloud_community_list_item_join_btn;
		ProgressBar more_cloud_community_list_item_join_progress;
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder=null;
		// Only a fresh row is inflated and wired to a new holder; a recycled row reuses the holder
		// stored in its tag.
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
		if(MoreCloudCommunityAdapter.mPosition!=-1){
			// 判断如果是就显示progressBar ,没有点击 就不显示
			if(MoreCloudCommunityAdapter.mPosition==position){
				// Both visibilities are set in every branch because a recycled row may still carry
				// the other state; for example with mPosition 2, row 2 gets the progress bar and
				// rows 0, 1 and 3 get the button.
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
		// The logo URL gets a fixed resize query with width and height 80 appended before it is
		// loaded into the holder's image view.
		ImageLoader.getInstance().displayImage(mList.get(position).getLogoImg()+"?imageView2/1/w/80/h/80",
				holder.more_cloud_community_list_item_img,options);
		holder.more_cloud_community_list_item_name.setText(mList.get(position).getName());
		// 0是未加入 1是已加入
		if("0".equals(mList.get(position).getJoinStatus())){
			// 未加入，有申请正在进行时按钮不可用
			if(mPosition!=-1){
				// While an application is in progress, shown by mPosition other than -1, no
				// unjoined row accepts a second apply click until mPosition returns to -1.
				holder.more_cloud_community_list_item_join_btn.setEnabled(false);
				holder.more_cloud_community_list_item_join_btn.setClickable(false);
			}else{
				holder.more_cloud_community_list_item_join_btn.setEnabled(true);
				holder.more_cloud_community_list_item_join_btn.setClickable(true);
			}
			
			holder.more_cloud_community_list_item_join_btn.setText(R.string.cloud_community_application);
			holder.more_cloud_community_list_item_join_btn.setBackgroundResource(R.drawable.round_button_selector);
		}else if("1".equals(mList.get(position).getJoinStatus())){
			// Joined rows keep a disabled gray button labelled as joined.
			holder.more_cloud_community_list_item_join_btn.setEnabled(false);
			holder.more_cloud_community_list_item_join_btn.setClickable(false);
			
			holder.more_cloud_community_list_item_join_btn.setText(R.string.cloud_community_joined);
			holder.more_cloud_community_list_item_join_btn.setBackgroundResource(R.drawable.gray_round_button);
		}
		// A new listener is set on every bind, so the captured position always matches the data
		// now shown in this recycled row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("1".equals(isChild)){// 进入子社区
					Intent intent = new Intent();
					intent.setClass(mContext, NewMainCommunityActivity.class);
					// Passes the adapter-wide isJoin string set through setIsJoin, not this row's
					// own joinStatus.
					intent.putExtra(NewMainCommunityActivity.joinExtraKey,isJoin);
					// The cast requires CloudCommnunityModel to be Serializable, or the click
					// throws ClassCastException.
					intent.putExtra(NewMainCommunityActivity.modelExtraKey,(Serializable)mList.get(position));
					mContext.startActivity(intent);
				}else{//发送广播  关闭Activity页面
					//发送广播并设置Activity销毁
					Intent intent = new Intent(
							MyApplication.packagePrefix+"my.community.data");
					// Receivers of the action packagePrefix plus "my.community.data" find the
					// chosen model under the key "model".
					intent.putExtra("model",
							(Serializable) mList.get(position));
					// The next line casts mContext to Activity and closes the page right after the
					// broadcast is sent.
					mContext.sendBroadcast(intent);
					((Activity) mContext).finish();
				}
			}
		});
		holder.more_cloud_community_list_item_join_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// what 0 with arg1 set to the position marks an apply request; the bundle carries
				// the clicked button and the progress bar stored for that position.
				Message message=new Message();
				message.what=0;
				message.arg1=position;
				Bundle bundle=new Bundle();
				JoinBtnAndProgressBarModel model=new JoinBtnAndProgressBarModel();
				model.setJoinBtn(v);
				// map.get returns the progress bar from the latest bind of this position, typed as
				// Object.
				model.setProgressBar(map.get(position));
				bundle.putSerializable("model", model);
				message.setData(bundle);
				// sendMessage only queues the message, so the Handler runs it on its own looper
				// after this click returns.
				mHandler.sendMessage(message);
			}
		});
		return convertView;
	}

}
