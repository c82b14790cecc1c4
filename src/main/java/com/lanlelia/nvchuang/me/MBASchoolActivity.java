/*
 * Shows a list of schools with a letter index bar, taken from the local ChatDao cache or, when the
 * cache is empty, requested from the server. loadContacts fills the adapter and works out which
 * letters the index bar offers and where each letter starts in the list. Pull-to-refresh always
 * goes to the server through loadSchoolsFromServer, and SchoolResponseCallback receives the reply.
 * Tapping the search frame first builds the slide animations from the current title height and
 * then slides the list up. A RESULT_CANCELED result slides the title and the list back.
 */
package com.lanlelia.nvchuang.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.LetterView;
import com.lanlelia.nvchuang.common.LetterView.OnLetterChangeListener;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.GlobalContactModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MBASchoolActivity extends BaseActivity2 implements View.OnClickListener, IXListViewListener {

	final static String[] LETTERS = { "-", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	LinearLayout loadingLayout, loadFailLayout;

	com.google.gson.Gson gson;
	ChatDao contactManager;
	/**
	 * Entries as returned by getGlobalContacts; loadContacts expects them grouped by first letter,
	 * otherwise a letter is added to letterList twice and the map keeps the start of its last run.
	 */
	List<GlobalContactModel> contacts;
	private String letterChars = "-ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	String letterString;
	/**
	 * Maps a first letter, as stored and not upper-cased, to the list position of its first entry.
	 */
	HashMap<String, Integer> letterIndexMap;
	List<String> letterList = new ArrayList<String>();
	public CustomProDialog loadingDialog;

	XListView listView;
	LinearLayout overlayLayout;
	TextView overlayText;
	LetterView letterView;

	SchoolListAdapter adapter;
	private TranslateAnimation hideTitleAnim, showTitleAnim;
	TranslateAnimation hideSearchAnim;
	private TranslateAnimation showSearchAnim;

	View titleLayout;
	private FrameLayout searchLayout;
	private View headView;

	private OnLetterChangeListener letterChangeListener = new LetterChangeListener(this);

	private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.contact_view);
		initViews();
		// Must follow initViews, because loadContacts uses the adapter, letterView and
		// loadingLayout created there.
		loadContacts();
	}

	private void initViews() {
		// The dialog style is looked up by name at runtime; getIdentifier returns 0 when no such
		// style exists.
		loadingDialog = new CustomProDialog(this, (getResources().getIdentifier("Theme_dialog", "style", getPackageName())));

		contactManager = new ChatDao();
		// The DAO must be initialised before loadContacts calls getGlobalContacts on it.
		contactManager.init(this);
		gson = new com.google.gson.Gson();
		titleLayout = findViewById(R.id.title_layout_ll);
		TextView middle_tv = (TextView) findViewById(R.id.middle_tv);
		Button left_btn = (Button) findViewById(R.id.left_btn);
		left_btn.setBackgroundResource(R.drawable.nv_back_selector);
		left_btn.setOnClickListener(this);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
		listView = (XListView) findViewById(R.id.contact_view_lv);
		overlayLayout = (LinearLayout) findViewById(R.id.contact_view_overlay_ll);
		overlayText = (TextView) findViewById(R.id.contact_view_overlay_tv);
		letterView = (LetterView) findViewById(R.id.contact_view_letter_view);
		// The bar stays hidden until loadContacts finds at least two distinct letters.
		letterView.setVisibility(View.GONE);

		headView = View.inflate(this, R.layout.global_contact_view_head, null);
		searchLayout = (FrameLayout) headView.findViewById(R.id.contact_view_search_fl);
		// Only pull-to-refresh is enabled, which is why onLoadMore does nothing.
		listView.setPullLoadEnable(false);
		listView.setCanRefresh(true);
		listView.setXListViewListener(this);
		searchLayout.setOnClickListener(this);
		letterView.setOnLetterChangeListener(letterChangeListener);
		listView.setOnScrollListener(scrollListener);

		adapter = new SchoolListAdapter(this);
		middle_tv.setText("选择学校");
		listView.setAdapter(adapter);
	}

	private void loadContacts() {
		letterIndexMap = new HashMap<String, Integer>();
		contacts = contactManager.getGlobalContacts();
		// With an empty cache the request is sent and loadingLayout is left visible, because this
		// method hides it only in the cached branch.
		if (contacts.size() == 0) {
			loadSchoolsFromServer();
		} else {
			String prevLetter = "";
			letterString = "";
			letterList.clear();
			// remember the first position of every sort letter for the index bar
			for (int i = 0; i < contacts.size(); i++) {
				if (!prevLetter.equals(contacts.get(i).getFirstLetter())) {
					letterIndexMap.put(contacts.get(i).getFirstLetter(), i);
					letterString += contacts.get(i).getFirstLetter().toUpperCase();
					letterList.add(contacts.get(i).getFirstLetter().toUpperCase());
					prevLetter = contacts.get(i).getFirstLetter();
				}
			}
			if (contacts != null && contacts.size() != 0) {
				adapter.setData(contacts);
				// With one letter group the index bar has no other position to jump to, so it
				// stays hidden.
				if (1 == letterList.size()) {
					letterView.setVisibility(View.GONE);
				} else {
					letterView.setLetters(letterString, letterList.size());
					letterView.setVisibility(View.VISIBLE);
				}
				listView.setVisibility(View.VISIBLE);
			}
			loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_CANCELED is handled; it relies on the animations built by initAnimations
		// during the search tap that came before.
		switch (resultCode) {
		case Activity.RESULT_CANCELED:
			titleLayout.setVisibility(View.VISIBLE);
			titleLayout.startAnimation(showSearchAnim);
			listView.startAnimation(showTitleAnim);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The dialog opened here is what the JSONException branch checks before it dismisses the
		// dialog and stops the refresh.
		loadingDialog.showLoading("");
		loadSchoolsFromServer();
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Rebuilt on every search tap from the height measured at that moment. All four animations
	 * move vertically by that height over 200 ms, and fillAfter keeps the end position. Example: a
	 * 96 px title gives hideTitleAnim from 0 to -96 and showTitleAnim from -96 to 0.
	 */
	private void initAnimations() {
		Log.d("school", "title height : " + titleLayout.getHeight());
		hideTitleAnim = new TranslateAnimation(0, 0, 0, -titleLayout.getHeight());
		hideTitleAnim.setDuration(200);
		hideTitleAnim.setFillAfter(true);
		showTitleAnim = new TranslateAnimation(0, 0, -titleLayout.getHeight(), 0);
		showTitleAnim.setDuration(200);
		showTitleAnim.setFillAfter(true);
		hideSearchAnim = new TranslateAnimation(0, 0, 0, titleLayout.getHeight() * -1);
		hideSearchAnim.setDuration(200);
		hideSearchAnim.setFillAfter(true);
		showSearchAnim = new TranslateAnimation(0, 0, titleLayout.getHeight() * -1, 0);
		showSearchAnim.setDuration(200);
		showSearchAnim.setFillAfter(true);
		hideTitleAnim.setAnimationListener(new HideTitleAnimListener(this));
		showSearchAnim.setAnimationListener(new ShowTitleAnimListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		
		case R.id.contact_view_search_fl:
			// Ends any pull-refresh state before the list slides. initAnimations must run before
			// startAnimation, because it creates hideTitleAnim.
			listView.stopRefresh();
			initAnimations();
			listView.startAnimation(hideTitleAnim);
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// super still runs after finish, so default key handling is kept.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	private void loadSchoolsFromServer() {
		try {
			SchoolResponseCallback hrb = new SchoolResponseCallback(this);
			JSONObject param = new JSONObject();
			// Sends {"current_uid": uid, "action": "school"} as a JSON string.
			param.put("current_uid", MyApplication.getUid());
			param.put("action", "school");
			HttpRequest.post(param.toString(), hrb);
		} catch (JSONException e) {
			e.printStackTrace();
			// The dialog is showing only when the request came from onRefresh, so only then is the
			// refresh stopped as well.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				listView.stopRefresh();
			}
			loadingLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
		}
	}

}
