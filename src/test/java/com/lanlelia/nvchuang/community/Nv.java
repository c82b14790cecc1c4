package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.TestApp;

import org.robolectric.Robolectric;

import java.util.List;

/** The older screens' sign-in state, a host for their fragments, and what their lists show. */
final class Nv {

    static void login(String id, String name) {
        MyApplication.setUserId(id);
        MyApplication.setNickname(name);
        MyApplication.setLoginUser(new Gson().fromJson("{\"user_id\":\"" + id + "\",\"real_name\":\"" + name + "\"}", LoginUserModel.class));
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The texts of one row of a list, as its adapter draws it. */
    static List<String> row(ListView list, int position) {
        return list.getAdapter() == null ? new java.util.ArrayList<String>() : TestApp.texts(list.getAdapter().getView(position, null, list));
    }

    /** The texts of the header row of a pull-to-refresh list. */
    static List<String> header(Activity activity, int listId) {
        return row(((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView(), 0);
    }
}
