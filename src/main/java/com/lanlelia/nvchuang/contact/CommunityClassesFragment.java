/*
 * Builds a plain ListView with a CommunityClassesAdapter and posts a getAddressListClassList
 * request for community "84" and the current user; the anonymous ContactCallback fills the adapter
 * when the reply arrives. There is no loading or failure view, so a failed or bad reply falls to
 * ContactCallback's default toast.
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
import com.lanlelia.nvchuang.model.CommunityClassesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;

import java.util.List;

import org.json.JSONObject;

/**
 * EMBA tab: the classes of the community (getAddressListClassList), as CommunityClassesActivity.
 */
public class CommunityClassesFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		final CommunityClassesAdapter adapter = new CommunityClassesAdapter(getActivity());
		listView.setAdapter(adapter);
		try {
			JSONObject json = new JSONObject();
			json.put("community_id", "84");
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "getAddressListClassList");
			// The list stays empty until the reply reaches onData.
			HttpRequest.post(json.toString(), new ContactCallback(getActivity()) {
				@Override
				void onData(String data) {
					List<CommunityClassesModel> list = new Gson().fromJson(data,
							new TypeToken<List<CommunityClassesModel>>() {
							}.getType());
					adapter.setData(list);
				}
			});
		} catch (Exception e) {
			// A JSONException while building the request is only printed, and the list stays
			// empty.
			e.printStackTrace();
		}
		return listView;
	}
}
