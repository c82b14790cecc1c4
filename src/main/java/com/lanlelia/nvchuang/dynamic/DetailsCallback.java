/*
 * Turns the post-detail reply into the detail screen's content. onStart and fail both check
 * isLoaded, so the loading and failure layouts only appear before the first successful load; later
 * reloads update the views or leave them as they were. On success the model is stored on the
 * activity and the header, text, count and praise views are filled. Pictures are laid out by
 * showPictures, and the comment and praise tabs are created once, each opened with the post's
 * topic id.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.community.used.DynamicDetailsGridviewAdapter;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.community.used.TimeUtil;
import com.lanlelia.nvchuang.dynamic.used.DynamicModel2;
import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** getDynamicDetails reply: fills the post's views and, the first time, adds the comment and praise tabs. */
class DetailsCallback extends AjaxCallBack<String> {
	private final NewDynamicDetailsActivity activity;

	DetailsCallback(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Only the first load shows the spinner; refreshes keep the current content on screen.
		if (!activity.isLoaded) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.failLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingLayout.setVisibility(View.GONE);
		try {
			JSONObject reply = new JSONObject(t);
			// A non-"0" result or a missing data object shows the server's msg, or 该动态已不存在 when
			// msg is absent.
			if (!"0".equals(reply.optString("result")) || reply.optJSONObject("data") == null) {
				fail(reply.optString("msg", "该动态已不存在"));
				return;
			}
			DynamicModel2 m = NewDynamicDetailsActivity.gson.fromJson(reply.optJSONObject("data").toString(), DynamicModel2.class);
			activity.dynamicModel = m;
			// Set before the views are filled, so an exception further down no longer shows the
			// failure layout.
			activity.isLoaded = true;
			ImageLoader.getInstance().displayImage(m.getHeadUrl(), activity.headImage, activity.avatarOptions);
			activity.nameText.setText(m.getNickname());
			activity.jobText.setText(m.getJob());
			String company = StringUtils.isEmpty(m.getCompany()) ? "" : m.getCompany();
			// Example: company "A" and post "B" give "A  B"; an empty post leaves just the
			// company.
			activity.companyText.setText(StringUtils.isEmpty(m.getPost()) ? company : company + "  " + m.getPost());
			activity.titleText.setVisibility(StringUtils.isEmpty(m.getTitle()) ? View.GONE : View.VISIBLE);
			activity.titleText.setText(m.getTitle());
			activity.contentText.setText(m.getContent());
			activity.timeText.setText(TimeUtil.formatTime(m.getTime()));
			activity.readNumText.setText("阅读数:" + (StringUtils.isEmpty(m.getReadCount()) ? "0" : m.getReadCount()));
			activity.reviewNumText.setText(StringUtils.isEmpty(m.getCommentCount()) ? "0" : m.getCommentCount());
			activity.tabPraiseNumText.setText(StringUtils.isEmpty(m.getPraiseCount()) ? "0" : m.getPraiseCount());
			activity.praiseText.setText(StringUtils.isEmpty(m.getPraiseCount()) ? "0" : m.getPraiseCount());
			// Praised unless the state is empty or "0"; for example, "1" shows the pressed hand.
			activity.isPraised = !StringUtils.isEmpty(m.getPraiseState()) && !"0".equals(m.getPraiseState());
			activity.praiseImage.setImageResource(activity.isPraised ? R.drawable.dynamic_hand_pre : R.drawable.dynamic_hand);
			showPictures(m.getImages());
			// Tabs are added only while the host has none, so a second successful load doesn't
			// duplicate them.
			if (activity.tabHost.getTabWidget().getTabCount() == 0) {
				Intent review = new Intent(activity, ReviewActivity.class).putExtra("id", activity.topicId);
				Intent praise = new Intent(activity, PraiseActivity.class).putExtra("id", activity.topicId);
				activity.tabHost.addTab(activity.tabHost.newTabSpec("review").setIndicator(activity.reviewTabView).setContent(review));
				activity.tabHost.addTab(activity.tabHost.newTabSpec("praise").setIndicator(activity.praiseTabView).setContent(praise));
			}
		} catch (Exception e) {
			e.printStackTrace();
			fail("数据加载失败");
		}
	}

	private void showPictures(List<String> images) {
		// Example for a 1080-pixel-wide screen: width is 1050, so a single picture is 525 wide and
		// that integer is appended to its URL. Grid cells are (700 - 40) / 3 = 220 wide, with
		// 20-pixel gaps.
		int width = activity.getResources().getDisplayMetrics().widthPixels - 30;
		if (images == null || images.isEmpty()) {
			activity.pictureGrid.setVisibility(View.GONE);
			activity.pictureImage.setVisibility(View.GONE);
		} else if (images.size() == 1) {
			activity.pictureGrid.setVisibility(View.GONE);
			activity.pictureImage.setVisibility(View.VISIBLE);
			activity.imageWidth = width / 2f;
			ImageLoader.getInstance().displayImage(images.get(0) + "?imageView/2/w/" + (int) activity.imageWidth + "/q/100",
					activity.pictureImage, activity.imageOptions);
		} else {
			activity.pictureImage.setVisibility(View.GONE);
			activity.pictureGrid.setVisibility(View.VISIBLE);
			activity.pictureGrid.setNumColumns(3);
			activity.imageWidth = (width * 2f / 3 - 40) / 3;
			activity.gridAdapter = new DynamicDetailsGridviewAdapter(activity, images, (int) activity.imageWidth);
			activity.pictureGrid.setHorizontalSpacing(20);
			activity.pictureGrid.setVerticalSpacing(20);
			activity.pictureGrid.setAdapter(activity.gridAdapter);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		fail("网络连接失败");
	}

	private void fail(String msg) {
		if (!activity.isLoaded) {
			activity.failLayout.setVisibility(View.VISIBLE);
			activity.failText.setText(msg);
		}
	}
}
