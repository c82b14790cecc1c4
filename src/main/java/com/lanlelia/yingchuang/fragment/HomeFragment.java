/*
 * Builds the home screen. On init it wires the click listeners and sends two server requests: one
 * for the home page data and one for the banner list. It then binds three vertical lists to
 * adapters that share the fragment's backing lists. The home response fills the titles, the member
 * tip text, the message red dot and the three lists. The banner response builds one image per
 * entry, and tapping an image opens a screen picked by that entry's click type. Pull-to-refresh
 * reruns both requests, and a broadcast receiver reloads the home data after login or only the
 * message count on a message refresh.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.activity.EventDetailActivity;
import com.lanlelia.yingchuang.activity.FlashSaleActivity;
import com.lanlelia.yingchuang.activity.LivePlayback2Activity;
import com.lanlelia.yingchuang.activity.LivePlaybackActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.MessageActivity;
import com.lanlelia.yingchuang.activity.MyWebViewActivity;
import com.lanlelia.yingchuang.activity.NewCustomServiceActivity;
import com.lanlelia.yingchuang.activity.NewToBeVIPActivity;
import com.lanlelia.yingchuang.activity.NewVIPDetailActivity;
import com.lanlelia.yingchuang.activity.OnLiveActivity;
import com.lanlelia.yingchuang.activity.ScheduleActivity;
import com.lanlelia.yingchuang.adapter.HomeEMBAListAdapter;
import com.lanlelia.yingchuang.adapter.HomeNewEmbaAdapter;
import com.lanlelia.yingchuang.adapter.HomeReadListAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.HomePageBean;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.bean.ReadBannerBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.AutoSlideView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 首页的Fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,OnRefreshListener {

	/**
	 * Each list is paired by its digit with the adapter and backing list of the same digit, set up
	 * in initAdapter0/1/2.
	 */
	RecyclerView recyclerView0,recyclerView1,recyclerView2;
	SwipeToLoadLayout swipeToLoadLayout;
	private HomeEMBAListAdapter adapter1;
	private HomeReadListAdapter adapter2;
	private HomeNewEmbaAdapter adapter0;
	NestedScrollView scrollView;
	AutoSlideView autoSlideView;
	TextView tv_tipcontent,tv_tipbtn,ftitle,stitle,tv_ntitle;
	LinearLayout home_grid,home_tip_ll;
	RelativeLayout active_rl,schedule_rl,sz_rl,service_rl,search_rl,tip_rl,message_rl;
	private RefrfeshReciever refreshReceiver;
	private IntentFilter intentFilter;
	HomeSearchFragment homeSearchFragment;
	/**
	 * Created once and passed to the adapters in initAdapter0/1/2. The responses clear and refill
	 * these same instances instead of replacing them, then call notifyDataSetChanged, so these
	 * fields must not be reassigned.
	 */
	private List<HomePageBean.NmbaBean> list0 = new ArrayList<HomePageBean.NmbaBean>();
	private List<HomePageBean.MbaBean> list1 = new ArrayList<HomePageBean.MbaBean>();
	private List<HomePageBean.ReadBean> list2 = new ArrayList<HomePageBean.ReadBean>();
	private String clicktype,bname;

	/**
	 * Shown when the server's message count is above zero and hidden otherwise, by both the home
	 * request and initMessageCountData.
	 */
	TextView tv_redpoint;
	MainActivity mainActivity;
	/**
	 * Cached at init, but the tip link's click handler reads the setting again so it acts on the
	 * current membership state.
	 */
	private boolean novip;
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home,container, false);
		return view;
	}

	@Override
	public void init() {
		//初始化监听
		mainActivity = (MainActivity) getActivity();
		// Listeners and requests are set up before the adapters exist. The home callback uses
		// adapter0/1/2, so they must be created before any response is handled.
		setListener();
		//获取首页数据
		getHomePageData();
		//初始化轮播数据
		getBannerData();
		initAdapter1();
		initAdapter2();
		initAdapter0();
		
		intentFilter = new IntentFilter();
		intentFilter.addAction(Constants.ACTION_LOGIN_SUCCESS);   
		intentFilter.addAction(Constants.ACTION_WXLOGIN_SUCCESS);   
		intentFilter.addAction("messageRefresh");
		refreshReceiver = new RefrfeshReciever();
		// Registered on the application context, so onDestroyView must unregister through that
		// same context. Each call to init registers a new receiver instance.
		getContext().getApplicationContext().registerReceiver(refreshReceiver, intentFilter);
		
		novip = AppSetting.getInstance().getNovip();
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getContext().getApplicationContext().unregisterReceiver(refreshReceiver);
	}

	/**
	 * 获取首页数据
	 */
	private void getHomePageData() {
		   // Sends action "main" with the user id and device number as JSON, encoded by
		   // MyUtils.getParamStr, in the single "para" form field.
		   Map<String, Object> map = new HashMap<>();
		   map.put("action", "main");
		   map.put("user_id", AppSetting.getUserId());
		   map.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
		   JSONObject jsonObject = new JSONObject(map);
		  String  para = jsonObject.toString();
		   OkGo.post("http://api.example").params("para",MyUtils.getParamStr(para))
		   .execute(new StringCallback() {
			@Override
			public void onSuccess(String response, Call call, Response response1) {
				try{
					String json = MyUtils.getResultStr(response);
					JSONObject obj = new JSONObject(json);
					// Result "6" hands the server message to SingleLogin. Parsing still continues
					// below, so the screen is filled from the same response.
					if(obj.has("result")){
						String result = obj.getString("result");
						if("6".equals(result)){
							String msg = obj.getString("msg");
							AppSetting.getInstance().SingleLogin(getActivity(),msg);
						}
					}
					// The response is decoded a second time and bound to HomePageBean by fastjson.
					// Any exception from here on is caught below.
					HomePageBean bean = JSON.parseObject(MyUtils.getResultStr(response),HomePageBean.class);
					int count = bean.getCount();
					String splash_url = bean.getSplash_url();
					// The splash address is stored only when non-empty, so an empty value keeps
					// the previously saved one.
					if(!TextUtils.isEmpty(splash_url)){
						String str = MyUtils.getStr(splash_url);
						AppSetting.getInstance().getmSP(getActivity()).edit().putString("local_splash_url", str).commit();
					}
					//消息显示
					if (count>0){
						tv_redpoint.setVisibility(View.VISIBLE);
					}else {
						tv_redpoint.setVisibility(View.GONE);
					}
				   //修改显示数据
					MyUtils.getStr(bean.getImg_url());
					String description = MyUtils.getStr(bean.getDesc());
					bname = MyUtils.getStr(bean.getBname());
					String fgrade = bean.getFtitle();
					String sgrade= bean.getStitle();
					ftitle.setText(fgrade);
					stitle.setText(sgrade);
					tv_tipbtn.setText(bname);
					//说明文字末尾添加点击事件
					explanatoryTextInit(description);
					
					// The member tip row is shown only to a logged-in user, which is why login
					// broadcasts rerun this request.
					if(isLogin()){  //登录了才显示
						home_tip_ll.setVisibility(View.VISIBLE);
					}else{
						home_tip_ll.setVisibility(View.GONE);
					}
					
					List<HomePageBean.MbaBean> mba = bean.getMba();
					list1.clear();
					list1.addAll(mba);
					adapter1.notifyDataSetChanged();
					
					List<HomePageBean.ReadBean> read = bean.getRead();
					list2.clear();
					list2.addAll(read);
					adapter2.notifyDataSetChanged();
					
					//没有该列表数据时隐藏列表和标题
					List<HomePageBean.NmbaBean> nmba= bean.getNmba();
					// A null nmba hides the list and its title. list0 is not cleared in that case,
					// so it keeps the entries from an earlier response.
					if(nmba !=null){
						recyclerView0.setVisibility(View.VISIBLE);
						tv_ntitle.setVisibility(View.VISIBLE);
						list0.clear();
						list0.addAll(nmba);
						adapter0.notifyDataSetChanged();
					}else{
						recyclerView0.setVisibility(View.GONE);
						tv_ntitle.setVisibility(View.GONE);
					}  				
					swipeToLoadLayout.setRefreshing(false);
				}catch (Exception e){
					e.printStackTrace();
					swipeToLoadLayout.setRefreshing(false);
					ToastUtil.showShortToast("请求错误，请重试");
				}
			}
			   @Override
			   public void onError(Call call, okhttp3.Response response, Exception e) {
				   super.onError(call, response, e);
				   swipeToLoadLayout.setRefreshing(false);
				   ToastUtil.showShortToast("请求错误，请重试");
			   }
		   });
	}

	/**
	 * Appends the fixed six-character link text to the description and makes only that tail
	 * clickable. For a 10-character description the content is 16 characters and the span covers
	 * positions 10 to 16.
	 */
	private void explanatoryTextInit(String description){
		String content = description+"点击查看详情";
		//末尾的"点击查看详情"可点击
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(content);

		ssb.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
				// The link text is drawn underlined, in the gray colour resource, at 35 pixels,
				// whatever the TextView's own size is.
				ds.setColor(getContext().getResources().getColor(R.color.gray_666666));
				ds.setTextSize(35f);
			}

			@Override
			public void onClick(View widget) {
				novip = AppSetting.getInstance().getNovip();
				if(novip){
					//非会员,跳转至成为会员页面
					Intent intent = new Intent(getActivity(), NewToBeVIPActivity.class);
					startActivity(intent);
				}else{
					//跳转至会员详情页面
					Intent intent = new Intent(getActivity(), NewVIPDetailActivity.class);
					startActivity(intent);
				}
			}
		}, ssb.length() -6, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		tv_tipcontent.setText(ssb);
		//点击时的高亮背景设为白色
		tv_tipcontent.setHighlightColor(Color.parseColor("#ffffff"));
		tv_tipcontent.setMovementMethod(LinkMovementMethod.getInstance());
	}

	
	//读商界 列表
	private void initAdapter2() {
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			recyclerView2.setLayoutManager(layoutManager);
			adapter2 = new HomeReadListAdapter(getActivity(), list2,mainActivity);
			recyclerView2.setAdapter(adapter2);
			// Nested scrolling is off so the list scrolls together with its enclosing scrolling
			// parent instead of on its own.
			recyclerView2.setNestedScrollingEnabled(false);
	}

	/**
	 * 高学管初始化
	 */
	private void initAdapter1() {
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			recyclerView1.setLayoutManager(layoutManager);
			adapter1 = new HomeEMBAListAdapter(getActivity(), list1,mainActivity);
			recyclerView1.setAdapter(adapter1);
			recyclerView1.setNestedScrollingEnabled(false);
	}
	
	private void initAdapter0() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView0.setLayoutManager(layoutManager);
		adapter0 = new HomeNewEmbaAdapter(getActivity(), list0,mainActivity);
		recyclerView0.setAdapter(adapter0);
		recyclerView0.setNestedScrollingEnabled(false);
	}


	/**
	 * 请求消息数量
	 *
	 */
	private void initMessageCountData(){
		try {
			Map<String, Object> map = new HashMap<>();
			map.put("action", "main");
			map.put("user_id", AppSetting.getUserId());
			JSONObject jsonObject = new JSONObject(map);
			String	para = jsonObject.toString();
			OkGo.post("http://api.example").params("para",MyUtils.getParamStr(para))
					.execute(new StringCallback() {
						@Override
						public void onSuccess(String response, Call call, Response response1) {
							try{
								HomePageBean bean = JSON.parseObject(MyUtils.getResultStr(response),HomePageBean.class);
								int count = bean.getCount();
								//消息显示
								if (count>0){
									tv_redpoint.setVisibility(View.VISIBLE);
								}else {
									tv_redpoint.setVisibility(View.GONE);
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}
						@Override
						public void onError(Call call, okhttp3.Response response, Exception e) {
							super.onError(call, response, e);
							// The network error path also stops the refresh indicator and shows
							// the same toast as the home request.
							swipeToLoadLayout.setRefreshing(false);
							ToastUtil.showShortToast("请求错误，请重试");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化滚动轮数据
	 */
	private void getBannerData(){
		Map<String, Object> map = new HashMap<>();
		map.put("action", "findPage");
		// The page type id is sent as given; the response is expected to carry a result code and
		// an image list.
		map.put("typeid", "3");
		JSONObject jsonObject =   new JSONObject(map);
		String para = jsonObject.toString();
		OkGo.post("http://api.example").params("para", MyUtils.getParamStr(para)).execute(new StringCallback() {
				@Override
				public void onSuccess(String response, Call call, okhttp3.Response response1) {
					try{
						// A reply containing "<" is not treated as the expected data. The user
						// sees a no-server toast, the loading view is dismissed and the banner is
						// left unchanged.
						if(response.contains("<")){
							ToastUtil.showLongToast("网络不可用，连接不到服务器");
							dismissLoading();
							return;
						}else{
							ReadBannerBean bean = com.alibaba.fastjson.JSONObject.parseObject(MyUtils.getResultStr(response), ReadBannerBean.class);
							// The slider is rebuilt only when the result is "0". Other results
							// leave the previous banner in place.
							if(bean.getResult().equals("0")){
								List<ReadBannerBean.ImageBean> image = bean.getImage();
								autoSlideView.init(true);
								List<View> viewList = new ArrayList<View>();
								for (int i = 0; i < image.size(); i++) {
									ReadBannerBean.ImageBean imageBean = image.get(i);
									// Copied into final locals on each pass so every image's click
									// handler captures the values of its own entry.
									final String clicktype = imageBean.getClick_type();
									final String clickurl = MyUtils.getStr(imageBean.getClick_url());
									final String imageurl = MyUtils.getStr(imageBean.getImage_url());
									final String model = imageBean.getModel();
									ImageView iv = new ImageView(getActivity());
									Glide.with(getActivity())
											.load(MyUtils.getStr(imageurl))
											.into(iv);
									//给每个图片设置点击事件
									viewList.add(iv);
									iv.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Dispatch by click type. 1 opens a web view of the
											// click URL; 2 opens the schedule; 3 opens live. 4
											// looks up a playback if online; 5 opens an event
											// detail if logged in; 6 opens a course outline if
											// online. 7 opens a short video and 9 opens flash
											// sale; any other value does nothing.
											if ("1".equals(clicktype)) {
												MyWebViewActivity.startWebView(getActivity(), "详情", MyUtils.getStr(clickurl));
											} else if ("2".equals(clicktype)) {
												Intent  intent = new Intent(getActivity(), ScheduleActivity.class);
												startActivity(intent);
											} else if ("3".equals(clicktype)) {
												//直播
												MainActivity.mainActivity.removePlayingFragment();
												Intent intent = new Intent(getActivity(), OnLiveActivity.class);
												startActivity(intent);
											} else if ("4".equals(clicktype)) {
												//回看
												boolean connected = MyUtils.isConnected(getActivity());
												if(connected){
													MainActivity.mainActivity.removePlayingFragment();
													// The playback screen is chosen only after a server
													// lookup, so nothing opens until initplaybackData
													// gets a response.
													initplaybackData(imageurl,clickurl);
												}else{
													ToastUtil.showLongToast("请检查网络是否连接");
												}
											} else if ("5".equals(clicktype)) {
												if(isLogin()){
													//活动
													Intent intent = new Intent(getActivity(), EventDetailActivity.class);
													// For events the click URL field carries the event
													// id, not an address.
													intent.putExtra("activeid",clickurl);
													getActivity().startActivity(intent);
												}else{
													showLoginTipDialog();
												}
											} else if ("6".equals(clicktype)) {
												//微课 课程大纲
												boolean connected = MyUtils.isConnected(getActivity());
												if(connected){
													mainActivity.removePlayingFragment();
													Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
													// For courses the click URL field is passed as the
													// course id, together with the entry's model.
													intent.putExtra(Constants.EXTRA_COURSE_ID, clickurl);
													intent.putExtra(Constants.EXTRA_COURSE_MODEL,model);
													startActivity(intent);
												}else{
													ToastUtil.showLongToast("请检查网络是否连接");
												}
											} else if ("7".equals(clicktype)) {
												//阿里云短视频
												mainActivity.removePlayingFragment();
												Intent intent = new Intent(mContext, AliVideoPlayerActivity.class);
												intent.putExtra(Constants.EXTRA_COURSE_ID, clickurl);
												getActivity().startActivity(intent);
											}else if("9".equals(clicktype)){
												//"限时特卖"
												Intent intent = new Intent(mContext, FlashSaleActivity.class);
												getActivity().startActivity(intent);
											}
										}
									});
								}
								// Indicator sizes are given in dp and converted to pixels for the
								// device density before the slider starts.
								autoSlideView.setData(viewList,R.drawable.ball_drawable
										, SystemUtil.dp2px(getActivity(),6)
										,SystemUtil.dp2px(getActivity(),20)
										,SystemUtil.dp2px(getActivity(),15));
								autoSlideView.startScroll();
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});
	
	}


	//回看详情
	private void initplaybackData(final String imageurl, final String clickurl) {
		try {
			Map<String, Object> map = new HashMap<>();
			map.put("action", "playBack");
			map.put("back_id", clickurl);
			map.put("type","0");
			map.put("is_live","0");
			map.put("p","1");
			map.put("row","2");
			map.put("user_id", AppSetting.getUserId());
			JSONObject jsonObject = new JSONObject(map);
			String para = jsonObject.toString();
			OkGo.post("http://api.example").params("para",MyUtils.getParamStr(para))
					.execute(new StringCallback() {
						@Override
						public void onSuccess(String response, Call call, okhttp3.Response response1) {
							try{
								Intent intent;
								LivePlaybacklistBean bean = JSON.parseObject(MyUtils.getResultStr(response),LivePlaybacklistBean.class);
								//旧的详情
								if ("0".equals(bean.getCount())) {
									intent = new Intent(getActivity(), LivePlaybackActivity.class);
								} else {
									//新的结构
									intent = new Intent(getActivity(), LivePlayback2Activity.class);
								}
								intent.putExtra("playbackid", clickurl);
								intent.putExtra("imageUrl",imageurl);
								getActivity().startActivity(intent);

							}catch (Exception e){
								e.printStackTrace();
							}
						}

						@Override
						public void onError(Call call, okhttp3.Response response, Exception e) {
							super.onError(call, response, e);
							ToastUtil.showShortToast("请求错误");
							// On a request error it still falls back to LivePlaybackActivity with
							// the same extras, unless the fragment is no longer attached to an
							// activity.
							if(getActivity() == null) return;
							Intent intent = new Intent(getActivity(), LivePlaybackActivity.class);
							intent.putExtra("playbackid", clickurl);
							intent.putExtra("imageUrl",imageurl);
							getActivity().startActivity(intent);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The fragment itself handles pull-to-refresh and the clicks of all seven rows, which onClick
	 * tells apart by view id.
	 */
	private void setListener() {
		swipeToLoadLayout.setOnRefreshListener(this) ;
		schedule_rl.setOnClickListener(this);
		active_rl.setOnClickListener(this);
		sz_rl.setOnClickListener(this);
		service_rl.setOnClickListener(this);
		search_rl.setOnClickListener(this);
		tip_rl.setOnClickListener(this);
		message_rl.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.id_search_rl:
			showSearchPage();
			break;
		
		case R.id.id_message_rl:   //我的消息
			// Messages need a logged-in user; otherwise the login prompt is shown instead.
			if(isLogin()){
				Intent msgintent = new Intent(getActivity(), MessageActivity.class);
				startActivity(msgintent);
			}else{
				showLoginTipDialog();
			}
			break;
		case R.id.id_tip_rl:      //会员提示
			if(isLogin()){
				// bname comes from the last home response. Before any response arrives it is null,
				// so the comparison fails and the detail page opens.
				if("立即加入".equals(bname)){
					startActivity(NewToBeVIPActivity.class);
				}else{//否则进入会员详情
					startActivity(NewVIPDetailActivity.class);
				}
			}else{//未登录
				showLoginTipDialog();
			}
			break;
		// This case and the schedule and active cases open a web view with a fixed title and form
		// address.
		case R.id.id_sz_rl:
			MyWebViewActivity.startWebView(getActivity(),
					"未来科创领袖工商管理硕士申请","https://jinshuju.net/f/JOhMHe");
			
			break;
		case R.id.id_schedule_rl:
				MyWebViewActivity.startWebView(getActivity(),"市场营销硕士申请表","https://jinshuju.net/f/ymBnl8");
			break;
			
		case R.id.id_service_rl:  //客服
			// Any exception while starting the service screen is logged and the tap is ignored.
			try{
				Intent finintent = new Intent(getActivity(), NewCustomServiceActivity.class);
				startActivity(finintent);
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		case R.id.id_active_rl:    //DBA申请表
			MyWebViewActivity.startWebView(getActivity(),"《中国创新与市场领袖》DBA申请表","https://jinshuju.net/f/cxy2Bh");
			
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 显示查询界面
	 */
	public void showSearchPage() {
		// The search fragment is added over the activity's content view, not inside this fragment,
		// so it covers the whole screen.
		FragmentManager manager = getActivity().getSupportFragmentManager(); // 必须用getSupportFragmentManager
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right,0);
		homeSearchFragment = new HomeSearchFragment();
		fragmentTransaction.add(android.R.id.content, homeSearchFragment);
		// Adding to the back stack lets Back remove the search page. commitAllowingStateLoss
		// avoids an exception if the activity state has already been saved.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commitAllowingStateLoss();
	}


	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		//初始化滚动轮数据
		getBannerData();
		// The spinner is stopped only by the home request's callbacks, so it stays visible until
		// that request finishes.
		getHomePageData();
	}
	

	/**
	 * Login and WeChat login broadcasts reload all home data, which also updates the login-only
	 * tip row. The message refresh action updates only the red dot. Any exception, including one
	 * from a null action, is only logged.
	 */
	public class RefrfeshReciever extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();  
				if(Constants.ACTION_LOGIN_SUCCESS.equals(action) || Constants.ACTION_WXLOGIN_SUCCESS.equals(action)){
					getHomePageData();
				}else if(action.equals("messageRefresh")){
					initMessageCountData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
