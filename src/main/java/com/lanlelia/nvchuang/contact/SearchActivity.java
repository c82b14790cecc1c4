/*
 * Lets the user type a keyword, search friends over HTTP and page through the results in an
 * XListView whose footer drives loading more. Tapping the search button resets pageNo to 1 and
 * posts the trimmed input; each onLoadMore bumps pageNo and posts again with whatever text is in
 * the box at that moment. pageNo and pageSize are static, so the paging position is shared by
 * every instance of this activity. Cancel, a tap on the dim background and the back key all finish
 * with RESULT_CANCELED and a fade-out, while request code 1 returns a new keyword into the input
 * box.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.FriendsModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity2 implements View.OnClickListener, IXListViewListener
{
	EditText inputEditText;
	Button clearInputButton;
	FrameLayout contentBgLayout;
	XListView resultListView;
	LinearLayout contentLayout;
	FrameLayout noDataLayout;
	Button noDataButton;
	private Button cancelButton;
	private Button toSearchButton;
	/** 数据源 */
	List<FriendsModel> friendsList;

	SearchResultAdapter resultAdapter;

	InputMethodManager inputMethodManager;

	/**
	 * Built during field initialisation, before onCreate, with this activity passed in; it is only
	 * attached to the input box in initViews.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(SearchActivity.this);
	
	/************** 分页参数 Begin *************/
	static int pageNo = 1; // 以第一页开始加载
	/**
	 * Sent as "row" in every request, so each page asks for 20 entries.
	 */
	static int pageSize = 20; // 每页加载20条数据
	/************* 分页参数 End ***********/

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Only Resources.NotFoundException is caught here, so any other exception from
		// setContentView or later steps still propagates.
		super.onCreate(savedInstanceState);
		try
		{
			MyApplication.getInstance().registerActivity(this);
			setContentView(R.layout.search_view);
			// 设置状态栏.
			if (BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				View statusBgView = findViewById(R.id.status_view);
				if (statusBgView != null)
				{
					statusBgView.setVisibility(View.VISIBLE);
					// Height comes from getStatusBarHeight; if that yields 0, the view is made
					// visible but takes no space.
					statusBgView.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
					statusBgView.setBackgroundColor(getResources().getColor(R.color.all_bg_color));
				}
			}
			initViews();
		}
		catch (Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 获取状态栏高度.
	 * 
	 * @return 返回状态栏高度的像素值.
	 */
	@Override
	public int getStatusBarHeight()
	{
		int result = 0;
		try
		{
			// Looks up the platform's own status_bar_height dimension by name; a result of 0 means
			// it was not found, and the method then returns 0.
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0)
			{
				result = getResources().getDimensionPixelSize(resourceId);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	private void initViews()
	{
		try
		{
			inputEditText = (EditText) findViewById(R.id.search_view_input_et);
			cancelButton = (Button) findViewById(R.id.search_view_cancle_tv);
			clearInputButton = (Button) findViewById(R.id.search_view_clear_input_content_btn);
			contentBgLayout = (FrameLayout) findViewById(R.id.search_view_content_bg_fl);
			resultListView = (XListView) findViewById(R.id.search_view_lv);
			toSearchButton = (Button) findViewById(R.id.search_view_to_search_ol_btn);
			contentLayout = (LinearLayout) findViewById(R.id.search_view_content_ll);
			noDataLayout = (FrameLayout) findViewById(R.id.search_view_no_data_fl);
			noDataButton = (Button) findViewById(R.id.search_view_no_data_btn);

			// 设置搜索框内容背景颜色
			contentBgLayout.setBackgroundColor(0x66333333);

			// Pull-down refresh is off and load-more is on, which is why onRefresh is empty and
			// onLoadMore alone advances paging.
			resultListView.setPullRefreshEnable(false);
			resultListView.setPullLoadEnable(true);
			resultListView.setXListViewListener(SearchActivity.this);

			// 初始化数据
			friendsList = new ArrayList<FriendsModel>();
			resultAdapter = new SearchResultAdapter(SearchActivity.this);
			resultListView.setAdapter(resultAdapter);
			resultAdapter.setSearchKey("");
			// The adapter gets the same friendsList reference that this activity created, starting
			// empty with an empty search key.
			resultAdapter.setData(friendsList);

			// 给输入框设置监听
			inputEditText.addTextChangedListener(textWatcher);

			cancelButton.setOnClickListener(this);
			contentBgLayout.setOnClickListener(this);
			clearInputButton.setOnClickListener(this);
			noDataButton.setOnClickListener(this);
			toSearchButton.setOnClickListener(this);

			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			moveCursorToEnd(inputEditText); // 自动让光标到最后面

			// 事件拦截：隐藏软键盘
			resultListView.setOnTouchListener(new HideKeyboardTouchListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 光标移到最后
	 * 
	 * @param edittext
	 */
	private void moveCursorToEnd(EditText edittext)
	{
		try
		{
			CharSequence text = edittext.getText();
			if (text instanceof Spannable)
			{
				Spannable spanText = (Spannable) text;
				// Placing the selection at the text length puts the cursor after the last
				// character, e.g. index 3 for "abc"; non-Spannable text is left alone.
				Selection.setSelection(spanText, text.length());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		// 按返回键
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			try
			{
				// Only the first back event finishes the activity; held-key repeats fall through
				// to super. On that first event the method returns false.
				if (event.getRepeatCount() == 0)
				{
					Intent resultIntent = new Intent();
					setResult(RESULT_CANCELED, resultIntent);
					finish();
					overridePendingTransition(R.anim.no_change, R.anim.fade_out);
					return handled;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		handled = super.onKeyUp(keyCode, event);
		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 1: // 获取新的搜索关键字
				try
				{
					// A null data Intent throws here, and the exception is caught and printed, so
					// the input box stays unchanged.
					String searchKey = data.getStringExtra("new_search_key");
					inputEditText.setText(searchKey);
					moveCursorToEnd(inputEditText);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			switch (v.getId())
			{
				case R.id.search_view_to_search_ol_btn: // 搜索
					// Restarts at the first page for a fresh search; the input is trimmed, so "
					// ann " is sent as "ann".
					pageNo = 1;
					searchFriends(inputEditText.getText().toString().trim());
					break;
				case R.id.search_view_clear_input_content_btn: // 清空输入内容
					inputEditText.setText("");
					break;
				case R.id.search_view_cancle_tv: // 取消
				case R.id.search_view_content_bg_fl: // 点击背景
					// Cancel and background taps share this exit, matching the back-key path but
					// without a result Intent.
					setResult(RESULT_CANCELED);
					finish();
					overridePendingTransition(R.anim.no_change, R.anim.fade_out);
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh()
	{
		// 下拉刷新未启用
	}

	@Override
	public void onLoadMore()
	{	
		// Incremented before the request, so two load-mores after a fresh search send p = 3. The
		// current input text is reread, so editing the box without pressing search changes the
		// keyword for later pages.
		pageNo++;
		searchFriends(inputEditText.getText().toString().trim());
	}

	/**
	 * 按关键字分页搜索好友
	 */
	void searchFriends(String searchKey)
	{	
		try
		{
			// A new callback bound to this activity is made for every request.
			SearchResponseCallback callBack = new SearchResponseCallback(this);
			JSONObject jsonObject = new JSONObject();
			// Request body carries page number, page size, keyword, the current user id and the
			// fixed action "search"; only JSONException from building it is caught.
			jsonObject.put("p", pageNo);
			jsonObject.put("row", pageSize);
			jsonObject.put("q", searchKey);
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("action", "search");
			HttpRequest.post(jsonObject.toString(),callBack);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
