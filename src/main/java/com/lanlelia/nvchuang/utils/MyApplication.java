/*
 * Application subclass that, at process start, sets up the static state the rest of the app reads:
 * a main-thread Handler, the DataHelper behind the static user and setting accessors, the IM and
 * WeChat SDK clients, four timers and the external-storage paths in Constants. Most static methods
 * are one-line delegations to that DataHelper, so they work only after onCreate has assigned
 * prefs. It also holds broadcast action and extra names built on packagePrefix, which senders and
 * receivers must share. It keeps a list of registered activities that finishAllActivities closes
 * together.
 */
package com.lanlelia.nvchuang.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;

import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.model.LetterPosModel;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.responseModel.JiangTopModel;
import com.tencent.TIMBaseApplication;
import com.tencent.TIMManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Android runs onCreate only for the application class declared in the manifest, and that call is
 * what fills instance, prefs and mainHandler.
 */
public class MyApplication extends TIMBaseApplication {

	public static String appId = "APP_ID_PLACEHOLDER";
	public static String sdkAppId = "SDK_APP_ID_PLACEHOLDER";

	public static String uploadToken = "UPLOAD_TOKEN_PLACEHOLDER";
	public static String bucketName = "example-bucket";
	public static String imageDomain = "images.example";

	public static final String packagePrefix = "com.lanlelia.nvchuang.";
	public static String childSuffix = ".child";
	/**
	 * Action names are packagePrefix plus a suffix, e.g.
	 * "com.lanlelia.nvchuang.action.refresh.data". Sender and receiver must both use the same field
	 * so the strings match. packagePrefix must stay declared above these, since statics initialize
	 * in textual order.
	 */
	public static String refreshDataAction = packagePrefix + "action.refresh.data";
	public static String clearUnreadApplyAction = packagePrefix + "action.clear.unread.apply.counts";
	public static String deleteFriendAction = packagePrefix + "action.delete.friend";

	/**
	 * These are static final and built only from constants, so each is a compile-time constant
	 * that other classes inline when they compile, unlike the non-final action fields above, which
	 * are read at run time.
	 */
	public static final String dynamicNewSgAction = packagePrefix + "dynamic.new_.sg.action";
	public static final String dynamicCountAction = packagePrefix + "dynamic_count";
	public static final String communityNewSgAction = packagePrefix + "community.new_.sg.action";
	public static final String communityCountAction = packagePrefix + "community_count";
	public static final String communityJoinOrExitAction = packagePrefix + "community.join.or.exit.action";
	public static final String publishShowAction = packagePrefix + "publish.show.action";
	public static final String dynamicToTopAction = packagePrefix + "dynamic.to.top.action";
	public static final String communityToTopAction = packagePrefix + "community.to.top.action";
    public static final String contactToTopAction = packagePrefix + "contact.to.top.action";
	public static final String nvDynamicToTopAction = packagePrefix + "nv.dynamic.to.top.action";
	public static final String authResultAction = packagePrefix + "auth.result.action";
	public static final String refreshIconAction = packagePrefix + "refresh.icon.action";
	public static final String refreshUserDataAction = packagePrefix + "refresh.user.data.action";
	public static final String deleteMessageAction = packagePrefix + "delete.message.action";
	public static final String uploadFileResultAction = packagePrefix + "upload.file.result.action";
	public static final String downloadFileResultAction = packagePrefix + "download.file.result.action";
	public static final String audioAction = packagePrefix + "audio.action";
	public static final String audioInitAction = packagePrefix + "audio.init.action";
	public static final String audioPlayAction = packagePrefix + "audio.play.action";
	public static final String audioProgressAction = packagePrefix + "audio.progress.action";
	public static final String audioSecondProgressAction = packagePrefix + "audio.second.progress.action";
	public static final String audioSeekAction = packagePrefix + "audio.seek.action";
	public static final String audioCompleteAction = packagePrefix + "audio.complete.action";
	public static final String audioCancelAction = packagePrefix + "audio.cancel.action";

	public static String databaseName = "nvchuangbase.db";
	public static boolean isReady = false;

	/**
	 * Set once in onCreate; every static getter and setter below dereferences it, so calling one
	 * before onCreate throws NullPointerException.
	 */
	private static DataHelper prefs;
	private static MyApplication instance;
	/**
	 * Created in onCreate with the no-argument Handler constructor, which binds it to the calling
	 * thread's looper; onCreate runs on the main thread, so posted runnables run there.
	 */
	private static Handler mainHandler;
	public static IWXAPI wxApi;

	public static Handler getMainHandler() {
		return mainHandler;
	}

	/**
	 * Works only after onCreate has created mainHandler; before that getMainHandler returns null
	 * and post throws NullPointerException.
	 */
	public static void postToMainThread(Runnable runnable) {
		getMainHandler().post(runnable);
	}

	public Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();

		// instance, appContext, mainHandler and prefs are all set before any SDK or AppInitializer
		// call, so code reached from those calls can already use getInstance, postToMainThread and
		// the static accessors.
		instance = this;
		appContext = getApplicationContext();
		mainHandler = new Handler();
		prefs = new DataHelper(appContext);

		TIMManager.getInstance().init(appContext);

		initWeChat();

		AppInitializer.init(this);

		// Runs on each process start; startService on a service that is already running delivers
		// another start request instead of creating a second instance.
		Intent intent = new Intent(getApplicationContext(), CService.class);
		appContext.startService(intent);

		// Each timer gets 60000 and 1000 as constructor arguments, is created once per process,
		// and is shared through the public static fields, so all code reading them sees the same
		// objects.
		verifyCodeTimer = new VerifyCodeTimer(60000, 1000);
		resendCodeTimer = new ResendCodeTimer(60000, 1000);
		pollTimer = new PollTimer(60000, 1000);
		timeoutTimer = new TimeoutTimer(60000, 1000);

		String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath(); // 获取SDCARD父路径
		String packageName = this.getApplicationContext().getPackageName();

		// Each path is the storage root plus a fixed tail ending in "/", e.g. root
		// "/storage/emulated/0" gives "/storage/emulated/0/Android/data/<package>/TH_IMG/", so
		// callers can append a file name directly, as OriginalImageActivity does with an MD5 name.
		Constants.IMAGE_PATH = sdcardPath + "/Android/data/" + packageName + "/image/";
		Constants.TH_IMG_CACHE_DIR = sdcardPath + "/Android/data/" + packageName + "/TH_IMG/";
		Constants.ORG_IMG_CACHE_DIR = sdcardPath + "/Android/data/" + packageName + "/ORG_IMG/";
		Constants.SAVE_ORG_IMG_PATH = sdcardPath + "/NvChuang/NvChuang/";
		Constants.CHAT_FILE_PATH = sdcardPath + "/Android/data/" + packageName + "/doc/";
		Constants.ACTIVITY_FILES = sdcardPath + "/NvChuang/file/";
		Constants.ACTIVITY_APPLY = sdcardPath + "/NvChuang/报名记录/";

		// Only TH_IMG_CACHE_DIR, ORG_IMG_CACHE_DIR, SAVE_ORG_IMG_PATH, ACTIVITY_FILES and
		// ACTIVITY_APPLY are created here; IMAGE_PATH and CHAT_FILE_PATH are only assigned. mkdirs
		// also creates missing parents such as "/NvChuang".
		File imageLoadPath = new File(Constants.TH_IMG_CACHE_DIR);
		if (!imageLoadPath.exists()) {
			imageLoadPath.mkdirs();
		}
		imageLoadPath = new File(Constants.ORG_IMG_CACHE_DIR);
		if (!imageLoadPath.exists()) {
			imageLoadPath.mkdirs();
		}
		imageLoadPath = new File(Constants.SAVE_ORG_IMG_PATH);
		if (!imageLoadPath.exists()) {
			imageLoadPath.mkdirs();
		}
		imageLoadPath = new File(Constants.ACTIVITY_FILES);
		if (!imageLoadPath.exists()) {
			imageLoadPath.mkdirs();
		}
		imageLoadPath = new File(Constants.ACTIVITY_APPLY);
		if (!imageLoadPath.exists()) {
			imageLoadPath.mkdirs();
		}

		// Clears the stored chat room id on every process start, so an id from an earlier run does
		// not carry over.
		setChatRoomId("");

		// onCreate runs once in every process of the app, but this call runs only in the process
		// whose name equals the package name. An extra process such as "<package>:remote" skips
		// it, as does the case where getProcessName returns null, because equals(null) is false.
		String processName = getProcessName(this, Process.myPid());
		if (getApplicationInfo().packageName.equals(processName)) {
			getSharedPreferences("host", Context.MODE_PRIVATE);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs the secondary dex files in attachBaseContext, before onCreate and before any
		// class they contain is loaded; classes in those files can fail to load if this moves
		// later.
		android.support.multidex.MultiDex.install(this);
	}

	private void initWeChat() {
		// The third argument true asks the WeChat SDK to check the app signature; registerApp with
		// the same app id must follow, so that later wxApi calls from other screens reach WeChat.
		wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	/**
	 * Linear search of the running processes for pid; returns null when the system gives no list
	 * or no entry matches.
	 */
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	/**
	 * Holds the activities passed to registerActivity in registration order; entries leave only
	 * through the finishing sweep in registerActivity or through finishAllActivities.
	 */
	private LinkedList<Activity> activityStack = new LinkedList<Activity>();

	/**
	 * Returns the object stored by onCreate. Only if it is called before onCreate does it create a
	 * bare MyApplication, which has no base context and whose appContext stays null because
	 * nothing calls onCreate on it.
	 */
	public static MyApplication getInstance() {

		if (instance == null) {
			instance = new MyApplication();
		}

		return instance;
	}

	public Activity currentActivity = null;

	/**
	 * Activities that are finishing are dropped on each registration. The same activity registered
	 * twice appears twice.
	 */
	public void registerActivity(Activity activity) {
		// Removes through the iterator, because calling activityStack.remove inside a for-each
		// loop would throw ConcurrentModificationException.
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityStack.add(activity);
	}

	/**
	 * finish所有的Activity
	 */
	public void finishAllActivities() {
		// Calls finish on each entry and then empties the list, so a later registerActivity starts
		// fresh instead of finishing old activities again.
		for (Activity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}

	/**
	 * Created when the application object is constructed, before onCreate, and given this
	 * application.
	 */
	private Handler handler = new AppHandler(this);

	/**
	 * Returns whatever setUserId last stored through prefs; getImIdentifier returns this same
	 * value as the IM account.
	 */
	public static String getUid() {
		return prefs.getUserId();
	}

	public static void setUserId(String userId) {
		prefs.setUserId(userId);
	}

	public static String getToken() {
		return prefs.getToken();
	}

	public static void setToken(String token) {
		prefs.setToken(token);
	}

	public static String getNickname() {
		return prefs.getNickname();
	}

	public static void setNickname(String nickname) {
		prefs.setNickname(nickname);
	}

	public static String getAvatarUrl() {
		return prefs.getAvatarUrl();
	}

	public static void setAvatarUrl(String avatarUrl) {
		prefs.setAvatarUrl(avatarUrl);
	}

	public static void setPhone(String phone) {
		prefs.setPhone(phone);
	}

	public static String getPhone() {
		return prefs.getPhone();
	}

	public static void setCity(String city) {
		prefs.setCity(city);
	}

	public static LoginUserModel getLoginUser() {
		return prefs.getLoginUser();
	}

	public static void setLoginUser(LoginUserModel user) {
		prefs.setLoginUser(user);
	}

	public static String getAccessToken() {
		return prefs.getAccessToken();
	}

	public static void setAccessToken(String token) {
		prefs.setAccessToken(token);
	}

	public static void setDeviceId(String deviceId) {
		prefs.setDeviceId(deviceId);
	}

	public static JiangTopModel parseJiangTop(com.google.gson.Gson jiangTop) {
		return prefs.parseJiangTop(jiangTop);
	}

	public static void setRegion(String region) {
		prefs.setRegion(region);
	}

	public static List<JiangTopModel> parseJiangTopList(com.google.gson.Gson jiangTopList) {
		return prefs.parseJiangTopList(jiangTopList);
	}

	/** Stores the live list's top item (JSON) that parseJiangTop reads. */
	public static void setJiangTop(String json) {
		prefs.putString("jiang_top", json);
	}

	/** Stores the live list (JSON array) that parseJiangTopList reads. */
	public static void setJiangTopList(String json) {
		prefs.putString("jiang_top_list", json);
	}

	public static void setSchoolId(String schoolId) {
		prefs.setSchoolId(schoolId);
	}

	public static List<LetterPosModel> parseLetterPosList(com.google.gson.Gson json) {
		return prefs.parseLetterPosList(json);
	}

	public static void saveLetterPosList(com.google.gson.Gson json, List<LetterPosModel> lpList) {
		prefs.saveLetterPosList(json, lpList);
	}

	public static String getCity() {
		return prefs.getCity();
	}

	public static void setCityName(String cityName) {
		prefs.setCityName(cityName);
	}

	public static String getEmail() {
		return prefs.getEmail();
	}

	public static void setEmail(String email) {
		prefs.setEmail(email);
	}

	public static String getRealName() {
		return prefs.getRealName();
	}

	public static void setRealName(String realname) {
		prefs.setRealName(realname);
	}

	public static long getLastLoginTime() {
		return prefs.getLastLoginTime();
	}

	public static void setLastLoginTime(long time) {
		prefs.setLastLoginTime(time);
	}

	public static String getGender() {
		return prefs.getGender();
	}

	public static void setGender(String gender) {
		prefs.setGender(gender);
	}

	public static String getBirthday() {
		return prefs.getBirthday();
	}

	public static void setBirthday(String birthday) {
		prefs.setBirthday(birthday);
	}

	public static String getSignature() {
		return prefs.getSignature();
	}

	public static void setSignature(String signature) {
		prefs.setSignature(signature);
	}

	public static String getAddress() {
		return prefs.getAddress();
	}

	public static void setAddress(String address) {
		prefs.setAddress(address);
	}

	public static String getCompany() {
		return prefs.getCompany();
	}

	public static void setCompany(String company) {
		prefs.setCompany(company);
	}

	public static String getJob() {
		return prefs.getJob();
	}

	public static void setJob(String job) {
		prefs.setJob(job);
	}

	public static String getWebsite() {
		return prefs.getWebsite();
	}

	public static void setWebsite(String website) {
		prefs.setWebsite(website);
	}

	public static String getQq() {
		return prefs.getQq();
	}

	public static void setQq(String qq) {
		prefs.setQq(qq);
	}

	public static String getWeixin() {
		return prefs.getWeixin();
	}

	public static void setWeixin(String weixin) {
		prefs.setWeixin(weixin);
	}

	public static String getDescription() {
		return prefs.getDescription();
	}

	public static void setDescription(String description) {
		prefs.setDescription(description);
	}

	public static int getUnreadCount() {
		return prefs.getUnreadCount();
	}

	public static void setUnreadCount(int count) {
		prefs.setUnreadCount(count);
	}

	public static void setLastAckTime(long ackTime) {
		prefs.setLastAckTime(ackTime);
	}

	public static long getSyncTime() {
		return prefs.getSyncTime();
	}

	public static void setSyncTime(long time) {
		prefs.setSyncTime(time);
	}

	public static String getClassId() {
		return prefs.getClassId();
	}

	public static void setClassId(String classId) {
		prefs.setClassId(classId);
	}

	public static String getGroupId() {
		return prefs.getGroupId();
	}

	public static void setGroupId(String groupId) {
		prefs.setGroupId(groupId);
	}

	public static String getChatRoomId() {
		return prefs.getChatRoomId();
	}

	/**
	 * onCreate calls this with "" on each start.
	 */
	public static void setChatRoomId(String chatRoomId) {
		prefs.setChatRoomId(chatRoomId);
	}

	public static String getDraft() {
		return prefs.getDraft();
	}

	public static void setDraft(String draft) {
		prefs.setDraft(draft);
	}

    /**
     * Assigned only in onCreate and null until then.
     */
    public static PollTimer pollTimer;
    public static VerifyCodeTimer verifyCodeTimer;
    public static ResendCodeTimer resendCodeTimer;
    public static TimeoutTimer timeoutTimer;

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean isForeground) {
        this.isForeground = isForeground;
    }

    /**
     * volatile, so a value written by setForeground on one thread is seen by isForeground on any
     * other thread without locking.
     */
    private volatile boolean isForeground = false;

    public static void setPushToken(String pushToken) {
        prefs.setPushToken(pushToken);
    }

	/** Broadcasts and extras of the chat, contact, community and audio screens. */
	public static final String tabReselectAction = packagePrefix + "tab.reselect.action";
	public static final String updateAction = packagePrefix + "update.action";
	public static final String communityStatusAction = packagePrefix + "community.status.action";
	public static final String actionFriendsChanged = packagePrefix + "friends.changed";
	public static final String actionFriendInfoChanged = packagePrefix + "friend.info.changed";
	public static final String actionCommunityChanged = packagePrefix + "community.changed";
	public static final String actionClassesChanged = packagePrefix + "classes.changed";
	public static final String actionNewFriendsRead = packagePrefix + "new.friends.read";
	public static final String ACTION_NEW_MSG = packagePrefix + "NEW_MSG";
	public static final String ACTION_DYNAMIC_CHANGED = packagePrefix + "DYNAMIC_CHANGED";
	public static final String ACTION_DYNAMIC_NEW_MSG = ACTION_NEW_MSG; // CService sends it, the feed listens for ACTION_NEW_MSG
	public static final String ACTION_COMMUNITY_NEW_MSG = packagePrefix + "COMMUNITY_NEW_MSG";
	public static final String ACTION_COMMUNITY_STATE_CHANGED = packagePrefix + "COMMUNITY_STATE_CHANGED";
	public static final String ACTION_REFRESH = packagePrefix + "REFRESH";
	public static final String ACTION_FRIENDS_LOADED = packagePrefix + "FRIENDS_LOADED";
	public static final String ACTION_MESSAGES_LOADED = packagePrefix + "MESSAGES_LOADED";
	public static final String EXTRA_NEW_MSG_COUNT = "new_msg_count";
	/**
	 * Same key string as EXTRA_NEW_MSG_COUNT, so both constant names read and write the one extra
	 * in an intent.
	 */
	public static final String EXTRA_DYNAMIC_UNREAD_COUNT = EXTRA_NEW_MSG_COUNT;
	public static final String EXTRA_COMMUNITY_UNREAD_COUNT = "community_unread_count";
	public static final String ACTION_PLAY = packagePrefix + "PLAY";
	public static final String ACTION_PAUSE = packagePrefix + "PAUSE";
	public static final String ACTION_STOP = packagePrefix + "STOP";
	public static final String ACTION_CLOSE = packagePrefix + "CLOSE";
	public static final String ACTION_SEEK = packagePrefix + "SEEK";
	public static final String ACTION_STATE = packagePrefix + "STATE";
	public static final String ACTION_PLAY_STATE = packagePrefix + "PLAY_STATE";
	public static final String ACTION_PLAY_CONTROL = packagePrefix + "PLAY_CONTROL";
	public static final String ACTION_PLAY_PROGRESS = packagePrefix + "PLAY_PROGRESS";
	public static final String ACTION_PLAY_TIP = packagePrefix + "PLAY_TIP";
	public static final String ACTION_PLAY_ERROR = packagePrefix + "PLAY_ERROR";
	public static final String ACTION_PLAYING_CHANGED = packagePrefix + "PLAYING_CHANGED";
	public static final String ACTION_PROGRESS = packagePrefix + "PROGRESS";
	public static final String ACTION_BUFFER = packagePrefix + "BUFFER";
	public static final String ACTION_BUFFER_UPDATE = packagePrefix + "BUFFER_UPDATE";
	public static final String ACTION_NETWORK_ERROR = packagePrefix + "NETWORK_ERROR";
	public static final String ACTION_LOAD_ERROR = packagePrefix + "LOAD_ERROR";
	public static final String ACTION_SERVICE_STARTED = packagePrefix + "SERVICE_STARTED";
	public static final String ACTION_AUDIO_STATE = packagePrefix + "AUDIO_STATE";
	public static final String ACTION_AUDIO_SYNC = packagePrefix + "AUDIO_SYNC";
	public static final String ACTION_AUDIO_TOGGLE = packagePrefix + "AUDIO_TOGGLE";
	public static final String ACTION_AUDIO_PREPARED = packagePrefix + "AUDIO_PREPARED";
	public static final String ACTION_AUDIO_PROGRESS = packagePrefix + "AUDIO_PROGRESS";
	public static final String ACTION_AUDIO_ERROR = packagePrefix + "AUDIO_ERROR";
	public static final String ACTION_AUDIO_COMPLETED = packagePrefix + "AUDIO_COMPLETED";
	public static final String ACTION_AUDIO_CONTROL = packagePrefix + "AUDIO_CONTROL";
	public static final String ACTION_AUDIO_START = packagePrefix + "AUDIO_START";
	public static final String ACTION_AUDIO_PLAY = packagePrefix + "AUDIO_PLAY";
	public static final String ACTION_AUDIO_PAUSE = packagePrefix + "AUDIO_PAUSE";
	public static final String ACTION_AUDIO_STOP = packagePrefix + "AUDIO_STOP";
	public static final String ACTION_AUDIO_UPDATE = packagePrefix + "AUDIO_UPDATE";
	public static final String ACTION_AUDIO_COMPLETE = packagePrefix + "AUDIO_COMPLETE";

	/** Whether the IM service is logged in (set by the IM login and status listeners). */
	public static boolean imLoggedIn = false;

	/** Whether the feed should reload when its screen shows again. */
	private boolean refreshFlag = true;

	public void setRefreshFlag(boolean refreshFlag) {
		this.refreshFlag = refreshFlag;
	}

	/** The IM account is the user id. */
	public static String getImIdentifier() {
		return getUid();
	}

	/**
	 * This class has no setter for "userno", "class_flag" or "sign_url"; these three keys are only
	 * read here.
	 */
	public static String getUserno() {
		return prefs.getString("userno");
	}

	public static String getClassFlag() {
		return prefs.getString("class_flag");
	}

	public static String getSignUrl() {
		return prefs.getString("sign_url");
	}

	public static String getNotificationSetting() {
		return prefs.getString("notification_setting");
	}

	/**
	 * Writes the same "notification_setting" key that getNotificationSetting reads, so the two key
	 * strings must stay identical.
	 */
	public static void setNotificationSetting(String setting) {
		prefs.putString("notification_setting", setting);
	}

	public static String getDefaultCommunityId() {
		return prefs.getString("default_community_id");
	}

	public static void setDefaultCommunityId(String communityId) {
		prefs.putString("default_community_id", communityId);
	}

	public static void setCommunityState(String state) {
		prefs.putString("community_state", state);
	}

	public static String getLatestMsgIcon() {
		return prefs.getString("latest_msg_icon");
	}

	public static void setLatestMsgIcon(String icon) {
		prefs.putString("latest_msg_icon", icon);
	}

	/**
	 * Writes "latest_msg_icon", the same key as setLatestMsgIcon, so getLatestMsgIcon returns
	 * whichever of the two was called last; community icons use their own key.
	 */
	public static void setDynamicMsgIcon(String icon) {
		prefs.putString("latest_msg_icon", icon);
	}

	public static void setCommunityMsgIcon(String icon) {
		prefs.putString("community_msg_icon", icon);
	}

	/** Time (ms) of the feed's last reload, kept in the preferences; 0 until one is stored. */
	public static long getLastRefreshTime() {
		return prefs.getLong("last_refresh_time");
	}
}
