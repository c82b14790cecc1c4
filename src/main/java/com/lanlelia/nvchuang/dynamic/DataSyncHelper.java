package com.lanlelia.nvchuang.dynamic;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.community.used.DynamicModel;
import com.lanlelia.nvchuang.utils.DataHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** The feed's first page, kept for this process and stored under the feed helper's key, so a reopened feed shows it while it reloads. */
class DataSyncHelper {
	static List<DynamicModel> cachedList = new ArrayList<DynamicModel>();
	/** The JSON of the last first page the server sent. */
	static String cachedJson = "";

	static void loadCache(Gson gson, DataHelper helper, Type type) {
		if (cachedJson.length() == 0) {
			cachedJson = helper.getCache();
		}
		if (cachedJson.length() == 0) {
			return;
		}
		List<DynamicModel> list = gson.fromJson(cachedJson, type);
		cachedList = list == null ? new ArrayList<DynamicModel>() : list;
	}
}
