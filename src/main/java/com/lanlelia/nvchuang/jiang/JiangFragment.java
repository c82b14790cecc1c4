/*
 * Shows one featured item at the top (image, VIP or free badge, start time, live status) above a
 * two-column grid of further items. onCreateView builds the image options and Gson, then initViews
 * wires the views. initViews draws any cached top item straight away and posts two requests,
 * "djtTop" and "djt", each with its own callback. refreshTopView re-reads the cached top item and
 * list through MyApplication and always ends in refreshListView, which sizes the grid and
 * schedules a message to TopHandler. RefreshReceiver is registered once while the fragment is
 * active and unregistered in onDestroy.
 */
package com.lanlelia.nvchuang.jiang;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.JiangTopModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

@SuppressLint("ValidFragment")
public class JiangFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
	View rootView = null;

	// 初始化动画布局
	private LinearLayout loadingFailLayout;
	LinearLayout loadingLayout;
	ScrollView scrollView;
	/**
	 * These two flags together gate refreshIfReady: a refresh happens only once both are true.
	 */
	boolean isDataLoaded;
	boolean isPageVisible;

	// 讲台顶部布局
	private ImageView topImage;
	private TextView topTypeView;
	private TextView topTimeView;
	private TextView topStatusView;
	private GridView gridView;
	private JiangListAdapter adapter;
	private JiangTopModel topModel;
	private List<JiangTopModel> listModels;

	private com.google.gson.Gson gson;
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener imageLoadListener = new ImageLoadListener();
    
	private BroadcastReceiver refreshReceiver = new RefreshReceiver(this); 
	/**
	 * Tracks registration so that repeated onResume calls register only once, and onDestroy
	 * unregisters only what was registered.
	 */
	private boolean receiverRegistered;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private DisplayMetrics displayMetrics;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try{
			rootView = inflater.inflate(R.layout.jiang_list, null);
			// With a translucent status bar, the content would draw under it, so a spacer view the
			// height of the status bar is shown on top.
			if (BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View statusView = rootView.findViewById(R.id.status_view);
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
                    statusView.setLayoutParams(params);
                    statusView.setBackgroundColor(getResources().getColor(
                        R.color.welcome_bg));
                }
            }
			
			TextView mTextView =(TextView)rootView.findViewById(R.id.middle_tv);
			mTextView.setText(getResources().getString(R.string.discovery_main_course));
			
			Button leftBtn = (Button)rootView.findViewById(R.id.left_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			leftBtn.setOnClickListener(this);
			
			// The default picture is shown while loading, for an empty URI and on failure. Images
			// are cached in memory and on disk, and fade in over 300 ms.
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.defaultpic)
					.showImageForEmptyUri(R.mipmap.defaultpic).showImageOnFail(R.mipmap.defaultpic)
					.cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(300))
					.build();
			gson = new com.google.gson.Gson();
			// initViews must run last: it may call refreshTopView, which uses both gson and
			// displayOptions.
			initViews();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return rootView;
	}

    /**
     * Looks up the platform dimen "status_bar_height". It returns 0 when the resource id is not
     * found (id 0) or cannot be read.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
        return result;
    }

	/**
	 * 初始化UI对象
	 */
	private void initViews() {
		try {
			loadingLayout = (LinearLayout) (rootView
					.findViewById(R.id.loading_layout));
			loadingFailLayout = (LinearLayout) (rootView
					.findViewById(R.id.loading_fail_layout));

			scrollView = (ScrollView)rootView.findViewById(R.id.jiang_list_scrollView);
			LinearLayout ll = (LinearLayout)rootView.findViewById(R.id.jiang_list_top_ll);
			topTypeView = (TextView)rootView.findViewById(R.id.jiang_list_top_type_tv);
			topImage = (ImageView)rootView.findViewById(R.id.jiang_list_top_iv);
			topTimeView = (TextView)rootView.findViewById(R.id.jiang_list_top_time_tv);
			topStatusView = (TextView)rootView.findViewById(R.id.jiang_list_top_status_tv);
			gridView = (GridView)rootView.findViewById(R.id.jiang_list_gv);
			
			/*屏幕尺寸设置*/
			displayMetrics = getContext().getResources().getDisplayMetrics();
			
			ll.setOnClickListener(this);
			gridView.setOnItemClickListener(this);
			//设置适配器
			adapter = new JiangListAdapter(getContext(), displayMetrics);
			gridView.setAdapter(adapter);
			
			// Draws the cached top item before the network replies arrive, but only when it has an
			// id.
			if(MyApplication.parseJiangTop(gson).getId() != null) {
				refreshTopView();
			}
			
			requestTopData();
			requestListData();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The added 0.5f rounds to the nearest pixel. For example, 50 dp at density 3.0 gives 150.5,
	 * which becomes 150.
	 */
	public static int dpToPx(Context context, float dp) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dp * scale + 0.5f);  
	}  
	  
	/**
	 * For example, 1080 px at density 3.0 gives 360.5, which becomes 360 dp.
	 */
	public static int pxToDp(Context context, float px) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (px / scale + 0.5f);  
	}  
	
	// 刷新Top数据以及gridView列表数据
	final void refreshTopView(){
		try{
			topModel = MyApplication.parseJiangTop(gson);
			if(topModel.getId()!=null){
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
				//Set ImageView's LayoutParams
				RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels*9/16);
				topImage.setLayoutParams(imgParams);
				
				// ImageLoaderConfiguration配置
				if (!ImageLoader.getInstance().isInited()) {
					ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
							getActivity())
							.build();
					ImageLoader.getInstance().init(config);
				}
				
				// The query asks for twice the dp width and twice the dp 16:9 height, worked left
				// to right in integers. At 360 dp this gives w = 720 and h = 360*9/16*2 = 202*2 =
				// 404.
				ImageLoader.getInstance().displayImage(topModel.getImageUrl()+"?imageView2/1/w/"+pxToDp(getContext(), displayMetrics.widthPixels)*2+"/h/"+pxToDp(getContext(), displayMetrics.widthPixels)*9/16*2, topImage,
						displayOptions, imageLoadListener);
				
				//getType()：1为vip课程，否则为免费试听
				if(topModel.getType() != null && "1".equals(topModel.getType())){
					topTypeView.setText(R.string.jiang_vip);
					topTypeView.setBackgroundColor(getResources().getColor(R.color.jiang_vip));
				}
				else{
					topTypeView.setText(R.string.jiang_free);
					topTypeView.setBackgroundColor(getResources().getColor(R.color.jiang_free));
				}
				// The start time is in seconds and is scaled to milliseconds for Date. A
				// non-numeric value throws; the outer catch then skips everything after it,
				// including refreshListView.
				topTimeView.setText("直播时间 : " + sdf.format(new Date(Long.parseLong(topModel.getStartTime())*1000)));
				
				// "0" means upcoming. For "1", the text depends on time: before the start it is
				// upcoming; up to 3 hours (10800 s) after the start it is live; after that it is
				// replay. For example, a start of 1000 and a now of 5000 differ by 4000 s, so it
				// shows live. Any other status value leaves the previous text in place.
				if("0".equals(topModel.getStatus())) {
					topStatusView.setText("直播预告");
				}else if("1".equals(topModel.getStatus())) {
					if((System.currentTimeMillis()/1000) > (Long.parseLong(topModel.getStartTime()))){
						if(3600*3 < (System.currentTimeMillis()/1000 - Long.parseLong(topModel.getStartTime()))) {
							topStatusView.setText("点击回放");
						}else {
							topStatusView.setText("正在直播");
						}
					}else {
						topStatusView.setText("直播预告");
					}
				}else if("2".equals(topModel.getStatus())) {
					topStatusView.setText("直播完成");
				}else if("3".equals(topModel.getStatus())) {
					topStatusView.setText("点击回放");
				}else if("4".equals(topModel.getStatus())) {
					topStatusView.setText("删除");
				}
			}
			
			// The grid is refreshed even when the cached top item has no id.
			refreshListView();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Receives message 0 about 100 ms after each list refresh.
	 */
	private Handler handler = new TopHandler(this);
	
	//刷新GridView列表
	private void refreshListView() {
		try{
			listModels = MyApplication.parseJiangTopList(gson);
			
			// After this line listModels is never null, so later size checks and position lookups
			// cannot fail on null.
			if (listModels == null) {
				listModels = new ArrayList<JiangTopModel>();
			}
			
			//listModels !=null  只能用于判断空，不可用来判断List是否为空,对于无数据以及数据为空的情况下，都需要分别处理
			if (listModels.size() != 0) {
				adapter.setData(listModels);
				int height = 0;
				/*单双数处理， 用来计算GridView展示的高度*/
				if(1 == listModels.size()%2) {
					height = (listModels.size()/2 + 1)*((displayMetrics.widthPixels - dpToPx(getContext(), 50.0f))*9/16);
				}
				else {
					height = listModels.size()/2 * ((displayMetrics.widthPixels - dpToPx(getContext(), 50.0f))*9/16);
				}
				gridView.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels, height));
			}
			// Sent whether or not the list had items.
			handler.sendEmptyMessageDelayed(0, 100);
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		//注册广播
        IntentFilter filter = new IntentFilter();  
        filter.addAction(MyApplication.refreshDataAction);
        // onResume runs on every return to the fragment, so this guard keeps the receiver from
        // being registered twice.
        if (!receiverRegistered) {
            getActivity().registerReceiver(refreshReceiver, filter);
            receiverRegistered = true;
        }
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiverRegistered) {
			getContext().unregisterReceiver(refreshReceiver);
			receiverRegistered = false;
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.left_btn:
				getActivity().finish();
				getActivity().overridePendingTransition(
						R.anim.push_right_in, R.anim.push_right_out);
				break;
			// topModel is set only by refreshTopView. A tap before any top item loads throws
			// inside the try, and nothing opens.
			case R.id.jiang_list_top_ll:
				Intent intent = new Intent();
				intent.setClass(getContext(),
						WebViewActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("url",  
						topModel.getUrl());
				intent.putExtra("name", topModel
						.getName());
				getContext().startActivity(intent);
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes listModels, which matches the grid only because the same list was
		// passed to adapter.setData.
		try{
			Intent intent = new Intent();
			intent.setClass(getContext(),
					WebViewActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("url",  
					listModels.get(position).getUrl());
			intent.putExtra("name", listModels
					.get(position).getName());
			getContext().startActivity(intent);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	// 从server端加载讲台top数据
	private void requestTopData() {
		try {
			TopResponseCallback responseCallback = new TopResponseCallback(
					this);
			JSONObject jsonObject = new JSONObject();
			// The top item and the list are requested separately, each with its own callback.
			// Their replies may come back in either order.
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("action", "djtTop");
			HttpRequest.post(jsonObject.toString(), responseCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// 从server端加载讲台list数据
	private void requestListData() {
		try {
			ListResponseCallback responseCallback = new ListResponseCallback(
					this);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("action", "djt");
			HttpRequest.post(jsonObject.toString(), responseCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// 如果数据已经加载完毕并且当前讲台页面可见，则刷新讲台页面
	final void refreshIfReady() {
		// Both flags are cleared before refreshing, so the next refresh waits until both are set
		// again.
		try {
			if (isPageVisible && isDataLoaded) {
				isPageVisible = false;
				isDataLoaded = false;

				refreshTopView();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
