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
	private final NewDynamicDetailsActivity a;

	DetailsCallback(NewDynamicDetailsActivity activity) {
		this.a = activity;
	}

	@Override
	public void onStart() {
		if (!a.isLoaded) {
			a.loadingLayout.setVisibility(View.VISIBLE);
			a.failLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(String t) {
		a.loadingLayout.setVisibility(View.GONE);
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result")) || reply.optJSONObject("data") == null) {
				fail(reply.optString("msg", "该动态已不存在"));
				return;
			}
			DynamicModel2 m = NewDynamicDetailsActivity.gson.fromJson(reply.optJSONObject("data").toString(), DynamicModel2.class);
			a.dynamicModel = m;
			a.isLoaded = true;
			ImageLoader.getInstance().displayImage(m.getHeadUrl(), a.headImage, a.avatarOptions);
			a.nameText.setText(m.getNickname());
			a.jobText.setText(m.getJob());
			String company = StringUtils.isEmpty(m.getCompany()) ? "" : m.getCompany();
			a.companyText.setText(StringUtils.isEmpty(m.getPost()) ? company : company + "  " + m.getPost());
			a.titleText.setVisibility(StringUtils.isEmpty(m.getTitle()) ? View.GONE : View.VISIBLE);
			a.titleText.setText(m.getTitle());
			a.contentText.setText(m.getContent());
			a.timeText.setText(TimeUtil.formatTime(m.getTime()));
			a.readNumText.setText("阅读数:" + (StringUtils.isEmpty(m.getReadCount()) ? "0" : m.getReadCount()));
			a.reviewNumText.setText(StringUtils.isEmpty(m.getCommentCount()) ? "0" : m.getCommentCount());
			a.tabPraiseNumText.setText(StringUtils.isEmpty(m.getPraiseCount()) ? "0" : m.getPraiseCount());
			a.praiseText.setText(StringUtils.isEmpty(m.getPraiseCount()) ? "0" : m.getPraiseCount());
			a.isPraised = !StringUtils.isEmpty(m.getPraiseState()) && !"0".equals(m.getPraiseState());
			a.praiseImage.setImageResource(a.isPraised ? R.drawable.dynamic_hand_pre : R.drawable.dynamic_hand);
			showPictures(m.getImages());
			if (a.tabHost.getTabWidget().getTabCount() == 0) {
				Intent review = new Intent(a, ReviewActivity.class).putExtra("id", a.topicId);
				Intent praise = new Intent(a, PraiseActivity.class).putExtra("id", a.topicId);
				a.tabHost.addTab(a.tabHost.newTabSpec("review").setIndicator(a.reviewTabView).setContent(review));
				a.tabHost.addTab(a.tabHost.newTabSpec("praise").setIndicator(a.praiseTabView).setContent(praise));
			}
		} catch (Exception e) {
			e.printStackTrace();
			fail("数据加载失败");
		}
	}

	private void showPictures(List<String> images) {
		int width = activity.getResources().getDisplayMetrics().widthPixels - 30;
		if (images == null || images.isEmpty()) {
			a.pictureGrid.setVisibility(View.GONE);
			a.pictureImage.setVisibility(View.GONE);
		} else if (images.size() == 1) {
			a.pictureGrid.setVisibility(View.GONE);
			a.pictureImage.setVisibility(View.VISIBLE);
			a.imageWidth = width / 2f;
			ImageLoader.getInstance().displayImage(images.get(0) + "?imageView/2/w/" + (int) a.imageWidth + "/q/100",
					a.pictureImage, a.imageOptions);
		} else {
			a.pictureImage.setVisibility(View.GONE);
			a.pictureGrid.setVisibility(View.VISIBLE);
			a.pictureGrid.setNumColumns(3);
			a.imageWidth = (width * 2f / 3 - 40) / 3;
			a.gridAdapter = new DynamicDetailsGridviewAdapter(a, images, (int) a.imageWidth);
			a.pictureGrid.setHorizontalSpacing(20);
			a.pictureGrid.setVerticalSpacing(20);
			a.pictureGrid.setAdapter(a.gridAdapter);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		a.loadingLayout.setVisibility(View.GONE);
		fail("网络连接失败");
	}

	private void fail(String msg) {
		if (!a.isLoaded) {
			a.failLayout.setVisibility(View.VISIBLE);
			a.failText.setText(msg);
		}
	}
}
