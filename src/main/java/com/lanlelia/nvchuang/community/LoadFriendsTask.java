/*
 * Reads the friends from the local chat database on a background thread, sorts them, and delivers
 * them on the main thread. The activity's friendsList is refilled in place rather than replaced,
 * so anything holding that list sees the new contents.
 */
package com.lanlelia.nvchuang.community;

import android.os.AsyncTask;

import com.lanlelia.nvchuang.community.used.PinyinComparator;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.responseModel.FriendsModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import java.util.Collections;
import java.util.List;

/** Reads the user's friends from the local database, sorted by name, into the invite list. */
class LoadFriendsTask extends AsyncTask<Void, Void, List<FriendsModel>> {
	private final InviteActivity activity;

	LoadFriendsTask(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<FriendsModel> doInBackground(Void... params) {
		// The DAO is created and initialized with the activity on the background thread, keeping
		// the database read off the main thread.
		ChatDao dao = new ChatDao();
		dao.init(activity);
		List<FriendsModel> friends = dao.getFriends(MyApplication.getUid());
		Collections.sort(friends, new PinyinComparator());
		return friends;
	}

	@Override
	protected void onPostExecute(List<FriendsModel> friends) {
		activity.friendsList.clear();
		activity.friendsList.addAll(friends);
		// If the adapter does not exist yet, the filled friendsList is still ready for it once it
		// is created.
		if (activity.friendsAdapter != null) {
			activity.friendsAdapter.setFriends(activity.friendsList);
		}
	}
}
