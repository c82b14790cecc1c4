/*
 * Robolectric tests that drive the community feed screens against the backend from
 * TestApp.backend(). Each test logs in as user 1001, opens a screen and acts through its views. It
 * then waits until the backend's tables or the screen's views show the result. The static helpers
 * are shared by the tests: detail launches a post's detail screen and waits for it to load, tab
 * starts a tab screen with the detail as its parent, more opens the more-menu and presses its last
 * button, popup presses a button in the latest popup window, and last reads a table's final row.
 */
package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.dynamic.AddDynamicActivity;
import com.lanlelia.nvchuang.dynamic.DynamicFragment;
import com.lanlelia.nvchuang.dynamic.DynamicNewMsgListActivity;
import com.lanlelia.nvchuang.dynamic.NewDynamicDetailsActivity;
import com.lanlelia.nvchuang.dynamic.PraiseActivity;
import com.lanlelia.nvchuang.dynamic.ReviewActivity;
import com.lanlelia.nvchuang.dynamic.SendReviewActivity;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = LayoutTabHost.class)
public class DynamicTest {

    @Test
    public void feedOpensAPostPraisesAndComments() throws Exception {
        // The backend handle is taken before logging in and before the feed is hosted, and the
        // later checks read its tables directly.
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        final DynamicFragment feed = DynamicFragment.newInstance();
        Nv.host(feed);
        final android.widget.ListView list = (android.widget.ListView) feed.getView().findViewById(R.id.dynamic_listView);
        // The test waits until the adapter exists, holds at least two rows, and the row second
        // from the end shows the expected post text; only then is that row's view built and
        // clicked.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2 && Nv.row(list, list.getAdapter().getCount() - 2).contains("今天的课很有收获"));
        // The row view is built fresh from the adapter with no convert view, not taken from the
        // list, and its praise area is clicked.
        list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list).findViewById(R.id.dynamic_praise_linearlayout).performClick();
        // Success is read from the backend: the first dynamics row must list exactly one praiser.
        TestApp.waitFor(() -> backend.rows("dynamics").get(0).getAsJsonObject().getAsJsonArray("praisers").size() == 1);
        // The detail screen opens SendReviewActivity so for a comment on the post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendReviewActivity.class);
        // The extras select post id 1 and leave the reply target fields empty; list_id is 1 here,
        // while detail() passes 0.
        intent.putExtra("id", "1").putExtra("to_id", "").putExtra("reply_icon", "").putExtra("reply_name", "").putExtra("list_id", 1);
        SendReviewActivity review = TestApp.launch(intent);
        ((EditText) review.findViewById(R.id.review_content_edittext)).setText("说得好");
        // The title bar's right text button submits, and the test then waits for the typed text to
        // become the content of the last dynamic_comments row.
        review.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> "说得好".equals(last(backend, "dynamic_comments").get("content").getAsString()));
    }

    /**
     * Returns the final row of a backend table as a JSON object; on an empty table rows.get(-1)
     * throws, so callers use it only after a row has been written.
     */
    static com.google.gson.JsonObject last(Actions backend, String table) {
        com.google.gson.JsonArray rows = backend.rows(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /**
     * Launches the detail screen for one post id with list_id 0 and blocks until its isLoaded flag
     * is set, so callers can read its views at once.
     */
    static NewDynamicDetailsActivity detail(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDynamicDetailsActivity.class).putExtra("id", id).putExtra("list_id", 0);
        final NewDynamicDetailsActivity detail = TestApp.launch(intent);
        TestApp.waitFor(() -> detail.isLoaded);
        return detail;
    }

    /** A tab's screen, started inside the detail as its TabHost starts it (Robolectric's TabHost starts none). */
    static <T extends Activity> T tab(NewDynamicDetailsActivity detail, Class<T> cls) {
        // The tab gets its own intent carrying the detail's id extra, so it shows the same post as
        // the detail.
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(detail, cls).putExtra("id", detail.getIntent().getStringExtra("id")));
        // The parent is set before setup, so the tab is created already attached to the detail.
        shadowOf(c.get()).setParent(detail);
        // setup() drives the lifecycle through create, start and resume and then returns the live
        // activity.
        return c.setup().get();
    }

    static void popup(int button) throws Exception {
        // Waits for the application's latest popup window and then clicks the view with the given
        // id inside its content; the tests use btn1 and btn2.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
    }

    /** The more-menu's last button: report on another's post, delete on one's own. */
    static String more(NewDynamicDetailsActivity detail) {
        // The right title button opens the more-menu, and the latest dialog shown is taken to be
        // that menu.
        detail.findViewById(R.id.right_btn).performClick();
        android.widget.Button button = (android.widget.Button) ShadowDialog.getLatestDialog().findViewById(R.id.delete_dynamic_button);
        button.performClick();
        // The label is read after the click, so callers learn which action the button took.
        return button.getText().toString();
    }

    @Test
    public void detailTabsPraiseDeleteACommentReportAndDeleteOwnPost() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        // Post 3 belongs to another user, so its menu reports; post 2, opened later, is the user's
        // own, so its menu deletes.
        NewDynamicDetailsActivity detail = detail("3");
        assertTrue(TestApp.texts(detail.getWindow().getDecorView()).contains("这本书值得一读"));
        final PraiseActivity none = tab(detail, PraiseActivity.class);
        // Before any praise, the praise tab shows its empty-state text.
        TestApp.waitFor(() -> TestApp.texts(none.getWindow().getDecorView()).contains("暂无点赞"));
        detail.findViewById(R.id.dynamic_praise_linearlayout).performClick();
        // After the click, the detail's own praise counter must read 1.
        TestApp.waitFor(() -> "1".equals(((android.widget.TextView) detail.findViewById(R.id.dynamic_praise_textview)).getText().toString()));
        // New tab instances are built after the praise, so their lists load the updated post: one
        // comment and one praise.
        final ListView comments = (ListView) tab(detail, ReviewActivity.class).findViewById(R.id.dynamic_reciew_listview);
        final ListView praises = (ListView) tab(detail, PraiseActivity.class).findViewById(R.id.dynamic_praise_listview);
        TestApp.waitFor(() -> comments.getAdapter().getCount() == 1 && praises.getAdapter().getCount() == 1);
        assertEquals("[张三]", Nv.row(praises, 0).toString());
        // Both tab labels of the tab host show 1.
        assertEquals("[1, 1]", TestApp.texts(detail.findViewById(android.R.id.tabhost)).toString());
        // A long click on the only comment opens a popup whose btn2 deletes it; the list empties,
        // and the backend no longer holds that comment's text.
        comments.getAdapter().getView(0, null, comments).performLongClick();
        popup(R.id.btn2);
        TestApp.waitFor(() -> comments.getAdapter().getCount() == 0);
        assertTrue(backend.rows("dynamic_comments").toString().indexOf("好书") < 0);

        // Reporting asks for confirmation through btn1 of a popup and ends with a success toast.
        assertEquals("举报", more(detail));
        popup(R.id.btn1);
        TestApp.waitFor(() -> "举报成功,我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        // The report is stored with relevant_id equal to the post id, 3.
        assertEquals("3", last(backend, "reports").get("relevant_id").getAsString());

        final NewDynamicDetailsActivity own = detail("2");
        assertEquals("删除动态", more(own));
        // Deleting one's own post finishes the detail screen, and the post's text disappears from
        // the dynamics table.
        TestApp.waitFor(() -> own.isFinishing());
        assertTrue(backend.rows("dynamics").toString().indexOf("周末去听了讲座") < 0);
    }

    @Test
    public void aNewPostWithAPictureHeadsTheFeed() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        // A 40x30 PNG is written to the cache dir, so the picker result below points at a real
        // file.
        java.io.File pic = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        DynamicFragment feed = DynamicFragment.newInstance();
        Nv.host(feed);
        // The feed's right button starts the compose screen, which TestApp.next() takes from the
        // started-activity queue.
        feed.getView().findViewById(R.id.right_btn).performClick();
        final AddDynamicActivity add = TestApp.next();
        android.widget.GridView grid = (android.widget.GridView) add.findViewById(R.id.new_dynamic_picture_gridview);
        // Clicking the grid's first cell opens a dialog; its item 0 starts another activity, whose
        // result is delivered by hand below.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        java.util.ArrayList<String> chosen = new java.util.ArrayList<String>();
        chosen.add(pic.getPath());
        // The result carries the chosen path in the dataList extra under request code 111 and is
        // paired with the intent the screen just started.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 111, new Intent().putStringArrayListExtra("dataList", chosen));
        // With one picture chosen, the grid shows two cells.
        assertEquals(2, grid.getAdapter().getCount());
        ((EditText) add.findViewById(R.id.new_dynamic_edittext)).setText("春游");
        add.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> add.isFinishing());
        // The new dynamics row stores exactly one image.
        assertEquals(1, last(backend, "dynamics").getAsJsonArray("images").size());
        final ListView list = (ListView) feed.getView().findViewById(R.id.dynamic_listView);
        // getHeaderViewsCount skips the header rows, so this index is the first post row, and the
        // new post must appear there.
        TestApp.waitFor(() -> Nv.row(list, list.getHeaderViewsCount()).contains("春游"));
    }

    @Test
    public void aNoticeOfThePostShowsInTheFeedAndItsList() throws Exception {
        TestApp.backend();
        Nv.login("1001", "张三");
        // The service is created and started before the message is delivered.
        Robolectric.buildService(CService.class).create().startCommand(0, 1);
        com.tencent.TIMCustomElem elem = new com.tencent.TIMCustomElem();
        // The element's payload sits in a private data field, so reflection writes the JSON notice
        // into it as UTF-8 bytes.
        java.lang.reflect.Field data = com.tencent.TIMCustomElem.class.getDeclaredField("data");
        data.setAccessible(true);
        data.set(elem, "{\"type\":\"3\",\"dynamicMsg\":{\"type\":\"2\",\"content\":\"说得好\",\"name\":\"李四\",\"time\":\"1797000000\",\"imageUrl\":\"\",\"text\":\"今天的课很有收获\",\"userIcon\":\"http://api.example/media/lisi.png\"}}".getBytes("UTF-8"));
        com.tencent.TIMMessage msg = new com.tencent.TIMMessage();
        msg.addElement(elem);
        // receive is private as well; invoking it on the manager singleton hands the message in as
        // if sent by user 1002.
        java.lang.reflect.Method receive = com.tencent.TIMManager.class.getDeclaredMethod("receive", com.tencent.TIMMessage.class, String.class, String.class);
        receive.setAccessible(true);
        receive.invoke(com.tencent.TIMManager.getInstance(), msg, "1002", null);
        final ChatDao dao = new ChatDao();
        dao.init(RuntimeEnvironment.getApplication());
        // The notice must be counted as unread for user 1001 in the chat database before the feed
        // is opened.
        TestApp.waitFor(() -> dao.getDynamicUnreadCount("1001") == 1);
        DynamicFragment feed = DynamicFragment.newInstance();
        Nv.host(feed);
        ListView list = (ListView) feed.getView().findViewById(R.id.dynamic_listView);
        // Row 1 of the feed is the notice row showing the unread count, and the latest message
        // icon is the userIcon from the payload.
        assertEquals("[1条新消息]", Nv.row(list, 1).toString());
        assertEquals("http://api.example/media/lisi.png", com.lanlelia.nvchuang.utils.MyApplication.getLatestMsgIcon());
        // Opening that row starts the notice list, which shows the sender, the comment and the
        // post text, and afterwards no unread notices remain.
        list.getAdapter().getView(1, null, list).performClick();
        DynamicNewMsgListActivity notices = TestApp.next();
        assertTrue(Nv.row((ListView) notices.findViewById(R.id.new_msg_list_lv), 0).containsAll(java.util.Arrays.asList("李四", "说得好", "今天的课很有收获")));
        assertEquals(0, dao.getDynamicUnreadCount("1001"));
    }
}
