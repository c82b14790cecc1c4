package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lanlelia.nvchuang.chat.ChatNewActivity;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.model.ChatModel;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.recent.RecentFragment;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** A text from another user, arriving through the IM stand-in as its service hands over others' messages. */
    static void arrive(String from, String text) throws Exception {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        Method receive = TIMManager.class.getDeclaredMethod("receive", TIMMessage.class, String.class);
        receive.setAccessible(true);
        receive.invoke(TIMManager.getInstance(), msg, from);
    }

    @Test
    public void sendTextReceiveOneStoredUnreadNotifiedAndListed() throws Exception {
        TestApp.backend();
        Nv.login("1001", "张三");
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(CService.class).create().startCommand(0, 1);
        Intent intent = new Intent(app, ChatNewActivity.class);
        intent.putExtra("chat_type", ChatNewActivity.TYPE_C2C).putExtra("user_id", "1002").putExtra("user_name", "李四").putExtra("user_icon", "");
        final ChatNewActivity chat = TestApp.launch(intent);
        ((EditText) chat.findViewById(R.id.et_msg_input)).setText("你好");
        chat.findViewById(R.id.btn_send_msg).performClick();
        final android.widget.ListView list = (android.widget.ListView) chat.findViewById(R.id.lv_msg_items);
        TestApp.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1 && Nv.row(list, list.getHeaderViewsCount()).contains("你好"));
        final ChatDao dao = new ChatDao();
        dao.init(app);

        arrive("1002", "晚上见");
        TestApp.waitFor(() -> dao.getChats("1001", "1002", 0).size() == 1);
        ChatModel stored = dao.getChats("1001", "1002", 0).get(0);
        assertEquals("晚上见", stored.getContent());
        assertEquals("0", stored.getIsSelf());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        TestApp.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);

        final RecentFragment recent = RecentFragment.newInstance();
        Nv.host(recent);
        final android.widget.ListView sessions = (android.widget.ListView) recent.getView().findViewById(R.id.list_recent);
        TestApp.waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 1);
        List<String> row = Nv.row(sessions, 0);
        assertTrue(row.toString(), row.contains("李四") && row.contains("晚上见") && row.contains("1"));
    }
}
