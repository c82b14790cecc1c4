package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.utils.HttpRequest;

import http.AjaxCallBack;

/** Base of the community, dynamic and recent tabs: resources, the confirm dialog, Gson and the request helper. */
public class BaseFragment extends Fragment {
	/** The reply's result for success. */
	public static final String ERROR_SUCCESS = "0";

	public Resources resources;
	public CustomCommitDialog confirmDialog;
	public Gson gson = new Gson();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		resources = context.getResources();
		confirmDialog = new CustomCommitDialog(context,
				resources.getIdentifier("Theme_dialog", "style", context.getPackageName()));
	}

	/** Posts json to the backend (action is the path, "" for all callers); the reply reaches callBack decrypted. */
	public void sendRequest(String action, String json, AjaxCallBack<String> callBack) {
		HttpRequest.post(json, callBack);
	}
}
