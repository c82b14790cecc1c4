/*
 * Adds the communities parsed from the reply to the list the SchoolContactFragment passed in, then
 * has the fragment render that whole list as header entries.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.CommunityClassModel;

import java.util.List;

/**
 * Reply of communityContacts: the user's communities follow the fixed entries in the header.
 */
public class CommunityClassesCallback extends ContactCallback {

	private final SchoolContactFragment fragment;
	private final List<CommunityClassModel> models;

	public CommunityClassesCallback(SchoolContactFragment fragment, List<CommunityClassModel> models) {
		super(fragment.getActivity());
		this.fragment = fragment;
		this.models = models;
	}

	@Override
	void onData(String data) throws Exception {
		List<CommunityClassModel> list = fragment.gson.fromJson(data, new TypeToken<List<CommunityClassModel>>() {
		}.getType());
		// A null parse, as for data "null", adds nothing; the entries already in the list are
		// still rendered.
		if (list != null) {
			models.addAll(list);
		}
		fragment.renderCommunityClasses(models);
	}

	@Override
	void onFail(String msg) {
		// A failed request renders the list as it was given at construction, with no communities
		// added.
		fragment.renderCommunityClasses(models);
	}
}
