/*
 * Runs as a started Android service that keeps the instant-messaging session alive and turns each
 * incoming message into database rows, app-wide broadcasts and status-bar notifications. onCreate
 * logs in when a user id is stored and registers a screen on/off receiver. It then calls
 * initServices, which creates the ChatDao, Gson and date formatter and registers message,
 * connection and user-status listeners, each built with this service. saveMessage switches on the
 * type of a message's first element and routes it to saveTextMessage, saveImageMessage, a sound
 * download callback or the custom-payload handlers. broadcastMessage then informs screens and may
 * call showNotification. saveMessage sets isFromOther and senderType, which those later steps
 * read, so it must run first for each message.
 */
package com.lanlelia.nvchuang.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lanlelia.nvchuang.chat.ChatNewActivity;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.contact.NewFriendsActivity;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.main.LoginHelper;
import com.lanlelia.nvchuang.model.ApplyMessageModel;
import com.lanlelia.nvchuang.model.ApplyRecordModel;
import com.lanlelia.nvchuang.model.ChatModel;
import com.lanlelia.nvchuang.model.CheckMessageModel;
import com.lanlelia.nvchuang.model.CommunityNewMsgModel;
import com.lanlelia.nvchuang.model.CustomModel;
import com.lanlelia.nvchuang.model.DynamicNewMsgModel;
import com.lanlelia.nvchuang.model.FriendModel;
import com.lanlelia.nvchuang.model.LinkInfoModel;
import com.lanlelia.nvchuang.model.TempMessageModel;
import com.lanlelia.nvchuang.model.UserModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CService extends Service {
    /**
     * Action strings for the broadcasts sent here, built on MyApplication.packagePrefix; a
     * receiver must register for the same prefixed value to get them.
     */
    public static String actionDataChanged = MyApplication.packagePrefix + "action.data.changed";
    public static String actionUnreadCounts = MyApplication.packagePrefix + "action.unread.counts";
    public static String actionNewApply = MyApplication.packagePrefix + "action.new.apply";


    /**
     * Values stored as the msgType of saved chat rows: "0" text, "1" image, "2" sound, "3" a
     * review notice built from a check payload; link messages are stored with customLink ("6") as
     * their msgType instead.
     */
    public static String msgTypeText = "0";
    public static String msgTypeImage = "1";
    public static String msgTypeSound = "2";
    public static String msgTypeCheck = "3";

    /**
     * Values compared with CustomModel.getType() of a custom element's JSON; saveMessage tests
     * them in turn and does nothing for any other value.
     */
    public static String customApply = "0";
    public static String customAccept = "1";
    public static String customCheck = "2";
    public static String customDynamic = "3";
    public static String customCommunityOn = "4";
    public static String customCommunityOff = "5";
    public static String customLink = "6";
    public static String customDelete = "7";
    public static String customRefresh = "8";
    /**
     * Read by broadcastMessage when the app is in the background: true notifies only messages from
     * others, false notifies every named chat message, the user's own ones included.
     */
    public static boolean notifyEnabled = true;

    /**
     * Set by saveMessage for each message: true when the sender differs from the logged-in IM
     * identifier.
     */
    private boolean isFromOther;
    /**
     * When true, broadcastMessage notifies every chat message that has a user name, whoever sent
     * it.
     */
    public static boolean isForeground;


    /**
     * Time in milliseconds of the last posted notification; showNotification compares against it
     * to leave sound and vibration off for bursts.
     */
    private long lastNotifyTime;

    private com.google.gson.Gson gson;
    private SimpleDateFormat timeFormat;
    boolean debugLog = false;
    Map<String, Integer> contactIndexMap = new HashMap<String, Integer>();
    /**
     * Static, so the badge number keeps rising across service instances in one process; it grows
     * on every showNotification call, including calls that end up posting nothing.
     */
    private static int notificationCount = 0;
    byte[] pendingBytes;

    ChatDao dataStore;
    /**
     * "1" when the current message came from someone else, "0" when it was sent by this account;
     * copied into each saved TempMessageModel.
     */
    String senderType;
    /**
     * Registered on the application context in onCreate and removed from the same context in
     * onDestroy; the two calls must use the same context.
     */
    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
    private MessageListener messageListener;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        if (debugLog) Log.d("llh", "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (debugLog) Log.d("llh", "onCreate");
        try {
            // A login is attempted only when a real uid is stored (neither empty nor "-1") and the
            // IM session is not already logged in.
            if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                if (!MyApplication.imLoggedIn) {
                    new LoginHelper().login(getApplicationContext());
                }
            }
            // Screen on/off broadcasts reach only receivers registered in code, which is why the
            // filter is built here at runtime.
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction("android.intent.action.SCREEN_ON");
            screenFilter.addAction("android.intent.action.SCREEN_OFF");
            getApplicationContext().registerReceiver(screenReceiver, screenFilter);
            // Runs after the receiver is registered; an exception in any earlier step skips it and
            // leaves dataStore and the listeners unset.
            initServices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (debugLog) Log.d("llh", "onStartCommand : " + flags + " / " + startId);
        // Keeps the default start mode of Service; the intent and its extras are not read.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped in try because unregisterReceiver throws IllegalArgumentException for a
            // receiver that was never registered, for example when onCreate failed early.
            getApplicationContext().unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (messageListener != null) {
            // Removing the same listener instance stops the SDK from calling into a destroyed
            // service; of the three listeners, only the message listener is removed here.
            TIMManager.getInstance().removeMessageListener(messageListener);
            messageListener = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a notification that opens ChatNewActivity in single-chat mode for from_id. The stored
     * setting chooses the alert: "-1" posts nothing, "0" posts silently, "1" sound and vibration,
     * "2" sound, "3" and any other value vibration. Alerts are added only when from is non-empty
     * and more than 2000 ms have passed since the previous post; with setting "1", messages at t=0
     * and t=1500 ms give one ringing alert and one update without sound or vibration.
     */
    private void showNotification(String from, String content, String from_id, String from_icon) {
        try {
            //防止前一条和后一条消息间隔太短，产生过多通知
            NotificationManager manager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    getApplicationContext());
            Intent notificationIntent = new Intent(getApplicationContext(), ChatNewActivity.class);
            notificationIntent.putExtra("chat_type", ChatNewActivity.TYPE_C2C);
            notificationIntent.putExtra("user_id", from_id);
            notificationIntent.putExtra("user_name", from);
            notificationIntent.putExtra("user_icon", from_icon);
            notificationIntent.putExtra("unread_counts", "1");
            // SINGLE_TOP with CLEAR_TOP brings back an existing ChatNewActivity in the task,
            // closing screens above it, and hands it the new extras through onNewIntent instead of
            // stacking a second chat screen.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //每个联系人用各自的请求码，否则点击通知时会打开第一个联系人的聊天
            PendingIntent pi = PendingIntent
                    .getActivity(getApplicationContext(), from_id == null ? 0 : from_id.hashCode(),
                            notificationIntent, 0);
            mBuilder.setContentTitle(from);
            mBuilder.setContentText(content);
            mBuilder.setContentIntent(pi);
            // Increments before any check, so the count also rises for calls that post nothing.
            mBuilder.setNumber(++notificationCount);
            mBuilder.setTicker(from + " : " + content);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setSmallIcon(R.mipmap.notification_icon);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    R.mipmap.icon));
            // Read on every call, so a change to the setting applies to the next message.
            String isSetNotificiation = MyApplication.getNotificationSetting();

            // "-1" turns notifications off completely: nothing is posted and lastNotifyTime is
            // left unchanged.
            if (!"-1".equals(isSetNotificiation)) {

                if (!"".equals(from)) {
                    // Strict greater-than: a message exactly 2000 ms after the previous post still
                    // gets no sound or vibration.
                    if (System.currentTimeMillis() - lastNotifyTime > 2000) {

                        //判断用户的设置
                        if (!"0".equals(isSetNotificiation)) {
                            if ("1".equals(isSetNotificiation)) {
                                mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);//铃声和震动
                            } else if ("2".equals(isSetNotificiation)) {
                                mBuilder.setDefaults(Notification.DEFAULT_SOUND);//铃声
                            } else if ("3".equals(isSetNotificiation)) {
                                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);//震动
                            } else {
                                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                            }
                        }
                    }
                }

                // Updated for every posted notification, silent ones included, so messages
                // arriving under 2 s apart keep each other quiet until a longer gap occurs.
                lastNotifyTime = System.currentTimeMillis();

                Notification notify = mBuilder.build();
                notify.flags |= Notification.FLAG_AUTO_CANCEL;//提示消息点击一次右上角通知图标消失
                // The contact id doubles as the notification id, so a new message from the same
                // contact replaces that contact's previous notification; a null or non-numeric
                // from_id makes parseInt throw, the catch below swallows it, and nothing is shown.
                manager.notify(Integer.parseInt(from_id), notify);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared helpers before registering any listener, so a callback arriving as soon
     * as the listener is added finds dataStore and gson already set.
     */
    private void initServices() {
        try {
            // Formats times as month-day and 24-hour time without the year.
            timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            dataStore = new ChatDao();
            dataStore.init(getApplicationContext());
            gson = new com.google.gson.Gson();

            //设置消息监听器，收到新消息时，通过此监听器回调
            messageListener = new MessageListener(this);
            TIMManager.getInstance().
                    addMessageListener(messageListener);
            TIMManager.getInstance().
                    setConnectionListener(new ConnectionListener(this));
            TIMManager.getInstance().
                    setUserStatusListener(new UserStatusListener(this));
            TIMManager.getInstance().disableCrashReport();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For actionType 0, sends actionDataChanged with the conversation's display data and may
     * notify; "count" carries isNew, which every call here passes as "1". For actionType 1, sends
     * actionNewApply with the unread request count from the database and always notifies. Any
     * other actionType sends nothing.
     */
    private void broadcastMessage(int actionType, TIMMessage msg, UserModel user, String isNew) {
        try {
            String last_msg_content = getMessagePreview(msg);
            Intent intent = null;
            switch (actionType) {
                case 0:
                    intent = new Intent(actionDataChanged);
                    intent.putExtra("resource", "0");
                    intent.putExtra("user_name", user.getUserName());
                    intent.putExtra("user_icon", user.getUserIcon());
                    intent.putExtra("user_id", msg.getSender());
                    intent.putExtra("is_self", "0");
                    intent.putExtra("last_content", last_msg_content);
                    // The timestamp is in seconds and is turned into milliseconds; for example,
                    // 1000 becomes "1000000".
                    intent.putExtra("time", "" + msg.timestamp() * 1000);
                    intent.putExtra("count", isNew);
                    // A named message is notified when the app is in the foreground; in the
                    // background, it is notified only if it is from someone else while
                    // notifyEnabled is true, and always while notifyEnabled is false.
                    if (!"".equals(user.getUserName())) {
                        if (isForeground) {
                            showNotification(user.getUserName(), last_msg_content, user.getUserId(), user.getUserIcon());
                        } else {
                            if (notifyEnabled) {
                                if (isFromOther)
                                    showNotification(user.getUserName(), last_msg_content, user.getUserId(), user.getUserIcon());
                            } else {
                                showNotification(user.getUserName(), last_msg_content, user.getUserId(), user.getUserIcon());
                            }
                        }
                    }
                    break;
                case 1:
                    intent = new Intent(actionNewApply);
                    // Queried after saveMessage has stored the new apply record, so the count
                    // already includes this request.
                    intent.putExtra("unread_apply_counts", "" + dataStore.getUnreadApplyCount(MyApplication.getUid()));
                    showNotification(user.getUserName(), "想加你为好友", user.getUserId(), user.getUserIcon());
                    break;
            }
            // Sent on the application context; an unmatched actionType leaves intent null and ends
            // without a broadcast.
            if (intent != null) getApplicationContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads element 0 only. Text gives its text, image "[图片]", sound "[语音]", and a custom link
     * "[链接] " plus the link title. Other custom types, other element kinds and any exception give
     * "".
     */
    private String getMessagePreview(TIMMessage msg) {
        try {
            if (msg.getElement(0).getType() == TIMElemType.Text) {
                TIMTextElem elem = (TIMTextElem) msg.getElement(0);//每次只处理一个元素，服务端规定的
                return elem.getText();
            } else if (msg.getElement(0).getType() == TIMElemType.Image) {
                return "[图片]";
            } else if (msg.getElement(0).getType() == TIMElemType.Sound) {
                return "[语音]";
            } else if (msg.getElement(0).getType() == TIMElemType.Custom) {
                // gson stays null if initServices failed, so it is created here on first need.
                if (gson == null) {
                    gson = new com.google.gson.Gson();
                }
                TIMCustomElem customElem = (TIMCustomElem) msg.getElement(0);
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String untransform_data = new String(customElem.getData());
                CustomModel model = gson.fromJson(untransform_data, CustomModel.class);
                if (customLink.equals(model.getType())) {
                    return "[链接] " + model.getLinkInfo().getTitle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Handles one received message according to the type of its first element; the whole body is
     * in one try, so a failure at any step drops the remaining steps with only a stack trace.
     */
    void saveMessage(TIMMessage msg, UserModel user) {
        if (debugLog) Log.i("llh", "saveData ");
        try {
            if (timeFormat == null) {
                timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            }
            // Example: a message whose sender equals this account's IM identifier gives senderType
            // "0" and isFromOther false; any other sender gives "1" and true.
            senderType = "0";
            if (!MyApplication.getImIdentifier().equals(msg.getSender())) {
                isFromOther = true;
                senderType = "1";

            } else {
                isFromOther = false;
                senderType = "0";
            }
            if (gson == null) {
                gson = new com.google.gson.Gson();
            }
            // Receives the conversation id: a known user (non-null user id) uses their user id, a
            // stranger the raw sender id.
            FriendModel contact = new FriendModel();
            if (msg.getElement(0).getType() == TIMElemType.Text) {
                saveTextMessage(msg, user, contact, timeFormat, msgTypeText,
                        ((TIMTextElem) msg.getElement(0)).getText());
            } else if (msg.getElement(0).getType() == TIMElemType.Image) {
                // Images from known users are broadcast before the row is saved and before the
                // thumbnail download starts; images from strangers are saved without a broadcast
                // or notification.
                if (user.getUserId() != null) {
                    contact.setFriendId(user.getUserId());
                    contact.setFriendName(user.getUserName());
                    broadcastMessage(0, msg, user, "1");
                } else {
                    contact.setFriendId(msg.getSender());
                }
                TIMImageElem elem = (TIMImageElem) msg.getElement(0);
                if (debugLog)
                    Log.d("llh", "getImageList : " + elem.getImageList().size());
                String thumbUrl = "";
                String largeUrl = "";
                String rawUrl = "";

                for (final TIMImage timImage : elem.getImageList()) {
                    if (timImage.getType() == TIMImageType.Thumb) {
                        if (debugLog)
                            Log.d("llh", "Thumb : " + timImage.getUrl());
                        // Appending the current time gives each arrival its own local file name,
                        // and that exact path is both the download target and the saved content.
                        thumbUrl = Constants.CHAT_FILE_PATH + timImage.getUuid()
                                + System.currentTimeMillis() + ".jpg";
                        final File localFile = new File(thumbUrl);
                        if (!localFile.exists()) {
                            // The callback is handed the target file, and the database row stores
                            // this path whether or not the download has finished.
                            timImage.getImage(new ImageDownloadCallback(this, localFile));
                        }
                    } else if (timImage.getType() == TIMImageType.Large) {
                        if (debugLog)
                            Log.d("llh", "Large : " + timImage.getUrl());
                        // Large and original images are kept as remote URLs and are not downloaded
                        // here.
                        largeUrl = timImage.getUrl();
                    } else if (timImage.getType() == TIMImageType.Original) {
                        if (debugLog)
                            Log.d("llh", "Original : " + timImage.getUrl());
                        rawUrl = timImage.getUrl();
                    }
                }
                // If the list holds no thumbnail, thumbUrl stays "" and the row's content is
                // empty; if it holds several, the last one wins.
                saveImageMessage(msg, user, timeFormat, thumbUrl, largeUrl, rawUrl);
            } else if (msg.getElement(0).getType() == TIMElemType.Sound) {
                final TIMSoundElem elem = (TIMSoundElem) msg.getElement(0);
                if (user.getUserId() != null) {
                    contact.setFriendId(user.getUserId());
                    contact.setFriendName(user.getUserName());
                    broadcastMessage(0, msg, user, "1");
                } else {
                    contact.setFriendId(msg.getSender());
                }
                // No row is written in this branch; the message and user are handed to
                // SoundDownloadCallback together with the sound download.
                elem.getSound(new SoundDownloadCallback(this, msg, user));
            } else if (msg.getElement(0).getType() == TIMElemType.Custom) {//自定义消息类
                TIMCustomElem customElem = (TIMCustomElem) msg.getElement(0);
                //获取自定义的data字段内容
                String untransform_data = new String(customElem.getData());
                if (debugLog)
                    Log.e("llh", "custom : " + untransform_data);
                // A payload whose type matches none of the custom constants is parsed and then
                // ignored; parse errors are caught at the end of the method.
                CustomModel model = gson.fromJson(untransform_data, CustomModel.class);
                if (customApply.equals(model.getType())) {//好友申请
                    // A request from someone already in the friend table is dropped without a
                    // record, broadcast or notification.
                    boolean isFriend = dataStore.isFriend(msg.getSender());
                    if (!isFriend) {//如果申请已经通过,则不作通知
                        ApplyMessageModel applyModel = model.getApplyMessage();
                        if (debugLog)
                            Log.d("llh", "model : " + applyModel.toString());
                        ApplyRecordModel record = new ApplyRecordModel();
                        record.setOwnerId(MyApplication.getUid());
                        record.setUserId(applyModel.getUserId());
                        record.setUserName(applyModel.getUserName());
                        record.setUserIcon(applyModel.getUserIcon());
                        record.setApplyId(applyModel.getApplyId());
                        record.setContent(applyModel.getContent());
                        record.setTime(applyModel.getTime());
                        // Status "0" and read status "0" mark a new, unhandled, unread request; it
                        // is saved before broadcastMessage(1), so the unread count sent there
                        // includes it.
                        record.setStatus("0");
                        record.setReadStatus("0");
                        dataStore.saveApplyRecord(record);

                        // Built from the payload rather than the passed-in user, so the
                        // notification shows the applicant's own name and icon.
                        UserModel applicant = new UserModel();
                        applicant.setUserId(applyModel.getUserId());
                        applicant.setUserName(applyModel.getUserName());
                        applicant.setUserIcon(applyModel.getUserIcon());
                        broadcastMessage(1, msg, applicant, "1");
                    }
                } else if (customAccept.equals(model.getType())) {//同意好友申请
                    ApplyMessageModel applyModel = model.getApplyMessage();
                    // Titled with the accepting user's name, then the new friend id is broadcast
                    // to any receiver of NewFriendsActivity.actionNewFriends.
                    showNotification(applyModel.getUserName(), "  同意了我的加好友请求", applyModel.getUserId(), applyModel.getUserIcon());
                    Intent i = new Intent(NewFriendsActivity.actionNewFriends);
                    i.putExtra("new_friend_id", applyModel.getUserId());
                    sendBroadcast(i);
                    //已经变成好友
                    if (debugLog) Log.d("llh", "通过申请");
                } else if (customCheck.equals(model.getType())) {//用户提交了资料，需要管理员审核
                    CheckMessageModel checkMessageModel = model.getCheckMessage();
                    if (debugLog) Log.d("llh", "" + gson.toJson(checkMessageModel));
                    // Stored as a text-like row with msgTypeCheck, and its body is a sentence
                    // built from the payload's user name and title.
                    saveTextMessage(msg, user, contact, timeFormat, msgTypeCheck, (checkMessageModel.getUserName() + " 的 " + "“" + checkMessageModel.getTitle() + "” 提交了资料，去看看吧"));
                } else if (customDynamic.equals(model.getType())) {//点赞，回复，关注后，动态的回复提示
                    DynamicNewMsgModel dynamicNewMsgModel = model.getDynamicMsg();
                    if (debugLog) Log.e("llh", "dynamicNewMsgModel : " + dynamicNewMsgModel.toString());

                    handleDynamicMessage(dynamicNewMsgModel);
                } else if (customCommunityOn.equals(model.getType())) {
                    // "1" means on and "0" off; the state is stored before the broadcast, so
                    // receivers that read it see the new value.
                    MyApplication.setCommunityState("1");
                    Intent i = new Intent(MyApplication.ACTION_COMMUNITY_STATE_CHANGED);
                    sendBroadcast(i);
                } else if (customCommunityOff.equals(model.getType())) {
                    MyApplication.setCommunityState("0");
                    Intent i = new Intent(MyApplication.ACTION_COMMUNITY_STATE_CHANGED);
                    sendBroadcast(i);
                } else if (customLink.equals(model.getType())) {
                    LinkInfoModel infoModel = model.getLinkInfo();
                    String title = infoModel.getTitle();
                    // Stored with msgType "6" (customLink) rather than msgTypeText, and its body
                    // is the "[链接] " prefix plus the title.
                    saveTextMessage(msg, user, contact, timeFormat, customLink, "[链接] " + title);
                } else if (customDelete.equals(model.getType())) {

                    // These payloads are stored as community messages and counted as unread.
                    CommunityNewMsgModel communityNewMsgModel = model.getCommunityMsg();
                    handleCommunityMessage(communityNewMsgModel);

                } else if (customRefresh.equals(model.getType())) {
                    Intent i = new Intent(MyApplication.ACTION_REFRESH);
                    sendBroadcast(i);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a ChatModel row and a TempMessageModel summary for a text-like message. Known users
     * (non-null user id) are broadcast, and possibly notified, before the writes; strangers are
     * not. The chat row's friend id comes from contact, but the summary always uses the sender id.
     * senderType must already be set by saveMessage.
     */
    void saveTextMessage(TIMMessage msg, UserModel user, FriendModel contact, SimpleDateFormat timeFormat,
                                 String msgType, String body) {
        try {
            //保存到数据库
            if (user.getUserId() != null) {
                contact.setFriendId(user.getUserId());
                broadcastMessage(0, msg, user, "1");
            } else {
                contact.setFriendId(msg.getSender());
            }
            ChatModel record = new ChatModel();
            // A null message id is stored as "" in the chat row, while the summary row receives
            // getMsgId() as it is.
            if (msg.getMsgId() != null) {
                record.setMsgId(msg.getMsgId());
            } else {
                record.setMsgId("");
            }
            record.setOwnerId(MyApplication.getUid());
            record.setExtra("");
            record.setSendStatus("0");
            // Stored as milliseconds in a string, with the formatted text saved next to it for
            // display.
            record.setTime("" + msg.timestamp() * 1000);
            record.setTimeText(timeFormat.format(new Date(msg.timestamp() * 1000)));
            record.setIsSelf(msg.isSelf() ? "1" : "0");
            record.setReadStatus("0");
            record.setFriendId(contact.getFriendId());
            record.setMsgType(msgType);
            record.setContent(body);
            record.setLargeUrl("");
            record.setOriginalUrl("");
            if (debugLog)
                Log.d("llh", record.toString());
            dataStore.saveChat(record);
            TempMessageModel last_msg = new TempMessageModel();
            last_msg.setOwnerId(MyApplication.getUid());
            last_msg.setFriendId(msg.getSender());
            last_msg.setMsgType(msgType);
            last_msg.setContent(body);
            last_msg.setTime("" + msg.timestamp() * 1000);
            last_msg.setTimeText(timeFormat.format(new Date(msg.timestamp() * 1000)));
            last_msg.setReadStatus("0");
            last_msg.setMsgId(msg.getMsgId());
            // Friend state "0" marks a known user and "-1" a stranger.
            if (user.getUserId() != null) {//是好友
                last_msg.setFriendState("0");
            } else {
                last_msg.setFriendState("-1");
            }
            last_msg.setSenderType(senderType);
            last_msg.setIsSelf(msg.isSelf() ? "1" : "0");

            dataStore.saveTempMessage(last_msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same pair of rows as saveTextMessage, but the friend id is always the sender. The
     * content is the local thumbnail path, the large and original URLs are stored beside it, and
     * the summary reads "[图片]". It sends no broadcast, because saveMessage has already done so for
     * known users.
     */
    private void saveImageMessage(TIMMessage msg, UserModel user, SimpleDateFormat timeFormat,
                                  String thumbUrl, String largeUrl, String rawUrl) {
        try {
            ChatModel record = new ChatModel();
            if (msg.getMsgId() != null) {
                record.setMsgId(msg.getMsgId());
            } else {
                record.setMsgId("");
            }
            record.setOwnerId(MyApplication.getUid());
            record.setExtra("");
            record.setSendStatus("0");
            record.setTime("" + msg.timestamp() * 1000);
            record.setTimeText(timeFormat.format(new Date(msg.timestamp() * 1000)));
            record.setIsSelf(msg.isSelf() ? "1" : "0");
            record.setReadStatus("0");
            record.setFriendId(msg.getSender());
            record.setMsgType(msgTypeImage);
            record.setContent(thumbUrl);
            record.setLargeUrl(largeUrl);
            record.setOriginalUrl(rawUrl);
            dataStore.saveChat(record);
            TempMessageModel last_msg = new TempMessageModel();
            last_msg.setOwnerId(MyApplication.getUid());
            last_msg.setFriendId(msg.getSender());
            last_msg.setMsgType(msgTypeImage);
            last_msg.setContent("[图片]");
            last_msg.setTime("" + msg.timestamp() * 1000);
            last_msg.setTimeText(timeFormat.format(new Date(msg.timestamp() * 1000)));
            last_msg.setReadStatus("0");
            last_msg.setMsgId(msg.getMsgId());
            if (user.getUserId() != null) {//是好友
                last_msg.setFriendState("0");
            } else {
                last_msg.setFriendState("-1");
            }
            last_msg.setSenderType(senderType);
            last_msg.setIsSelf(msg.isSelf() ? "1" : "0");
            dataStore.saveTempMessage(last_msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a JSON string with keys action ("userView"), current_uid and user_id; for example
     * ("12", "34") yields action userView, current_uid "12", user_id "34".
     */
    public String buildUserViewJson(String current_uid, String user_id) throws JSONException {
        JSONObject getInfoJSONObject = new JSONObject();
        getInfoJSONObject.put("action", "userView");
        getInfoJSONObject.put("current_uid", current_uid);
        getInfoJSONObject.put("user_id", user_id);
        if (debugLog)
            Log.e("llh", "getInfoJSONObject.toString() >>> " + getInfoJSONObject.toString());
        return getInfoJSONObject.toString();
    }

    /**
     * Posts a userView request for sender as seen by uid and passes msg into UserInfoCallback; an
     * empty uid sends nothing.
     */
    public void requestUserInfo(TIMMessage msg, String uid, String sender) {
        if (debugLog) Log.d("llh", "friendId : " + sender);
        try {
            UserInfoCallback callback = new UserInfoCallback(this, msg);
            if (!"".equals(uid)) {
                HttpRequest.post(buildUserViewJson(uid, sender), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the item with read status "0" so it counts as unread, then queries the unread count
     * after saving so the broadcast total includes it. The sender's icon is sent and also stored
     * in MyApplication.
     */
    private void handleDynamicMessage(DynamicNewMsgModel dynamicNewMsgModel) {
        try {
            dynamicNewMsgModel.setReadStatus("0");
            dataStore.saveDynamicMsg(dynamicNewMsgModel);
            Intent i = new Intent(MyApplication.ACTION_DYNAMIC_NEW_MSG);
            i.putExtra(MyApplication.EXTRA_DYNAMIC_UNREAD_COUNT, dataStore.getDynamicUnreadCount(MyApplication.getUid()));
            i.putExtra("user_icon", dynamicNewMsgModel.getUserIcon());
            MyApplication.setDynamicMsgIcon(dynamicNewMsgModel.getUserIcon());
            getApplicationContext().sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the item with read status "0", then sends the community unread count, queried after
     * the save so it includes this item, and the sender icon, which is also stored in
     * MyApplication.
     */
    private void handleCommunityMessage(CommunityNewMsgModel communityNewMsgModel) {
        try {
            communityNewMsgModel.setReadStatus("0");

            dataStore.saveCommunityMsg(communityNewMsgModel);
            Intent i = new Intent(MyApplication.ACTION_COMMUNITY_NEW_MSG);
            i.putExtra(MyApplication.EXTRA_COMMUNITY_UNREAD_COUNT, dataStore.getCommunityUnreadCount(MyApplication.getUid()));
            i.putExtra("user_icon", communityNewMsgModel.getUserIcon());
            MyApplication.setCommunityMsgIcon(communityNewMsgModel.getUserIcon());
            getApplicationContext().sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
