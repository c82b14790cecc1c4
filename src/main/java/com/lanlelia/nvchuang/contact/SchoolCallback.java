/*
 * Parses the school list, then rebuilds the activity's letter index from scratch: letterPositions
 * maps each first letter, as sent, to the index of its first school, and letterString and
 * letterList hold the uppercase letters in list order. done() closes the progress dialog and stops
 * the pull refresh on both success and failure.
 */
package com.lanlelia.nvchuang.contact;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.GlobalContactModel;

import java.util.List;

/**
 * Reply of school: the schools, sorted by first letter, fill the list and the letter index.
 */
public class SchoolCallback extends ContactCallback {

	private final GlobalContactActivity activity;

	public SchoolCallback(GlobalContactActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<GlobalContactModel> list = activity.gson.fromJson(data, new TypeToken<List<GlobalContactModel>>() {
		}.getType());
		// A parse error thrown above skips this call and every step below it.
		done();
		activity.globalContacts = list;
		activity.letterPositions.clear();
		activity.letterList.clear();
		activity.letterString = "";
		String last = "";
		for (int i = 0; i < list.size(); i++) {
			String letter = list.get(i).getFirstLetter();
			// A letter is recorded only where it differs from the previous school's, so the list
			// must arrive grouped by letter; e.g. letters a, a, b give a→0, b→2 and letterString
			// "AB".
			if (!last.equals(letter)) {
				activity.letterString += letter.toUpperCase();
				activity.letterList.add(letter.toUpperCase());
				activity.letterPositions.put(letter, i);
				last = letter;
			}
		}
		activity.adapter.setData(list);
		// With no schools the index bar is hidden instead of being given zero letters.
		if (activity.letterList.isEmpty()) {
			activity.letterView.setVisibility(View.GONE);
		} else {
			activity.letterView.setLetters(activity.letterString, activity.letterList.size());
			activity.letterView.setVisibility(View.VISIBLE);
		}
		activity.contactListView.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	void onFail(String msg) {
		done();
		activity.loadingLayout.setVisibility(View.GONE);
		activity.loadingFailLayout.setVisibility(View.VISIBLE);
	}

	private void done() {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.contactListView.stopRefresh();
	}
}
