/*
 * Builds a ListView in code and fills it with the classes of the school in the hosting activity's
 * intent. It posts a schoolClass request together with the current user's id, and the reply is
 * parsed into YunClassesModel rows that go to a ClassesAdapter.
 */
package com.lanlelia.nvchuang.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.YunClassesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;

import java.util.List;

import org.json.JSONObject;

/**
 * MBA tab: the classes of the school named by the screen's "school_id" extra (schoolClass).
 */
public class ClassesFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		final ClassesAdapter adapter = new ClassesAdapter(getActivity());
		// The icon comes from the hosting activity's school_icon extra and is passed on when a
		// class row is tapped.
		adapter.setSchoolIcon(getActivity().getIntent().getStringExtra("school_icon"));
		listView.setAdapter(adapter);
		// If building the JSON fails, the exception is printed and the list is returned empty.
		try {
			JSONObject json = new JSONObject();
			json.put("school_id", getActivity().getIntent().getStringExtra("school_id"));
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "schoolClass");
			// Only onData is overridden, so a failure is handled by ContactCallback's own onFail.
			HttpRequest.post(json.toString(), new ContactCallback(getActivity()) {
				@Override
				void onData(String data) {
					// A new Gson is created for each reply.
					List<YunClassesModel> list = new Gson().fromJson(data, new TypeToken<List<YunClassesModel>>() {
					}.getType());
					adapter.setData(list);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listView;
	}
}
