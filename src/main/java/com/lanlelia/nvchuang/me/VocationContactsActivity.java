/*
 * Shows a screen for choosing an industry: it sets the title and back button, prepares an
 * expandable list in multiple choice mode and posts an "industry" action request whose reply goes
 * to an IndustryListener bound to this activity. The name list, child lists and name map are
 * created empty in initViews, and nothing in this class adds to them.
 */
package com.lanlelia.nvchuang.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VocationContactsActivity extends BaseActivity2 implements View.OnClickListener {
	LinearLayout loadingLayout ;
	LinearLayout loadFailLayout ;
	private TextView titleText;
	private Button backButton;

	List<String> industryNames;
	List<List<String>> industryChildren;
	Map<String, String> industryMap ;

	ExpandableListView listView;
	Context context;
	int groupIndex;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Registers with the application instance before the layout is set.
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.vocation_contacts_activity);

		initViews();
		loadIndustries();

	}

	private void initViews(){
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
		titleText = (TextView) findViewById(R.id.middle_tv);
		titleText.setText("选择行业");
		backButton = (Button) findViewById(R.id.left_btn);
		backButton.setBackgroundResource(R.drawable.nv_back_selector);

		industryNames = new ArrayList<>();
		industryChildren = new ArrayList<>();
		industryMap = new HashMap<>();
		listView = (ExpandableListView)findViewById(R.id.list);
		listView.setItemsCanFocus(false);
		// Items are not focusable and the list allows multiple checked items at once.
		listView.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
		context = this ;

		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 获取行业资料
	 */
	private void loadIndustries(){
		try {
			IndustryListener listener = new IndustryListener(this);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("action" , "industry");

			// Uses post with a listener object instead of send with a request code, so the reply
			// is handled in IndustryListener and not in this class; a JSONException thrown by put
			// only prints its stack trace.
			HttpRequest.post(jsonObject.toString() , listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {

	}
	
}
