/*
 * Drives publishing and editing of activities and articles from the My activities screen against
 * the test backend, checking each step both on screen and in the backend's articles rows. The
 * helpers chain screens by hand: a click starts a screen, TestApp.next() takes it, and where the
 * caller needs its result, receiveResult hands the child's result code and intent back with the
 * request peeked before next(). rowOf and click find lists' rows and views by visible text, so the
 * tests work with titles such as 新年读书会 rather than positions. writeBody returns a 40x30 PNG as the
 * device picker's answer, so published bodies carry an img tag.
 */
package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlelia.nvchuang.activity.ApplySetActivity;
import com.lanlelia.nvchuang.activity.DeliverSuccessActivity;
import com.lanlelia.nvchuang.activity.EditActivityActivity;
import com.lanlelia.nvchuang.activity.EditArticleActivity;
import com.lanlelia.nvchuang.activity.MyActivitiesActivity;
import com.lanlelia.nvchuang.activity.MyCommunitiesActivity;
import com.lanlelia.nvchuang.activity.NewActivityDetailActivity;
import com.lanlelia.nvchuang.activity.NewArticleDetailActivity;
import com.lanlelia.nvchuang.me.ModifyInfoActivity;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class PublishingTest {

    /** The position of the row showing title, or -1. */
    static int rowOf(ListView list, String title) {
        // Builds each row through Nv.row and returns the first index whose texts contain title; a
        // list without an adapter counts as empty and gives -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (Nv.row(list, i).contains(title)) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the first view under root showing text (or the row around it that takes the click). */
    static boolean click(View root, String text) {
        // Only an exact text match counts. From the match the walk climbs the parents to the first
        // view with a click listener, since the label itself may have none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    // Returns performClick's result. If no ancestor has a listener, the search
                    // goes on into the children and may end false.
                    return v.performClick();
                }
            }
        }
        // Depth-first over the children, stopping at the first click that succeeds, so at most one
        // view is clicked.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Signs 1001 in, grants the storage permission my activities ask for, and gives the intent of that screen. */
    static Intent mine() {
        Nv.login("1001", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        return new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class);
    }

    static NewMainCommunityActivity community(Actions backend) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opens community 1 with "1" under joinExtraKey and the model that CommunityTest.community
        // builds for member 1001.
        Intent home = new Intent(app, NewMainCommunityActivity.class).putExtra(NewMainCommunityActivity.joinExtraKey, "1");
        return TestApp.launch(home.putExtra(NewMainCommunityActivity.modelExtraKey, CommunityTest.community(backend, "1", "1001")));
    }

    /** Confirms the open time picker. */
    static void pickTime(final FragmentActivity a) throws Exception {
        // The time picker is a DialogFragment tagged all. The helper waits for it, presses 确认 in
        // its dialog, then waits until it is gone, so a second call cannot find the old one.
        TestApp.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("all") != null);
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("all")).getDialog().getWindow().getDecorView(), "确认");
        TestApp.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("all") == null);
    }

    /** Adds a sign-up item through the value screen the form opens. */
    static void addItem(ApplySetActivity form, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        form.findViewById(R.id.activity_apply_set_add_btn).performClick();
        // Peeked before next() takes it, so the same request can be handed back to form with the
        // result.
        Intent request = shadowOf(app).peekNextStartedActivity();
        ModifyInfoActivity info = TestApp.next();
        ((EditText) info.findViewById(R.id.modify_info_value_et)).setText(name);
        info.findViewById(R.id.right_text_btn).performClick();
        // Delivers the value screen's result code and intent to form as though it had returned,
        // which is how the new item reaches the form.
        shadowOf(form).receiveResult(request, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
    }

    /** Types a body and puts a picture chosen in the device's picker into the rich text editor in form. */
    static void writeBody(Activity screen, View form, String body) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same 40x30 PNG shape as in the picture tests, written as cover.png in the cache.
        File pic = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        EditText editor = (EditText) form.findViewById(R.id.rtEditText_1);
        editor.setText(body);
        // The cursor goes to the end, so the picture lands after the body text; the content checks
        // look for the body followed directly by the img tag.
        editor.setSelection(body.length());
        // 图 is the picture button on the editor's toolbar; pressing it must start an
        // ACTION_GET_CONTENT request, which is answered with the PNG's file uri.
        click(form.findViewById(R.id.rte_toolbar), "图");
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result goes to screen, the activity, even when the editor sits inside one of its
        // fragments.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
    }

    @Test
    public void openOneOfMineAndChangeItsContent() throws Exception {
        final Actions backend = TestApp.backend();
        final ListView list = (ListView) TestApp.launch(mine()).findViewById(R.id.my_activities_lv);
        TestApp.waitFor(() -> rowOf(list, "新年读书会") >= 0);
        list.getAdapter().getView(rowOf(list, "新年读书会"), null, list).performClick();
        // Lets the click's queued work run before the started detail screen is taken.
        TestApp.waitFor(() -> true);
        final NewActivityDetailActivity detail = TestApp.next();
        // The tab strip shows three titles, but only two fragments are waited for; the first is
        // read as 管理 and the second as 修改.
        TestApp.waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals("[管理, 修改, 报名]", TestApp.texts(detail.findViewById(R.id.activity_sliding_tab)).toString());
        View manage = detail.getSupportFragmentManager().getFragments().get(0).getView();
        final View modify = detail.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("北京市海淀区", ((EditText) manage.findViewById(R.id.activity_place_et)).getText().toString());
        // The body arrives after the fragment is shown, so it is waited for; trim drops the
        // whitespace around the rich text.
        TestApp.waitFor(() -> "一起读书".equals(((EditText) modify.findViewById(R.id.rtEditText_1)).getText().toString().trim()));

        writeBody(detail, modify, "改在周六下午");
        // Saves from the 修改 page; the detail screen finishing marks the save as done.
        modify.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> detail.isFinishing());
        JsonObject a = backend.rows("articles").get(0).getAsJsonObject();
        // Row 0 is this activity. Its content must hold the new text followed directly by an img
        // tag whose src is the stored imgurl, and its title stays unchanged.
        assertTrue(a.get("content").getAsString().contains("改在周六下午<img src=\"" + a.get("imgurl").getAsString() + "\">"));
        assertEquals("新年读书会", a.get("title").getAsString());
    }

    @Test
    public void publishAnActivityWithCoverAndSignUpForm() throws Exception {
        final Actions backend = TestApp.backend();
        final Application app = RuntimeEnvironment.getApplication();
        // Built through a controller, unlike the other screens, so it can be paused and resumed
        // after publishing to show the new row.
        ActivityController<MyActivitiesActivity> mine = Robolectric.buildActivity(MyActivitiesActivity.class, mine()).setup();
        mine.get().findViewById(R.id.my_activities_publish_activity_btn).performClick();
        EditActivityActivity edit = TestApp.next();
        ((EditText) edit.findViewById(R.id.activity_title_et)).setText("读书沙龙");
        // Start and end time each open the time picker, and each is confirmed as offered.
        edit.findViewById(R.id.activity_start_time_tv).performClick();
        pickTime(edit);
        edit.findViewById(R.id.activity_end_time_tv).performClick();
        pickTime(edit);
        ((EditText) edit.findViewById(R.id.activity_place_et)).setText("上海市徐汇区");
        ((Switch) edit.findViewById(R.id.nv_edit_activity_switch)).setChecked(true);
        writeBody(edit, edit.getWindow().getDecorView(), "欢迎参加");
        edit.findViewById(R.id.activity_apply_set_ll).performClick();
        // Peeked before next() takes the form, so the request can be used to hand the form's
        // result back to edit.
        Intent toForm = shadowOf(app).peekNextStartedActivity();
        ApplySetActivity form = TestApp.next();
        addItem(form, "公司");
        form.findViewById(R.id.right_text_btn).performClick();
        // Hands the form's result back to the edit screen; this step carries the 公司 item into the
        // published activity.
        shadowOf(edit).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // Counts the rows before publishing, so the new activity is read at index before.
        final int before = backend.rows("articles").size();
        edit.findViewById(R.id.right_text_btn).performClick();
        // Waits both for the stored row and for the success screen being started.
        TestApp.waitFor(() -> backend.rows("articles").size() > before && shadowOf(app).peekNextStartedActivity() != null);
        DeliverSuccessActivity done = TestApp.next();
        assertTrue(TestApp.texts(done.getWindow().getDecorView()).contains("发布成功"));
        JsonObject a = backend.rows("articles").get(before).getAsJsonObject();
        assertTrue(a.get("imgurl").getAsString().startsWith("http://img.example/img"));
        assertTrue(a.get("content").getAsString().contains(a.get("imgurl").getAsString()));
        // The sign-up item added on the form is stored as the first entry of froms, under
        // input_name.
        assertEquals("公司", a.getAsJsonArray("froms").get(0).getAsJsonObject().get("input_name").getAsString());
        mine.pause().resume();
        final ListView list = (ListView) mine.get().findViewById(R.id.my_activities_lv);
        TestApp.waitFor(() -> rowOf(list, "读书沙龙") >= 0);
    }

    @Test
    public void publishAnArticleAndShareItIntoACommunity() throws Exception {
        final Actions backend = TestApp.backend();
        final Application app = RuntimeEnvironment.getApplication();
        TestApp.launch(mine()).findViewById(R.id.my_activities_publish_article_btn).performClick();
        EditArticleActivity edit = TestApp.next();
        ((EditText) edit.findViewById(R.id.activity_title_et)).setText("创业手记");
        ((Switch) edit.findViewById(R.id.nv_edit_article_switch)).setChecked(true);
        writeBody(edit, edit.getWindow().getDecorView(), "第一年的收获");
        edit.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        final DeliverSuccessActivity done = TestApp.next();
        // The share-to-community entry is waited on until visible before it is tapped.
        TestApp.waitFor(() -> done.findViewById(R.id.deliver_success_community_rl).getVisibility() == View.VISIBLE);
        done.findViewById(R.id.deliver_success_community_rl).performClick();
        final MyCommunitiesActivity communities = TestApp.next();
        ListView list = (ListView) communities.findViewById(R.id.my_communities_lv);
        // Row 0 of the communities list reads 蓝乐校友会 and nothing else.
        assertEquals("[蓝乐校友会]", Nv.row(list, 0).toString());
        // performItemClick with the built row view goes to the list's item listener; the screen
        // finishing marks the share as made.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestApp.waitFor(() -> communities.isFinishing());
        final NewMainCommunityActivity community = community(backend);
        // Community 1's first topic is the shared article, and its type is 2.
        TestApp.waitFor(() -> !community.topics.isEmpty() && "创业手记".equals(community.topics.get(0).getTitle()));
        assertEquals("2", community.topics.get(0).getType());

        final ListView mine = (ListView) TestApp.launch(mine()).findViewById(R.id.my_activities_lv);
        TestApp.waitFor(() -> rowOf(mine, "创业手记") >= 0);
        mine.getAdapter().getView(rowOf(mine, "创业手记"), null, mine).performClick();
        TestApp.waitFor(() -> true);
        final NewArticleDetailActivity detail = TestApp.next();
        TestApp.waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 2);
        View manage = detail.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("创业手记", ((EditText) manage.findViewById(R.id.activity_title_et)).getText().toString());
        // the editor gets the body once its picture is cached; a later message would land in the next test
        TestApp.waitFor(() -> ((EditText) manage.findViewById(R.id.rtEditText_1)).getText().toString().contains("第一年的收获"));
    }

    @Test
    public void editThePublishedSignUpForm() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        JsonObject req = new JsonObject();
        req.addProperty("id", "1");
        // Article 1's details come from the backend's ArticleTailsV2 action, parsed into the model
        // the form edits.
        ActivityDetailModel model = new com.google.gson.Gson().fromJson(backend.handle("ArticleTailsV2", req).get("data"), ActivityDetailModel.class);
        // 10911 goes under EXTRA_KEY as given. With IS_EDIT_KEY set to EDIT_FLAG_TRUE, the form
        // starts from the stored items 姓名 and 电话.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplySetActivity.class).putExtra(ApplySetActivity.MODEL_KEY, model).putExtra(ApplySetActivity.EXTRA_KEY, 10911);
        final ApplySetActivity form = TestApp.launch(intent.putExtra(ApplySetActivity.IS_EDIT_KEY, ApplySetActivity.EDIT_FLAG_TRUE));
        ViewGroup items = (ViewGroup) form.findViewById(R.id.activity_apply_set_add_ll);
        assertEquals("[姓名, 电话]", TestApp.texts(items).toString());
        // Deletes the second item, 电话, once the dialog's 确定 confirms it.
        items.getChildAt(1).findViewById(R.id.activity_apply_set_item_del_btn).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        addItem(form, "公司");
        assertEquals("[姓名, 公司]", TestApp.texts(items).toString());
        form.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> form.isFinishing());
        // The stored froms keep 姓名 with id 1 and hold 公司 with id 2, both with status 0, and 电话 is
        // gone.
        assertEquals("[{\"id\":\"1\",\"input_name\":\"姓名\",\"status\":\"0\"},{\"id\":\"2\",\"input_name\":\"公司\",\"status\":\"0\"}]",
                backend.rows("articles").get(0).getAsJsonObject().get("froms").toString());
    }

    @Test
    public void communityActivitiesListAndDeleteOneOfMine() throws Exception {
        final Actions backend = TestApp.backend();
        final NewMainCommunityActivity community = community(backend);
        // Row 1 of the community's topic list holds the 活动 entry. click is retried inside the wait
        // until the adapter exists and the click lands.
        TestApp.waitFor(() -> community.topicListView.getAdapter() != null
                && click(community.topicListView.getAdapter().getView(1, null, community.topicListView), "活动"));
        final ActivitiesActivity activities = TestApp.next();
        final ListView list = (ListView) activities.findViewById(R.id.activities_lv);
        // The activities list shows both activities and leaves out 管理随笔, which appears in the
        // article feed.
        TestApp.waitFor(() -> rowOf(list, "春季徒步") >= 0 && rowOf(list, "新年读书会") >= 0 && rowOf(list, "管理随笔") < 0);

        final ListView rows = (ListView) TestApp.launch(mine()).findViewById(R.id.my_activities_lv);
        TestApp.waitFor(() -> rowOf(rows, "春季徒步") >= 0);
        // A long press on a row of mine opens a dialog to delete it.
        rows.getAdapter().getView(rowOf(rows, "春季徒步"), null, rows).performLongClick();
        // click gives false until the dialog's 确定 can be found, so the wait retries it.
        TestApp.waitFor(() -> click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestApp.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rowOf(rows, "春季徒步") < 0);
        // No stored article row mentions 春季徒步 any longer.
        assertTrue(!backend.rows("articles").toString().contains("春季徒步"));
        // onRefresh reloads the community's activities list, which must then drop the deleted
        // activity too.
        activities.onRefresh();
        TestApp.waitFor(() -> rowOf(list, "新年读书会") >= 0 && rowOf(list, "春季徒步") < 0);
    }
}
