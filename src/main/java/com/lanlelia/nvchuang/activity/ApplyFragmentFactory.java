/*
 * List tab of the detail pager showing the model's confirm names. On creation it reads the model
 * from the host's intent, where ActivityDetailCallback may already have put it. It also listens
 * for the detail broadcast in case the model arrives later. The receiver is registered in
 * onActivityCreated and unregistered in onDestroyView, so the two calls pair up for each view.
 */
package com.lanlelia.nvchuang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.lanlelia.nvchuang.model.ActivityDetailModel;

import java.util.ArrayList;

/** The "apply" tab of an activity's detail: who signed up (the detail's confirm list), filled when the detail arrives. */
public class ApplyFragmentFactory extends ListFragment {
	/**
	 * A receiver registered this way runs on the main thread, so it can replace the list adapter
	 * directly.
	 */
	private final BroadcastReceiver detailReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			show((ActivityDetailModel) intent.getSerializableExtra(NewActivityDetailActivity.modelKey));
		}
	};

	static Fragment newInstance() {
		return new ApplyFragmentFactory();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText("暂无报名");
		// Reading the intent and also listening covers both orders: the model arriving before this
		// tab is created, and after.
		show((ActivityDetailModel) getActivity().getIntent().getSerializableExtra(NewActivityDetailActivity.modelKey));
		getActivity().registerReceiver(detailReceiver, new IntentFilter(NewActivityDetailActivity.actionKey));
	}

	@Override
	public void onDestroyView() {
		// Must match the registration in onActivityCreated; unregistering a receiver that is not
		// registered throws.
		getActivity().unregisterReceiver(detailReceiver);
		super.onDestroyView();
	}

	private void show(ActivityDetailModel model) {
		// A null model or null list gives an empty adapter, so the empty text 暂无报名 is shown.
		ArrayList<String> names = model == null || model.getConfirmList() == null ? new ArrayList<String>() : model.getConfirmList();
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}
}
