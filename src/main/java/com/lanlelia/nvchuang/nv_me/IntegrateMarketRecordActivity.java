/*
 * Shows the signed-in user's points usage records in a list. onCreate binds the list, sets up the
 * title bar and calls loadRecords. loadRecords posts an integralList request with the user id,
 * under request code 0, with this activity as listener. onSuccess parses the reply into a new
 * recordList and signals the handler, which builds a fresh adapter over that list and attaches it.
 * onNoData shows a toast instead.
 */
package com.lanlelia.nvchuang.nv_me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.nv_me.bean.IntegralRecord;
import com.lanlelia.nvchuang.nv_me.me_adapter.IntegrateMarketRecordAdapter;
import com.lanlelia.nvchuang.utils.HttpRequester;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener2;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegrateMarketRecordActivity extends Activity implements
		XListView.IXListViewListener, ResponseListener2 {

	/**
	 * Filled by ButterKnife.bind in onCreate and null before that call, so bind must run before
	 * the handler can attach an adapter to it.
	 */
	@BindView(R.id.nv_course_store_lv)
	XListView nvCourseStoreLv;
	private TextView titleTv;
	private Button leftBtn;
	ArrayList<IntegralRecord> recordList;
	private IntegralRecord record;
	int page;

	/**
	 * Created while the activity is constructed on the main thread, so message 10 sets the adapter
	 * on that thread whatever thread onSuccess ran on.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 10:
				adapter = new IntegrateMarketRecordAdapter(
						recordList, IntegrateMarketRecordActivity.this);
				nvCourseStoreLv.setAdapter(adapter);
				break;

			default:
				break;
			}
		}
	};

	IntegrateMarketRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		ButterKnife.bind(this);
		initViews();
		loadRecords();
	}

	// 初始化标题栏
	private void initViews() {
		leftBtn = (Button) findViewById(R.id.left_btn);
		leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		titleTv = (TextView) findViewById(R.id.middle_tv);
		titleTv.setText("使用记录");

	}

	@Override
	public void onRefresh() {
		page = 1;
		loadRecords();

	}

	@Override
	public void onLoadMore() {
		page++;
		loadRecords();

	}

	// 获取记录数据
	private void loadRecords() {
		// 获取数据

		try {
			JSONObject json = new JSONObject();
			json.put("action", "integralList");
			json.put("user_id", MyApplication.getUid());
			Log.e("使用记录", "使用记录开始获取数据");
			HttpRequester.request(0, json.toString(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		Log.e("使用记录获取到的数据", result.toString());
		try {
			// The reply must be a JSON array. Anything else throws JSONException, which is caught
			// below, so no message is sent and the list keeps its previous adapter.
			JSONObject json = new JSONObject().put("data", new JSONArray(result.toString()));
			JSONArray dataArray = json.getJSONArray("data");
			// A new list is built on each reply, so every reload shows exactly the records of the
			// latest reply.
			recordList = new ArrayList<IntegralRecord>();
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject innerJson = dataArray.getJSONObject(i);

				record = new IntegralRecord();
				// getString throws if any of the three keys is absent, which abandons the whole
				// parse rather than skipping that one entry.
				record.setGoodsName(innerJson.getString("goods_name"));
				record.setIntegralNum(innerJson.getString("integral_num"));
				record.setCreateTime(innerJson.getString("create_time"));

				recordList.add(record);

			}
			Log.e("从activity中解析", recordList.toString() + recordList.size());
			handler.sendEmptyMessage(10);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onNoData(int action) {
		LogUtil.log("course store", "no data");
		Toast.makeText(getApplicationContext(), "您暂时没有使用记录", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onFailure(int action) {

	}
}
