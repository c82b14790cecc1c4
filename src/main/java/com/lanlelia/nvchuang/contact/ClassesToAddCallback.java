package com.lanlelia.nvchuang.contact;

import android.content.Intent;

import com.lanlelia.nvchuang.main.AddClassTipActivity;

import org.json.JSONObject;

/**
 * Reply of getToBeAddClassList: when there are classes the user may join, the tip screen opens
 * with the reply's classes and schools.
 */
public class ClassesToAddCallback extends ContactCallback {

	private final SchoolContactFragment fragment;

	public ClassesToAddCallback(SchoolContactFragment fragment) {
		super(fragment.getActivity());
		this.fragment = fragment;
	}

	@Override
	void onData(String data) throws Exception {
		JSONObject json = new JSONObject(data);
		if (json.optJSONArray("classes") != null && json.optJSONArray("classes").length() > 0
				&& fragment.getActivity() != null) {
			Intent intent = new Intent(fragment.getActivity(), AddClassTipActivity.class);
			intent.putExtra("data", data);
			fragment.startActivity(intent);
		}
	}

	@Override
	void onFail(String msg) {
	}
}
