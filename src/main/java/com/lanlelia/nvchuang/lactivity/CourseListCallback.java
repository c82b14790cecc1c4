/*
 * Replaces the category's course list with the reply's data array, parsed by the activity's Gson,
 * then stops both the loading dialog and the pull-to-refresh spinner; an error reply only stops
 * them.
 */
package com.lanlelia.nvchuang.lactivity;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.CourseItem;
import com.lanlelia.nvchuang.utils.ResponseCallback;

import java.util.List;

/**
 * Reply of courseListCateAd: the category's courses replace the list.
 */
public class CourseListCallback implements ResponseCallback {

    private final NewReadCourseTypeActivity activity;

    public CourseListCallback(NewReadCourseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Object data) throws org.json.JSONException {
        // getString throws JSONException when data is missing; the list is then untouched and
        // done() is skipped, leaving the spinners running.
        List<CourseItem> list = activity.gson.fromJson(new org.json.JSONObject(data.toString()).getString("data"), new TypeToken<List<CourseItem>>() {
        }.getType());
        // Clear then addAll keeps the same list instance, so any holder of activity.dataList sees
        // the new rows.
        activity.dataList.clear();
        activity.dataList.addAll(list);
        activity.adapter.notifyDataSetChanged();
        done();
    }

    @Override
    public void onError(int requestCode) {
        done();
    }

    /**
     * Shared by success and error, so both paths end the loading dialog and the refresh spinner.
     */
    private void done() {
        activity.dismissLoading();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
