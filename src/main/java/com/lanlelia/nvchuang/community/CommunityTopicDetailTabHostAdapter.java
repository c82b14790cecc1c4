/*
 * Supplies a single list row holding a TabHost with two tabs, one embedding the comment list
 * activity and one the praise list activity, both run by a LocalActivityManager and given the
 * topic id. The row is inflated on the first getView and kept in rootView; later calls ignore
 * convertView and only switch the current tab and its indicator to match selectedTab. setTopicId
 * must be called before that first getView, because the id is copied into the tab intents then and
 * later changes reach no tab.
 */
package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TabHost;

import com.lanlelia.yingchuang.R;

@SuppressWarnings("all")
public class CommunityTopicDetailTabHostAdapter extends BaseAdapter {

	private View rootView;

	// 标签页
	private TabHost tabHost;

	// tabHost选中项
	private int selectedTab;
	private Context context;
	/**
	 * 0 until the row is built, then 1 for the life of the adapter.
	 */
	private int inflated = 0;
	private String commentTabTag = "tabComment";
	private String praiseTabTag = "tabPraise";

	private String topicId;

	public CommunityTopicDetailTabHostAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 0 shows the comment tab and 1 the praise tab; other values leave the current tab as it is.
	 * notifyDataSetChanged makes the list call getView again to apply the choice.
	 */
	public void setSelectedTab(int selectedTab) {
		this.selectedTab = selectedTab;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder vh = null;
		if (inflated == 0) {
			vh = new ViewHolder();
			View mView = LayoutInflater.from(context).inflate(R.layout.community_topic_detail_tabhost_item, null);
			vh.tabHost = (TabHost) mView.findViewById(R.id.tabhostt);
			tabHost = vh.tabHost;
			vh.tabHost.setup();// 初始化TabHost容器
			// The context is cast to Activity, so this adapter must be created with one; the
			// manager is resumed before the TabHost is set up with it.
			final LocalActivityManager manager = new LocalActivityManager((Activity) context, false);// 定义一个LocalActivityManager对象
			manager.dispatchResume();
			vh.tabHost.setup(manager);
			Intent intent = new Intent(context, CommunityTopicDetailCommentActivity.class);// 定义Intent对象，指定需要启动的activity
			intent.putExtra("id", topicId);
			vh.tabHost.addTab(vh.tabHost.newTabSpec(commentTabTag).setIndicator(commentTabTag).setContent(intent));// 将此activity作为tab标签的某一个Tab
			intent = new Intent(context, CommunityTopicDetailPraiseActivity.class);// 定义Intent对象，指定需要启动的activity
			intent.putExtra("id", topicId);
			vh.tabHost.addTab(vh.tabHost.newTabSpec(praiseTabTag).setIndicator(praiseTabTag).setContent(intent));// 将此activity作为tab标签的某一个Tab
			// The praise tab is made current here, but the selectedTab check below runs in the
			// same call, so with the default of 0 the comment tab ends up shown.
			vh.tabHost.setCurrentTabByTag(praiseTabTag);
			vh.praise_index = mView.findViewById(R.id.praise_index);
			vh.comment_index = mView.findViewById(R.id.comment_index);
			mView.setTag(vh);
			rootView = mView;
			rootView.setTag(vh);
			inflated = 1;
		} else {
			vh = (ViewHolder) rootView.getTag();
		}
		// Only the chosen tab's indicator stays visible; INVISIBLE keeps the other one's space in
		// the layout.
		if (selectedTab == 0) {
			tabHost.setCurrentTabByTag(commentTabTag);
			vh.praise_index.setVisibility(View.INVISIBLE);
			vh.comment_index.setVisibility(View.VISIBLE);
		} else if (selectedTab == 1) {
			tabHost.setCurrentTabByTag(praiseTabTag);
			vh.praise_index.setVisibility(View.VISIBLE);
			vh.comment_index.setVisibility(View.INVISIBLE);
		}
		return rootView;
	}

	static class ViewHolder {
		public TabHost tabHost;
		public View praise_index;
		public View comment_index;
	}
}
