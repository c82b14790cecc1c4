/*
 * Shows a school's class list. onCreate registers the activity with MyApplication and inflates the
 * classes layout, then initViews wires the list to a ClassesAdapter, and requestClasses posts a
 * "schoolClass" query whose ClassesCallback is given this activity. The title comes from the
 * Intent's school_name extra and the adapter's icon from school_icon. The back button and the
 * hardware Back key both close the screen with the same right-slide animation.
 */
package com.lanlelia.nvchuang.contact;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.YunClassesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassesActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * Package-private, so other classes in this package, including the callback given this
	 * activity, can read and set these fields.
	 */
	LinearLayout loadingLayout;
	LinearLayout loadingFailLayout;
	TextView failText;
	Gson gson;
	List<YunClassesModel> classes;
	ClassesAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.classes);
		initViews();
		requestClasses();
	}
	
    /**
     * 初始化控件
     */
    private void initViews()
    {
    	// Any exception here is only printed. Fields found before the failing line stay assigned,
    	// and later ones, such as gson, stay null.
    	try {
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			failText = (TextView) findViewById(R.id.fail_txt);
			ListView classesLV = (ListView) findViewById(R.id.yun_classes_lv);
			// Without a school_name extra, the title falls back to a fixed label.
			if(getIntent().getStringExtra("school_name") != null)
			{
			   TextView middleTV = (TextView) findViewById(R.id.middle_tv);
			   middleTV.setText(getIntent().getStringExtra("school_name"));
			}
			else
			{
			   TextView middleTV = (TextView) findViewById(R.id.middle_tv);
			   middleTV.setText("班级");
			}
			
			Button leftButton = (Button) findViewById(R.id.left_btn);
			leftButton.setBackgroundResource(R.drawable.nv_back_selector);
			leftButton.setOnClickListener(this);
			
			adapter = new ClassesAdapter(this);
			
			// Without a school_icon extra, setSchoolIcon is never called.
			if(getIntent().getStringExtra("school_icon") != null)
			{
			   adapter.setSchoolIcon(getIntent().getStringExtra("school_icon"));
			}
			
			classesLV.setAdapter(adapter);
			gson = new Gson();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * request classes from server
	 */
	private void requestClasses() {
		try {
			ClassesCallback callback = new ClassesCallback(this);
			JSONObject json = new JSONObject();
			// JSONObject.put with a null value removes the key, so a missing school_id extra sends
			// the request without that field.
			json.put("school_id", getIntent().getStringExtra("school_id"));
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "schoolClass");
			HttpRequest.post(json.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	  
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			try {
				finish();
				// overridePendingTransition has to follow finish() directly for the right-push
				// animation to replace the default closing transition.
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	
	  @Override
	    public void onClick(View v)
	    {
			try {
				switch (v.getId())
				{
				case R.id.left_btn:
					finish();
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
}
