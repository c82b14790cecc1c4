/*
 * Robolectric tests for one-to-one and group chat: sending text, pictures, files and voice notes;
 * receiving messages; storing them in ChatDao; notifying; and listing them in the recent sessions.
 * The messaging manager and the chat store are process-wide singletons, so start resets both by
 * reflection, signs in as 1001 and starts CService before each test. arrive injects an incoming
 * text through the manager's private receive method. sent waits for a row to report SendSucc and
 * checks that it belongs to the expected conversation. stored reads the conversation's row from
 * the chat store. The Microphone shadow writes bytes to the output file when a recording stops, so
 * recorded voice notes have a file.
 */
package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.newmic.PicfilterActivity;
import com.lanlelia.nvchuang.chat.ChatMsgItem;
import com.lanlelia.nvchuang.chat.ChatNewActivity;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.model.ChatModel;
import com.lanlelia.nvchuang.model.MessageModel2;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.recent.RecentFragment;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.tencent.TIMConversationType;
import com.tencent.TIMFileElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** A text from another user, arriving through the IM stand-in as its service hands over others' messages. */
    static void arrive(String from, String group, String text) throws Exception {
        // Builds a message with a single text element. It then calls the manager's private
        // receive(message, from, group) by reflection. A null group gives a one-to-one message.
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        Method receive = TIMManager.class.getDeclaredMethod("receive", TIMMessage.class, String.class, String.class);
        receive.setAccessible(true);
        receive.invoke(TIMManager.getInstance(), msg, from, group);
    }

    /** The microphone: what it hears goes to the recorder's output file when the recording stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            // After the shadowed stop, writes 1600 zero bytes to the recorder's output path, so
            // the voice file exists and is not empty. An IOException is rethrown unchecked because
            // stop declares no checked exceptions.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[1600]);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The IM service and the chat store live as long as the process: each test starts them empty, signed in, the service running. */
    @Before
    public void start() throws Exception {
        // Empties the manager's listener and conversation collections by calling their clear
        // method by reflection. Without this, listeners from an earlier test's screens would still
        // receive messages.
        for (String name : new String[]{"messageListeners", "conversations"}) {
            Field field = TIMManager.class.getDeclaredField(name);
            field.setAccessible(true);
            Object held = field.get(TIMManager.getInstance());
            held.getClass().getMethod("clear").invoke(held);
        }
        // Closes the static database helper and sets it to null, so the next ChatDao in this test
        // opens a fresh store.
        Field helper = ChatDao.class.getDeclaredField("helper");
        helper.setAccessible(true);
        if (helper.get(null) != null) ((android.database.sqlite.SQLiteOpenHelper) helper.get(null)).close();
        helper.set(null, null);
        TestApp.backend();
        Nv.login("1001", "张三");
        // Grants storage and recording permissions so the screens' permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        // Creates the service and delivers a start command with start id 1.
        Robolectric.buildService(CService.class).create().startCommand(0, 1);
    }

    static ChatNewActivity open(int type, String id, String name) throws Exception {
        // For one-to-one chats the peer is passed as user_id, user_name and an empty user_icon.
        // Every other type is passed as groupID and groupName.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatNewActivity.class).putExtra("chat_type", type);
        if (type == ChatNewActivity.TYPE_C2C) intent.putExtra("user_id", id).putExtra("user_name", name).putExtra("user_icon", "");
        else intent.putExtra("groupID", id).putExtra("groupName", name);
        return TestApp.launch(intent);
    }

    static int rows(ChatNewActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.lv_msg_items);
        // Subtracts the header and footer views, so the result counts message rows only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row i as the list draws it. */
    static View row(ChatNewActivity chat, int i) {
        ListView list = (ListView) chat.findViewById(R.id.lv_msg_items);
        // Passing null as the convert view makes the adapter build a new row. The header count is
        // added so that i counts from the first message.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** Row i, once the IM stand-in has taken its message into the conversation and reported it sent. */
    static ChatMsgItem sent(ChatNewActivity chat, int i, TIMConversationType type, String peer) throws Exception {
        final ListView list = (ListView) chat.findViewById(R.id.lv_msg_items);
        final int at = list.getHeaderViewsCount() + i;
        // Waits until the adapter has reached that position and its item reports SendSucc.
        TestApp.waitFor(() -> list.getAdapter().getCount() > at && ((ChatMsgItem) list.getAdapter().getItem(at)).getStatus() == TIMMessageStatus.SendSucc);
        ChatMsgItem item = (ChatMsgItem) list.getAdapter().getItem(at);
        // Compares by identity: the message's conversation must be the same object the manager
        // returns for this type and peer.
        assertTrue(item.getMessage().getConversation() == TIMManager.getInstance().getConversation(type, peer));
        return item;
    }

    /** The conversation's row in the chat store (its last message and unread count). */
    static MessageModel2 stored(String peer) {
        ChatDao dao = new ChatDao();
        dao.init(RuntimeEnvironment.getApplication());
        // Scans user 1001's recent messages and returns the first whose user id equals peer. It
        // returns null when there is none.
        for (MessageModel2 m : dao.getRecentMessages("1001")) if (peer.equals(m.getUserId())) return m;
        return null;
    }

    /** A file on the device's storage; a .png one is a real picture. */
    static String onDevice(String name, byte[] data) throws Exception {
        // Files go under the external storage's DCIM folder, and parent folders are created as
        // needed.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        // A .png name gets a real 400 by 300 RGB image written through ImageIO, and data is
        // ignored, so callers pass null. Any other name gets data written as is.
        if (name.endsWith(".png")) javax.imageio.ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file);
        else try (FileOutputStream out = new FileOutputStream(file)) { out.write(data); }
        return file.getAbsolutePath();
    }

    /** The picker as the media button opens it hands back its result. */
    static void pick(ChatNewActivity chat, int result, Intent data) {
        // The media button must start PicfilterActivity for a result. receiveResult then delivers
        // the given result code and data to the chat, as the picker would.
        chat.findViewById(R.id.btn_media_pls).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PicfilterActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(chat).receiveResult(picker, result, data);
    }

    @Test
    public void sendTextReceiveOneStoredUnreadNotifiedAndListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        com.lanlelia.nvchuang.utils.MyApplication.setAvatarUrl("http://img.example/zhangsan.png"); // as the login stores the user's icon
        final ChatNewActivity chat = open(ChatNewActivity.TYPE_C2C, "1002", "李四");
        ((EditText) chat.findViewById(R.id.et_msg_input)).setText("你好");
        chat.findViewById(R.id.btn_send_msg).performClick();
        TestApp.waitFor(() -> rows(chat) == 1 && TestApp.texts(row(chat, 0)).contains("你好"));
        // The avatar in one's own row is loaded from the stored avatar address with a thumbnail
        // suffix that asks for an 80 by 80 image.
        ImageView own = (ImageView) row(chat, 0).findViewById(R.id.iv_avatar);
        String loading = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView(own);
        assertTrue(loading, loading.startsWith("http://img.example/zhangsan.png?imageView2/1/w/80/h/80"));
        final ChatDao dao = new ChatDao();
        dao.init(app);

        // An incoming text from 1002 with no group, so it belongs to the open one-to-one chat.
        arrive("1002", null, "晚上见");
        TestApp.waitFor(() -> dao.getChats("1001", "1002", 0).size() == 1);
        ChatModel stored = dao.getChats("1001", "1002", 0).get(0);
        assertEquals("晚上见", stored.getContent());
        // The stored incoming message has isSelf "0", which tells it apart from one's own
        // messages.
        assertEquals("0", stored.getIsSelf());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The incoming message raises exactly one notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The open chat also shows the incoming text, so it holds two rows: the sent text and the
        // received one.
        TestApp.waitFor(() -> rows(chat) == 2);

        final RecentFragment recent = RecentFragment.newInstance();
        Nv.host(recent);
        final ListView sessions = (ListView) recent.getView().findViewById(R.id.list_recent);
        TestApp.waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 1);
        List<String> row = Nv.row(sessions, 0);
        // The session row must show the peer's name, the last text and the unread count "1".
        assertTrue(row.toString(), row.contains("李四") && row.contains("晚上见") && row.contains("1"));
    }

    @Test
    public void sendAPictureChosenInThePicker() throws Exception {
        ChatNewActivity chat = open(ChatNewActivity.TYPE_C2C, "1002", "李四");
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(onDevice("a.png", null));
        // Result code 111 carries the chosen paths in the "dataList" extra.
        pick(chat, 111, new Intent().putStringArrayListExtra("dataList", chosen));
        sent(chat, 0, TIMConversationType.C2C, "1002");
        final ImageView picture = (ImageView) row(chat, 0).findViewById(R.id.iv_chat_item_content);
        TestApp.waitFor(() -> picture.getVisibility() == View.VISIBLE && picture.getDrawable() != null);
        assertEquals(200, picture.getDrawable().getIntrinsicWidth()); // the 400 px picture's thumb, not the placeholder
        // The chat store's summary for a picture message is "[图片]" rather than the picture itself.
        assertEquals("[图片]", stored("1002").getMessage());

        picture.performClick();  // one's own picture, shown and saved as sent
        final com.lanlelia.nvchuang.chat.DisplayOrgPicActivity viewer = TestApp.next();
        // The viewer receives both a local path, image_path, and the uploaded address, image_url.
        final File original = new File(viewer.getIntent().getStringExtra("image_path"));
        assertTrue(viewer.getIntent().getStringExtra("image_url").startsWith("http://img.example/"));
        // Waits until the local copy is the same length as the chosen file and the viewer shows it
        // as a bitmap at its full 400 px width.
        TestApp.waitFor(() -> original.length() == new File(chosen.get(0)).length()
                && ((ImageView) viewer.findViewById(R.id.iv_org_pic)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) ((ImageView) viewer.findViewById(R.id.iv_org_pic)).getDrawable()).getBitmap().getWidth() == 400);
        viewer.findViewById(R.id.save_image_btn).performClick();
        // The saved picture must be byte-for-byte as long as the original shown in the viewer.
        assertEquals(original.length(), PicturesTest.saved().length());
    }

    @Test
    public void sendAFileFromTheChooser() throws Exception {
        ChatNewActivity chat = open(ChatNewActivity.TYPE_C2C, "1002", "李四");
        String path = onDevice("plan.pdf", "%PDF-1.4 plan".getBytes("UTF-8"));
        // Delivers request code 3 straight to onActivityResult with a file URI, as a file chooser
        // would return it.
        shadowOf(chat).callOnActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        ChatMsgItem item = sent(chat, 0, TIMConversationType.C2C, "1002");
        // The sent file element takes its file name from the chosen path.
        assertEquals("plan.pdf", ((TIMFileElem) item.getElem()).getFileName());
        assertTrue(row(chat, 0).findViewById(R.id.tv_file_name) != null);
    }

    @Test
    @Config(shadows = Microphone.class)
    public void sendAVoiceNoteHeldOnTheRecordButton() throws Exception {
        ChatNewActivity chat = open(ChatNewActivity.TYPE_C2C, "1002", "李四");
        // The voice button switches the input to the hold-to-speak button, which must then be
        // visible.
        chat.findViewById(R.id.btn_voice).performClick();
        View speak = chat.findViewById(R.id.btn_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // The press is held for 1.2 s of real time. The sent sound element is expected to report a
        // duration of 1, and its row the label 1".
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(1200);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, ((TIMSoundElem) sent(chat, 0, TIMConversationType.C2C, "1002").getElem()).getDuration());
        assertTrue(TestApp.texts(row(chat, 0)).contains("1\""));
        // The chat store's summary for a voice message is "[语音]".
        assertEquals("[语音]", stored("1002").getMessage());
    }

    @Test
    public void groupWhoseIdIsNotANumberSendsText() throws Exception {
        // A group id that is not a number must still be sent as a Group conversation whose peer is
        // that exact string.
        ChatNewActivity chat = open(ChatNewActivity.TYPE_GROUP, "@TGS#2J4SZEAEL", "创业二班");
        ((EditText) chat.findViewById(R.id.et_msg_input)).setText("大家好");
        chat.findViewById(R.id.btn_send_msg).performClick();
        sent(chat, 0, TIMConversationType.Group, "@TGS#2J4SZEAEL");
    }

    @Test
    public void groupTextAndCameraPictureSentAndAMemberMessageStoredUnreadListed() throws Exception {
        ChatNewActivity chat = open(ChatNewActivity.TYPE_GROUP, "9001", "创业一班");
        ((EditText) chat.findViewById(R.id.et_msg_input)).setText("大家好");
        chat.findViewById(R.id.btn_send_msg).performClick();
        sent(chat, 0, TIMConversationType.Group, "9001");
        // Result code 222 carries a camera photo in the "camera_path" extra instead of a list of
        // paths.
        pick(chat, 222, new Intent().putExtra("camera_path", onDevice("cam.png", null)));
        sent(chat, 1, TIMConversationType.Group, "9001");
        // The group's stored row shows the summary of its last message, the picture.
        assertEquals("[图片]", stored("9001").getMessage());

        arrive("1002", "9001", "明天上课");
        // A member's group message is stored under the sender id 1002, with one unread, while the
        // open group chat grows to three rows.
        TestApp.waitFor(() -> rows(chat) == 3 && stored("1002") != null);
        assertEquals("明天上课", stored("1002").getMessage());
        assertEquals("1", stored("1002").getUnreadCount());
        RecentFragment recent = RecentFragment.newInstance();
        Nv.host(recent);
        ListView sessions = (ListView) recent.getView().findViewById(R.id.list_recent);
        // The first session row must show the sender's name, the new text and the unread count.
        assertTrue(Nv.row(sessions, 0).toString(), Nv.row(sessions, 0).containsAll(java.util.Arrays.asList("李四", "明天上课", "1")));
    }
}
