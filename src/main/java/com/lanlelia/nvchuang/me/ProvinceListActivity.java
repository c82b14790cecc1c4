/*
 * Shows the provinces read from the bundled asset "city.json" and passes a city chosen on a later
 * screen back to this screen's caller. onCreate registers a receiver for the broadcast action
 * "android.cityfinish" before building the views. onDestroy unregisters it and resets the static
 * CitySelectActivity.isSelectingCity flag. onActivityResult either just closes this screen when
 * that flag is set, or repackages the returned cityname and city_value into this screen's own
 * RESULT_OK reply.
 */
package com.lanlelia.nvchuang.me;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.main.CitySelectActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ProvinceListActivity extends BaseActivity2 implements View.OnClickListener {

	int selectedIndex = 0;

	Gson gson;
	Context context;
	ListView provinceList;

	String provinceName;
	private Button backBtn;
	private TextView titleTv;
	private IntentFilter filter;
	private CityFinishReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.activity_provincelist);
		filter = new IntentFilter();
		filter.addAction("android.cityfinish");
		receiver = new CityFinishReceiver(this);
		registerReceiver(receiver, filter);
		initViews();
	}

	private void initViews() {
		try {
			gson = new Gson();
			context = this;
			provinceList = (ListView) findViewById(R.id.listview_province);

			backBtn = (Button) findViewById(R.id.left_btn);
			backBtn.setBackgroundResource(R.drawable.nv_back_selector);
			backBtn.setOnClickListener(this);
			
			titleTv = (TextView) findViewById(R.id.middle_tv);
			titleTv.setText("省份");
			loadProvinces();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadProvinces() {
		try {
			String cityStr = readCityJson();
			// If the asset could not be read, readCityJson returns an empty string, and Gson
			// parses an empty string to null. The parse result is used as a raw List and handed to
			// ProvinceAdapter together with this activity.
			List provinces = gson.fromJson(cityStr, new ProvinceListTypeToken(this).getType());
			provinceList.setAdapter(new ProvinceAdapter(this, provinces));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String readCityJson(){
		String result = "";
		try {
			InputStream is = getAssets().open("city.json");
			// The buffer is sized from available() and filled by a single read, then the bytes are
			// decoded as UTF-8. Any IOException leaves the result as an empty string.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String str = new String(buffer, "UTF-8");
			result = str;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The static flag is checked before the returned data, so while it is set any
			// returning screen closes this one and the chain unwinds toward the caller.
			if(CitySelectActivity.isSelectingCity){
				// 返回上级目录
				finish();
			}else{
				if(null != data){
					String cityname = data.getStringExtra("cityname");
					String city_value = data.getStringExtra("city_value");
					// city_value is sent back prefixed by provinceName and a space, so
					// provinceName "A" and city_value "B" give "A B". cityname is passed through
					// unchanged.
					returnResult(cityname, (provinceName + " " + city_value));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void returnResult(String cityName, String city_value) {
		try {
			Intent intent = new Intent();
			intent.putExtra("cityname", cityName);
			intent.putExtra("city_value", city_value);
			// The result must be set before finish so that the caller's onActivityResult receives
			// both extras.
			setResult(RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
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
		// Resetting the flag lets a later opening of this picker start cleared. Unregistering
		// matches the registerReceiver call in onCreate.
		CitySelectActivity.isSelectingCity = false;
		unregisterReceiver(receiver);
	}

	/**
	 * Holds one row text view and the owning activity, which the constructor fixes for the
	 * holder's lifetime.
	 */
	public static class ViewHolder {
		TextView iText1;

		final ProvinceListActivity activity;

		public ViewHolder(ProvinceListActivity activity)
		{
			this.activity = activity;
		}
	}
}
