/*
 * Shows a list of cities to pick from. The list arrives as JSON in the city_data extra and is
 * parsed with Gson for CityListAdapter, and row clicks go to an ActivityUnbinder given this
 * activity and the starting intent. returnCity sends the choice back as cityname with RESULT_OK,
 * and updateUserCity posts an editMyUserInfo request that sets user_native. onDestroy clears
 * CitySelectActivity.isSelectingCity.
 */
package com.lanlelia.nvchuang.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.main.CitySelectActivity;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListActivity extends BaseActivity2 implements View.OnClickListener {

	Context context;
	private Button backButton;
	private TextView titleView;
	ListView listView; // 城市列表
	String[][] cityGroups;
	int index = 0;
	String cityName=""; //城市名
	
	private com.google.gson.Gson gson;
	String province = ""; //省份
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		
		this.setContentView(R.layout.activity_citylist);
		context = this;
		try {
			this.gson = new com.google.gson.Gson();
			this.backButton = (Button)this.findViewById(R.id.left_btn);
			this.backButton.setBackgroundResource(R.drawable.nv_back_selector);
			this.backButton.setOnClickListener(this);
			
			this.titleView = (TextView)this.findViewById(R.id.middle_tv);
			this.titleView.setText("城市");

			Intent intent = getIntent();
			String cityData = intent.getStringExtra("city_data");
			// The province extra is kept on the activity and is empty only until this line
			// replaces it; a missing extra makes it null.
			province = intent.getStringExtra("province");			

			// The generic list type comes from CoursePagerAdapter.getType(). Any parse or lookup
			// failure is caught below, and the list view is then left without an adapter.
			java.lang.reflect.Type listType = new CoursePagerAdapter(
					CityListActivity.this).getType();
			List provinces = this.gson.fromJson(
					cityData, listType);

			listView = (ListView) findViewById(R.id.listview_city);
			CityListAdapter adapter = new CityListAdapter(
					CityListActivity.this, provinces);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ActivityUnbinder(this, intent));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finishes right after setting the result, so the caller gets cityname with RESULT_OK.
	 */
	void returnCity(String string) {
		Intent intent = new Intent();
		intent.putExtra("cityname", string);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static flag in onDestroy resets it however the screen closes, whether by
		// the back button or by returnCity.
		CitySelectActivity.isSelectingCity = false;
	}

	
	/**
	 * 更新用户籍贯
	 */
	void updateUserCity(String city, String cityName) {
		// Stores the display name on the activity; the request itself sends only the city value,
		// as user_native.
		this.cityName = cityName;
		try {
			progressDialog.showLoading("");
			// UserInfoSaveCallback is given this activity to handle the server's reply.
			UserInfoSaveCallback cb = new UserInfoSaveCallback(
					CityListActivity.this);
			JSONObject json = new JSONObject();
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "editMyUserInfo");
			json.put("field", "user_native");
			json.put("value", city);
			HttpRequest.post(json.toString(), cb);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row holder that keeps the owning activity and the one text view of a city row.
	 */
	public static class ViewHolder {
		final CityListActivity activity;
		TextView iText1;

		public ViewHolder(CityListActivity activity) {
			this.activity = activity;
		}
	}
}
