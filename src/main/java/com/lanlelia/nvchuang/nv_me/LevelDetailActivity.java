/*
 * Shows the user's membership details for two kinds: a type_id "1" membership drawn through the
 * read views, and any other through the tiegan views. onCreate registers the activity, sends a
 * userType request under code 9, then inflates the layout, greys out both level images and loads
 * the round avatar. onResponse parses the reply as an array of one or two entries into
 * MemberLevelInfo objects. Each entry lights its kind's image and appends its end date to that
 * kind's builder. With two entries, showOpenedTitles writes both titles; onDestroy hides the two
 * date views.
 */
package com.lanlelia.nvchuang.nv_me;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.model.MemberLevelInfo;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseCallback;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelDetailActivity extends Activity implements
		ResponseCallback {
	private TextView titleTv;
	private Button leftBtn;
	private TextView readTimeTv;
	private TextView tieganTimeTv;
	private ImageView readLevelIv;
	private ImageView tieganLevelIv;
	private TextView readTxt;
	private TextView tieganTxt;
	/**
	 * Never cleared, so every entry of that kind appends another 有效期至: block. For example, two
	 * type_id "1" entries with end dates A and B show 有效期至:A有效期至:B.
	 */
	private StringBuilder readTimeBuilder = new StringBuilder();
	private StringBuilder tieganTimeBuilder = new StringBuilder();
	private ImageView userIconIv;
	private DisplayImageOptions options;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener iconLoadingListener = new IconLoadingListener();

	@Override
	public void onResponse(int requestCode, Object result) {
		// Cases 9 and 0 run the same parsing; only code 9 is requested from this class, by
		// requestUserType.
		switch (requestCode) {
		case 9:
			Log.e("从系统返回的数据999", "" +result.toString());
			try {
				// The reply must be a JSON array. Non-array text, or a missing key in any entry,
				// throws JSONException, which is caught below and leaves the defaults set in
				// onCreate.
				JSONObject json = new JSONObject().put("data", new JSONArray(result.toString()));
				JSONArray array = json.getJSONArray("data");
				// With exactly one entry, that entry alone decides which image is lit and which is
				// greyed.
				if (array.length() == 1) {
					JSONObject json1 = (JSONObject) array.get(0);
					MemberLevelInfo info = new MemberLevelInfo(
							json1.getString("end_date"),
							json1.getString("update_time"),
							json1.getString("status"),
							json1.getString("end_time"),
							json1.getString("wx_unionid"),
							json1.getString("create_time"),
							json1.getString("begin_date"),
							json1.getString("user_id"),
							json1.getString("wx_openid"),
							json1.getString("type_id"),
							json1.getString("title"));
					// type_id "1" marks the read membership; any other value goes to the tiegan
					// views.
					if (info.getTypeId().equals("1")) {
						
						readTimeBuilder.append("有效期至:");
						readTimeBuilder.append(info.getEndDate());
						// The date view stays hidden until an entry of its kind arrives.
						readTimeTv.setVisibility(View.VISIBLE);
						readTimeTv.setText(readTimeBuilder.toString());
						// The formatted current time is only logged; it plays no part in what is
						// shown.
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String format2 = formatter.format(new Date());
						Log.e("系统当前时间", "" + format2);
						readLevelIv.setBackgroundResource(R.drawable.readimg);
						// With a single read entry, the tiegan image is set back to its greyed
						// state explicitly.
						tieganLevelIv.setBackgroundResource(R.drawable.tiegannolevel);
					} else {
						
						
						tieganTimeBuilder.append("有效期至:");
						tieganTimeBuilder.append(info.getEndDate());
						tieganTimeTv.setVisibility(View.VISIBLE);
						tieganTimeTv.setText(tieganTimeBuilder.toString());
						tieganLevelIv.setBackgroundResource(R.drawable.tieganimg);
						readLevelIv.setBackgroundResource(R.drawable.readnolevel);
					}
					// The text target is chosen by title, not by type_id. An entry with type_id
					// "1" but another title lights the read image yet writes its title into
					// tieganTxt.
					if(info.getTitle().equals("读书会员")){
						
						readTxt.setText("您已开通"+info.getTitle());
						readTxt.setTextColor(getResources().getColor(R.color.red));
					}else{
						tieganTxt.setText("您已开通"+info.getTitle()+"会员");
						tieganTxt.setTextColor(getResources().getColor(R.color.red));
					}
				} else {
					// Any length other than one lands here. An empty array throws on get(0) and is
					// caught, and with more than two entries only indexes 0 and 1 are read.
					JSONObject json1 = (JSONObject) array.get(0);
					MemberLevelInfo info = new MemberLevelInfo(
							json1.getString("end_date"),
							json1.getString("update_time"),
							json1.getString("status"),
							json1.getString("end_time"),
							json1.getString("wx_unionid"),
							json1.getString("create_time"),
							json1.getString("begin_date"),
							json1.getString("user_id"),
							json1.getString("wx_openid"),
							json1.getString("type_id"),
							json1.getString("title"));
					// Unlike the one-entry branch, the other kind's image is not greyed here; it
					// keeps whatever the second entry or onCreate set.
					if (info.getTypeId().equals("1")) {
						readTimeBuilder.append("有效期至:");
						readTimeBuilder.append(info.getEndDate());
						readTimeTv.setVisibility(View.VISIBLE);
						readTimeTv.setText(readTimeBuilder.toString());
						
						readLevelIv.setBackgroundResource(R.drawable.readimg);
					} else {
						tieganTimeBuilder.append("有效期至:");
						tieganTimeBuilder.append(info.getEndDate());
						tieganTimeTv.setVisibility(View.VISIBLE);
						tieganTimeTv.setText(tieganTimeBuilder.toString());
						tieganLevelIv.setBackgroundResource(R.drawable.tieganimg);
					}
					// If both entries share a type_id, both update the same views, and the other
					// kind stays greyed from onCreate.
					JSONObject json2 = (JSONObject) array.get(1);
					MemberLevelInfo info2 = new MemberLevelInfo(
							json2.getString("end_date"),
							json2.getString("update_time"),
							json2.getString("status"),
							json2.getString("end_time"),
							json2.getString("wx_unionid"),
							json2.getString("create_time"),
							json2.getString("begin_date"),
							json2.getString("user_id"),
							json2.getString("wx_openid"),
							json2.getString("type_id"),
							json2.getString("title"));
					if (info2.getTypeId().equals("1")) {
						readTimeBuilder.append("有效期至:");
						readTimeBuilder.append(info2.getEndDate());
						readTimeTv.setVisibility(View.VISIBLE);
						readTimeTv.setText(readTimeBuilder.toString());
						readLevelIv.setBackgroundResource(R.drawable.readimg);
					} else {
						tieganTimeBuilder.append("有效期至:");
						tieganTimeBuilder.append(info2.getEndDate());
						tieganTimeTv.setVisibility(View.VISIBLE);
						tieganTimeTv.setText(tieganTimeBuilder.toString());
						tieganLevelIv.setBackgroundResource(R.drawable.tieganimg);
					}
					
					readTxt.setTextColor(getResources().getColor(R.color.red));
					tieganTxt.setTextColor(getResources().getColor(R.color.red));
					// Here the titles are assigned by type_id, unlike the title comparison used
					// for a single entry.
					showOpenedTitles(info, info2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 0:
			Log.e("从系统返回的数据000", "" +result.toString());
			try {
				JSONObject json = new JSONObject().put("data", new JSONArray(result.toString()));
				JSONArray array = json.getJSONArray("data");
				if (array.length() == 1) {
					JSONObject json1 = (JSONObject) array.get(0);
					MemberLevelInfo info = new MemberLevelInfo(
							json1.getString("end_date"),
							json1.getString("update_time"),
							json1.getString("status"),
							json1.getString("end_time"),
							json1.getString("wx_unionid"),
							json1.getString("create_time"),
							json1.getString("begin_date"),
							json1.getString("user_id"),
							json1.getString("wx_openid"),
							json1.getString("type_id"),
							json1.getString("title"));
					if (info.getTypeId().equals("1")) {
						
						readTimeBuilder.append("有效期至:");
						readTimeBuilder.append(info.getEndDate());
						readTimeTv.setVisibility(View.VISIBLE);
						readTimeTv.setText(readTimeBuilder.toString());
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String format2 = formatter.format(new Date());
						Log.e("系统当前时间", "" + format2);
						readLevelIv.setBackgroundResource(R.drawable.readimg);
						tieganLevelIv.setBackgroundResource(R.drawable.tiegannolevel);
					} else {
						
						
						tieganTimeBuilder.append("有效期至:");
						tieganTimeBuilder.append(info.getEndDate());
						tieganTimeTv.setVisibility(View.VISIBLE);
						tieganTimeTv.setText(tieganTimeBuilder.toString());
						tieganLevelIv.setBackgroundResource(R.drawable.tieganimg);
						readLevelIv.setBackgroundResource(R.drawable.readnolevel);
					}
					if(info.getTitle().equals("读书会员")){
						
						readTxt.setText("您已开通"+info.getTitle());
						readTxt.setTextColor(getResources().getColor(R.color.red));
					}else{
						tieganTxt.setText("您已开通"+info.getTitle()+"会员");
						tieganTxt.setTextColor(getResources().getColor(R.color.red));
					}
				} else {
					JSONObject json1 = (JSONObject) array.get(0);
					MemberLevelInfo info = new MemberLevelInfo(
							json1.getString("end_date"),
							json1.getString("update_time"),
							json1.getString("status"),
							json1.getString("end_time"),
							json1.getString("wx_unionid"),
							json1.getString("create_time"),
							json1.getString("begin_date"),
							json1.getString("user_id"),
							json1.getString("wx_openid"),
							json1.getString("type_id"),
							json1.getString("title"));
					if (info.getTypeId().equals("1")) {
						readTimeBuilder.append("有效期至:");
						readTimeBuilder.append(info.getEndDate());
						readTimeTv.setVisibility(View.VISIBLE);
						readTimeTv.setText(readTimeBuilder.toString());
						
						readLevelIv.setBackgroundResource(R.drawable.readimg);
					} else {
						tieganTimeBuilder.append("有效期至:");
						tieganTimeBuilder.append(info.getEndDate());
						tieganTimeTv.setVisibility(View.VISIBLE);
						tieganTimeTv.setText(tieganTimeBuilder.toString());
						tieganLevelIv.setBackgroundResource(R.drawable.tieganimg);
					}
					JSONObject json2 = (JSONObject) array.get(1);
					MemberLevelInfo info2 = new MemberLevelInfo(
							json2.getString("end_date"),
							json2.getString("update_time"),
							json2.getString("status"),
							json2.getString("end_time"),
							json2.getString("wx_unionid"),
							json2.getString("create_time"),
							json2.getString("begin_date"),
							json2.getString("user_id"),
							json2.getString("wx_openid"),
							json2.getString("type_id"),
							json2.getString("title"));
					if (info2.getTypeId().equals("1")) {
						readTimeBuilder.append("有效期至:");
						readTimeBuilder.append(info2.getEndDate());
						readTimeTv.setVisibility(View.VISIBLE);
						readTimeTv.setText(readTimeBuilder.toString());
						readLevelIv.setBackgroundResource(R.drawable.readimg);
					} else {
						tieganTimeBuilder.append("有效期至:");
						tieganTimeBuilder.append(info2.getEndDate());
						tieganTimeTv.setVisibility(View.VISIBLE);
						tieganTimeTv.setText(tieganTimeBuilder.toString());
						tieganLevelIv.setBackgroundResource(R.drawable.tieganimg);
					}
					
					readTxt.setTextColor(getResources().getColor(R.color.red));
					tieganTxt.setTextColor(getResources().getColor(R.color.red));
					showOpenedTitles(info, info2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	

	/** readTxt gets the title of the type_id "1" entry and tieganTxt the other's. */
	private void showOpenedTitles(MemberLevelInfo info, MemberLevelInfo info2) {
		// Only the first entry's type_id is checked. If it is not "1", the second entry goes to
		// readTxt even when its type_id is not "1" either; for example, type_ids "2" and "3" put
		// the "3" entry's title in readTxt.
		MemberLevelInfo read = info.getTypeId().equals("1") ? info : info2;
		// Compares references, so tiegan is always whichever of the two entries read is not.
		MemberLevelInfo tiegan = read == info ? info2 : info;
		readTxt.setText("您已开通"+read.getTitle());
		tieganTxt.setText("您已开通"+tiegan.getTitle()+"会员");
	}

	@Override
	public void onError(int requestCode) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		// The request goes out before setContentView. onResponse writes into views that stay null
		// until the findViewById calls below have run.
		requestUserType();
		
		// Avatar options: the default icon for an empty URL or a failed load, cached in memory and
		// on disk, and drawn as a circle with a zero-width white border.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.default_icon).showImageOnFail(R.mipmap.default_icon)
				.cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer(android.graphics.Color.WHITE, 0F)).build();
		
		setContentView(R.layout.activity_level_detail);
		titleTv = (TextView) findViewById(R.id.middle_tv);
		leftBtn = (Button) findViewById(R.id.left_btn);
		leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
		readTxt = (TextView) findViewById(R.id.readtxt);
		tieganTxt = (TextView) findViewById(R.id.tiegantxt);
		readLevelIv = (ImageView) findViewById(R.id.readimglevel);
		tieganLevelIv = (ImageView) findViewById(R.id.tieganimglevel);
		// Both kinds start greyed; onResponse replaces the image of each kind it finds in the
		// reply.
		readLevelIv.setBackgroundResource(R.drawable.readnolevel);
		tieganLevelIv.setBackgroundResource(R.drawable.tiegannolevel);
		readTimeTv = (TextView) findViewById(R.id.readtime);
		tieganTimeTv = (TextView) findViewById(R.id.tiegantime);
		userIconIv = (ImageView) findViewById(R.id.nv_me_user_icon_iv);
		
		titleTv.setText("会员详情");
		leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		//用户头像
		ImageLoader.getInstance().displayImage(MyApplication.getAvatarUrl()+"?imageView2/1/w/80/h/80", userIconIv, options,
				iconLoadingListener);
	}
	// 请求用户等级
		private void requestUserType() {
			try {
				JSONObject json = new JSONObject();
				json.put("action", "userType");
				json.put("user_id", MyApplication.getUid());
				// Code 9 selects the matching case in onResponse. A failure while building or
				// sending the request is only printed.
				ApiClient.request(9, json.toString(), this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		


		

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Puts both date views back to hidden; their builders keep the appended text.
			readTimeTv.setVisibility(View.GONE);
			tieganTimeTv.setVisibility(View.GONE);
		}

}
