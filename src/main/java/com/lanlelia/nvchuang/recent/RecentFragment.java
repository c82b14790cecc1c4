/*
 * Shows the signed-in user's recent chat sessions as a list, built from the local message store.
 * onCreateView inflates the layout. Then initView creates the session list, hands that same list
 * object to RecentListAdapter and opens the ChatDao. Only after that does loadSessions run, since
 * it needs the store, list view and adapter. loadSessions turns each stored message into a
 * RecentSession, appends it to the shared list, sums the unread counts and shows either the list
 * or an empty-data notice. Item clicks, long clicks, the delete dialog buttons, a refresh handler
 * and a broadcast receiver are separate classes that are each given this fragment.
 */
package com.lanlelia.nvchuang.recent;

import android.content.BroadcastReceiver;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.BaseFragment;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.MessageModel2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecentFragment extends BaseFragment implements View.OnClickListener{
	private static String tag = RecentFragment.class.getSimpleName();

	/**
	 * Same list object the adapter displays; addSession appends here and the adapter is told to
	 * redraw afterwards.
	 */
	List<RecentSession> sessions;
	RecentListAdapter adapter;
	private ListView listView;
	
	/**
	 * Checked in onDestroy so the receiver is unregistered only when this flag says it was
	 * registered, and the flag is cleared first.
	 */
	boolean receiverRegistered;
	ChatDao messageStore;
	/**
	 * Holds the fragment last made by newInstance; onDestroy sets it back to null.
	 */
	private static RecentFragment instance;

	private boolean hidden = false;
	LinearLayout failLayout;
	TextView failText;
	public CustomProDialog progressDialog;
	private static long lastClickTime = 0;

	/**
	 * Package-level bridge so other classes in this package that hold a fragment can reach the
	 * private confirmDelete.
	 */
	static void confirmDelete(RecentFragment fragment, int position) {
		fragment.confirmDelete(position);
	}

	public static RecentFragment newInstance() {
		instance = new RecentFragment();
		return instance;
	}

	private boolean paused;
	/**
	 * Sum of unread counts over the loaded sessions; reset to 0 at the start of each loadSessions.
	 */
	int totalUnread = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View contentView = null;
		// Any failure while building the view is printed and swallowed; the view is still
		// returned, or null if inflation itself failed.
		try {
			contentView = inflater.inflate(R.layout.fg_recent,container, false);
			// With a translucent status bar, a spacer view takes the status bar's height
			if (BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				View statusView = contentView.findViewById(R.id.status_view);
				if (statusView != null) {
					statusView.setVisibility(View.VISIBLE);
					statusView.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,getStatusBarHeight()));
					statusView.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
				}
			}

			((TextView) contentView.findViewById(R.id.middle_tv)).setText(this.getResources().getString(R.string.main_menu_recent));
			Button nv_back = (Button) contentView.findViewById(R.id.left_btn) ;
			nv_back.setOnClickListener(this);
			nv_back.setBackgroundResource(R.drawable.nv_back_selector);

			initView(contentView);
			loadSessions();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return contentView;
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name; if no such resource exists the
	 * id is 0 and the method returns 0, giving a zero-height spacer.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		try {
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	public void initView(View view) {
		try {
			progressDialog = new CustomProDialog(getContext(), this.getActivity()
					.getResources().getIdentifier("Theme_dialog", "style", this.getContext().getPackageName()));

			listView = (ListView) view.findViewById(R.id.list_recent);
			// The list starts empty and is shared by reference with the adapter, so appends made
			// later in addSession appear once notifyDataSetChanged is called.
			sessions = new ArrayList<RecentSession>();
			adapter = new RecentListAdapter(this.getActivity(), sessions);
			listView.setAdapter(adapter);

			// Kept hidden until loadSessions has filled the list.
			listView.setVisibility(View.GONE);
			failLayout = (LinearLayout) view.findViewById(R.id.loading_fail_layout);
			failText = (TextView) view.findViewById(R.id.fail_txt);

			messageStore = new ChatDao();
			messageStore.init(this.getContext());

			listView.setOnItemClickListener(new RecentItemClickListener(this));

			listView.setOnItemLongClickListener(new RecentItemLongClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the session at the pressed position when the dialog opens and gives it to the confirm
	 * listener; the dialog's buttons are given new listeners on each call.
	 */
	private void confirmDelete(int position) {
		final RecentSession sess = (RecentSession)adapter.getItem(position);
		confirmDialog.showConfirm("提示", "确定删除该会话？", "确定", "取消", true);
		confirmDialog.setCancelable(true);
		confirmDialog.getSureBtn().setOnClickListener(new DeleteConfirmClickListener(this,sess));
		confirmDialog.getCancelBtn().setOnClickListener(new DeleteCancelClickListener(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (this.hidden==false) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			instance = null;
			if (receiverRegistered) {
				receiverRegistered = false;
				this.getContext().unregisterReceiver(receiver);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Receives the delayed empty message 0 that loadSessions posts after every load.
	 */
	private Handler handler = new RecentRefreshHandler(this);

	BroadcastReceiver receiver = new RecentMessageReceiver(this);

	/**
	 * Must run after initView, which creates the store, list view and adapter it uses. Example:
	 * two stored messages with unread counts "2" and "3" add two sessions and leave totalUnread at
	 * 5.
	 */
	void loadSessions()
	{
		try {
			totalUnread = 0;
			List<MessageModel2> msgs = messageStore.getRecentMessages(MyApplication.getUid());
			Iterator<MessageModel2> it = msgs.iterator();
			while (it.hasNext()) {
				addSession(it.next());
			}
			listView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			// Posts empty message 0 to the refresh handler one second after the list is shown.
			handler.sendEmptyMessageDelayed(0, 1000);
			// An empty result shows the no-data text in the fail layout; a non-empty one hides
			// that layout if it was showing.
			if(sessions.size()>0){
				if (failLayout.getVisibility() == View.VISIBLE) {
					failLayout.setVisibility(View.GONE);
				}
			}else{
				failLayout.setVisibility(View.VISIBLE);
				failText.setText(R.string.nv_no_data);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Copies one stored message into an unchecked RecentSession. A null message is skipped. An
	 * unread count that is not a number throws in parseLong before the add, so that message is
	 * left out and the total is unchanged.
	 */
	private void addSession(MessageModel2 msg){
		try {
			if (msg != null) {
				RecentSession session = new RecentSession();
				session.setTime(msg.getTime());
				session.setMessage(msg.getMessage());
				session.setAvatar(msg.getAvatar());
				session.setUserId(msg.getUserId());
				session.setChecked(false);
				session.setName(msg.getName());
				session.setUnreadCount(Long.parseLong(msg.getUnreadCount()));
				sessions.add(session);
				totalUnread += Integer.parseInt(msg.getUnreadCount());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.left_btn:
				this.getActivity().finish();
				break;
			default:
				break;
		}
	}
}
