/*
 * Shows the current user's points records in a list. onCreate registers the activity with the
 * application, sets the layout, and builds the views, adapter, Gson and empty records list in
 * initViews. It then posts a JSON request with the user id and action "getScoreRecordList" through
 * HttpRequest, passing a PointsRecordsCallback that holds this activity. Both the on-screen back
 * button and the hardware back key close the screen with the same slide-right animation.
 */
package com.lanlelia.nvchuang.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.PointsRecordsModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPointsRecordsActivity extends BaseActivity2 implements
		View.OnClickListener {


	PointsRecordsAdapter adapter;
	List<PointsRecordsModel> records;
	Gson gson;
	LinearLayout loadingLayout;
	LinearLayout loadingFailLayout;
    TextView failTxt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.my_points_records);
		initViews();
		loadRecords();
	}

	private void initViews(){
		// All view lookups share one catch. If an id is missing, for example the title view,
		// setText throws and every later step is skipped, so gson, adapter and records stay null.
		try {
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
            failTxt = (TextView) findViewById(R.id.fail_txt);
			loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			
			ListView listView = (ListView) findViewById(R.id.my_points_records_lv);
			TextView titleTv = (TextView) findViewById(R.id.middle_tv);
			titleTv.setText(getResources().getString(R.string.my_points_records));
			
			Button backBtn = (Button) findViewById(R.id.left_btn);
			backBtn.setBackgroundResource(R.drawable.nv_back_selector);
			backBtn.setOnClickListener(this);
			
			gson = new Gson();
			adapter = new PointsRecordsAdapter(this);
			listView.setAdapter(adapter);
			records = new ArrayList<PointsRecordsModel>();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The request body is the JSON text of two keys, user_id and action. A JSONException can only
	 * come from put, and then nothing is posted and no callback is created.
	 */
	private void loadRecords(){
		try {
			PointsRecordsCallback callback = new PointsRecordsCallback(this);
			JSONObject re = new JSONObject();
			re.put("user_id", MyApplication.getUid());
			re.put("action", "getScoreRecordList");
			HttpRequest.post(re.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			// The transition must be set right after finish so that it applies to this screen's
			// exit.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key release, and the event is still passed to super after finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyUp(keyCode, event);
	}
}
