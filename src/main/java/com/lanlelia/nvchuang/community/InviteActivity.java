/*
 * Lets the user pick friends and invite them into a community. onCreate calls initViews before
 * loadData. initViews starts LoadFriendsTask, builds the letter index from
 * MyApplication.parseLetterPosList and binds FriendsAdapter to friendsList. loadData creates
 * selectedFriends, the DAO, the community id and the round-avatar image options. The text confirm
 * button joins the selected users' ids with commas and sends an inviteCommunityUser request
 * handled by InviteCallback.
 */
package com.lanlelia.nvchuang.community;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.common.LetterView;
import com.lanlelia.nvchuang.community.used.ClearEditText;
import com.lanlelia.nvchuang.community.used.CustomDialog;
import com.lanlelia.nvchuang.community.used.PinyinComparator;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.LetterPosModel;
import com.lanlelia.nvchuang.responseModel.FriendsModel;
import com.lanlelia.nvchuang.utils.ConfigManager;
import com.lanlelia.nvchuang.utils.DataHelper;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public class InviteActivity extends BaseActivity2 implements View.OnClickListener {

	private String communityId;
	ChatDao communityApi;
	ListView friendsListView;
	FriendsAdapter friendsAdapter;
	/**
	 * Maps an index letter to its list position; when it is empty the LetterView is hidden.
	 */
	HashMap<String, Integer> letterPositions;
	private LetterView letterView;
	TextView letterDialog;
	private ClearEditText searchEdit;
	DisplayImageOptions displayOptions;
	private ConfigManager configManager;
	private String userIds;
	public CustomDialog loadingDialog;
	private DataHelper syncHelper;
	boolean debug = true;
	private PinyinComparator pinyinComparator;
	String selectedIdsCache = null;
	/**
	 * 28 index entries: an up arrow, A to Z, and "#".
	 */
	static final String[] LETTERS = new String[] { "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	/**
	 * submitInvite takes the user ids it sends from this list.
	 */
	public ArrayList<FriendsModel> selectedFriends = null;
	ArrayList<FriendsModel> friendsList = new ArrayList<FriendsModel>();
	private LetterView.OnLetterChangeListener letterChangeListener = new LetterChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_listview);
		this.initViews();
		this.loadData();
	}

	public void loadData() {
		try {
			// Created here, after initViews, and read by submitInvite when confirm is tapped.
			this.selectedFriends = new ArrayList<FriendsModel>();
			MyApplication.getInstance().registerActivity(this);
			this.syncHelper = new DataHelper(this.getApplicationContext());
			this.syncHelper.init();
			this.communityApi = new ChatDao();
			this.communityApi.init(this);
			this.communityId = this.getIntent().getStringExtra("community_id");
			this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.default_icon)
					.showImageForEmptyUri(R.mipmap.default_icon).showImageOnFail(R.mipmap.default_icon).cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
					.displayer(new CircleBitmapDisplayer(-1, 0.0f)).build();
			if (!ImageLoader.getInstance().isInited()) {
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
				ImageLoader.getInstance().init(config);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		try {
			new LoadFriendsTask(this).execute();
			int dialog_style = this.getResources().getIdentifier("Theme_dialog", "style", this.getPackageName());
			this.loadingDialog = new CustomDialog(this, dialog_style);
			this.syncHelper = new DataHelper(this);
			this.configManager = ConfigManager.getInstance();
			this.pinyinComparator = new PinyinComparator();
			this.searchEdit = (ClearEditText) this.findViewById(R.id.search_edittext);
			this.letterView = (LetterView) this.findViewById(R.id.contact_view_letter_view);
			this.letterView.setOnLetterChangeListener(this.letterChangeListener);
			this.letterPositions = new HashMap<String, Integer>();
			// A null parse result is treated as an empty list, which hides the letter bar below.
			List<LetterPosModel> letterPosList = MyApplication.parseLetterPosList(gson);
			if (letterPosList == null) {
				letterPosList = new ArrayList<LetterPosModel>();
			}
			for (LetterPosModel letterPos : letterPosList) {
				// Positions arrive as strings; a non-numeric one makes parseInt throw, and the
				// catch then skips the rest of the view setup.
				this.letterPositions.put(letterPos.getLetter(), Integer.parseInt(letterPos.getPosition()));
			}
			if (this.letterPositions.isEmpty()) {
				this.letterView.setVisibility(View.GONE);
			}
			this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
			this.letterDialog = (TextView) this.findViewById(R.id.dialog);
			// 标题
			Button leftBtn = (Button) this.findViewById(R.id.left_btn);
			TextView titleText = (TextView) this.findViewById(R.id.middle_tv);
			Button rightBtn = (Button) this.findViewById(R.id.right_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			titleText.setText("好友列表");
			rightBtn.setText("确定");
			rightBtn.setBackgroundResource(R.mipmap.ic_action_commit);
			// The icon button is hidden; confirmation goes through right_text_btn instead.
			rightBtn.setVisibility(View.GONE);
			Button submitBtn = (Button) findViewById(R.id.right_text_btn);
			submitBtn.setVisibility(View.VISIBLE);
			submitBtn.setText(R.string.button_ok);
			submitBtn.setOnClickListener(this);
			// 点击事件
			leftBtn.setOnClickListener(this);
			rightBtn.setOnClickListener(this);
			this.friendsListView = (ListView) this.findViewById(R.id.country_lvcountry);
			this.friendsAdapter = new FriendsAdapter(this, this, friendsList);
			this.friendsListView.setAdapter(friendsAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// rightBtn has no case here, so clicks on it do nothing.
		switch (view.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.right_text_btn:
			this.submitInvite();
			break;
		}
	}

	private void submitInvite() {
		try {
			// With nothing selected no request is sent.
			if (!selectedFriends.isEmpty()) {
				userIds = "";
				for (FriendsModel friends : selectedFriends) {
					userIds += friends.getUserId() + ",";
				}
				// Drops the trailing comma: ids 12 and 34 build "12,34," and end as "12,34".
				userIds = userIds.substring(0, userIds.length() - 1);
				if (this.debug) {
					Log.e("InviteActivity", "user_ids >>> " + userIds);
				}
				try {
					this.sendRequest("", buildInviteJson(), new InviteCallback(this));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the userIds field, so it depends on submitInvite having filled it first; invite_id is
	 * the signed-in user.
	 */
	public String buildInviteJson() throws JSONException {
		JSONObject jsonobject = new JSONObject();
		jsonobject.put("action", "inviteCommunityUser");
		jsonobject.put("community_id", communityId);
		jsonobject.put("user_ids", userIds);
		jsonobject.put("invite_id", MyApplication.getUid());
		if (debug) {
			Log.e("InviteActivity", "jsonobject >>> " + jsonobject.toString());
		}
		return jsonobject.toString().trim();
	}

}
