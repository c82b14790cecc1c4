/*
 * Drives the contact screens under Robolectric against the request handler from TestApp.backend(),
 * whose tables the tests read and sometimes edit directly. Each test logs in as user 1001 and
 * opens screens either with StartTest.intent or by following the app's own navigation with next
 * and started. It waits for list rows through row, then checks what is shown and what was written.
 * Tests that apply to class 12 call notApplied first, so an earlier pending row cannot change the
 * button offered or the handler's reply.
 */
package com.lanlelia.nvchuang.account;

import static com.lanlelia.nvchuang.account.LoginHubTest.req;
import static com.lanlelia.nvchuang.account.LoginHubTest.type;
import static com.lanlelia.nvchuang.account.StartTest.intent;
import static com.lanlelia.nvchuang.account.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.contact.ClassesTypeActivity;
import com.lanlelia.nvchuang.contact.ClassmatesActivity;
import com.lanlelia.nvchuang.contact.CommonFriendsActivity;
import com.lanlelia.nvchuang.contact.CommunityClassesActivity;
import com.lanlelia.nvchuang.contact.CommunityClassmatesActivity;
import com.lanlelia.nvchuang.contact.GlobalClassmatesActivity;
import com.lanlelia.nvchuang.contact.GlobalContactActivity;
import com.lanlelia.nvchuang.contact.MyClassesActivity;
import com.lanlelia.nvchuang.contact.SearchActivity;
import com.lanlelia.nvchuang.main.AddPersonInfoTipActivity;
import com.lanlelia.nvchuang.main.ApplyClassActivity;
import com.lanlelia.nvchuang.main.OldMainTabActivity;
import com.lanlelia.nvchuang.set.ClassInfoFeedBackActivity;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The rows of a list once it shows the text, laid out as a user sees them. */
    static View row(View root, int listId, String text) throws Exception {
        ListView list = root.findViewById(listId);
        // Each poll calls populateItems so the list creates child views for whatever the adapter
        // holds by then; the wait ends once the list shows the text anywhere.
        TestApp.waitFor(() -> {
            Shadows.shadowOf(list).populateItems();
            return TestApp.texts(list).contains(text);
        });
        // Returns the first child whose texts include the target, so when several rows match, the
        // topmost created one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails with the searched text as the message when no single child holds it.
        throw new AssertionError(text);
    }

    /** Tests that apply to class 12 start with no application pending (the stand-in lives as long as the run). */
    static void notApplied() throws Exception {
        // Removing through the iterator shrinks the JSON array returned by MeTest.db() in place.
        // Every row with status "0" goes, whatever class or user it belongs to.
        java.util.Iterator<com.google.gson.JsonElement> rows = MeTest.db().getAsJsonArray("class_members").iterator();
        while (rows.hasNext()) {
            if ("0".equals(rows.next().getAsJsonObject().get("status").getAsString())) {
                rows.remove();
            }
        }
    }

    @Test
    public void myClassesThenSchoolsTheirClassesAndClassmatesInviteToMyClassAndApplyToAnother() throws Exception {
        Actions backend = TestApp.backend();
        notApplied();
        StartTest.loginAs("1001");
        Activity mine = TestApp.launch(intent(MyClassesActivity.class));
        row(mine.getWindow().getDecorView(), R.id.yun_classes_lv, "MBA 2018级1班");
        Activity schools = TestApp.launch(intent(GlobalContactActivity.class));
        row(schools.getWindow().getDecorView(), R.id.contact_view_lv, "复旦大学");
        row(schools.getWindow().getDecorView(), R.id.contact_view_lv, "北京大学").performClick();
        Activity school = TestApp.launch(next(GlobalClassmatesActivity.class));
        row(school.getWindow().getDecorView(), R.id.contact_view_lv, "赵六");
        school.findViewById(R.id.class_rl).performClick();
        Activity types = TestApp.launch(next(ClassesTypeActivity.class));
        // The class list is the first child of the tab content and has no id to look up, so it is
        // taken by position.
        TestApp.waitFor(() -> TestApp.texts(types.findViewById(android.R.id.tabcontent)).contains("EMBA 2019级2班"));
        View classes = types.findViewById(android.R.id.tabcontent);
        ListView list = (ListView) ((android.view.ViewGroup) classes).getChildAt(0);
        // Populated once without waiting, since the wait above has already seen the class names.
        Shadows.shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        Activity mates = TestApp.launch(next(ClassmatesActivity.class));
        assertEquals("MBA 2018级1班", ((TextView) mates.findViewById(R.id.middle_tv)).getText().toString());
        TestApp.waitFor(() -> TestApp.texts(mates.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("张三", "李四", "王五")));
        // A person listed on the school screen must be missing here, showing that the list is
        // limited to this class.
        assertTrue(!TestApp.texts(mates.getWindow().getDecorView()).contains("赵六"));
        TextView action = mates.findViewById(R.id.right_text_btn);
        assertEquals("添加同学", action.getText().toString());
        action.performClick();
        // The dialog button used here ends in an SMS intent, read back as the application's next
        // started activity with the invitation in sms_body.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_circle_dynamic_button).performClick();
        Intent sms = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("张三邀请您加入北京大学光华管理学院2018级MBA 2018级1班通讯录", sms.getStringExtra("sms_body"));

        // The list from the class-types screen is used again; its second row opens a class 1001 is
        // not in, so its button offers to apply.
        list.getChildAt(1).performClick();
        Activity other = TestApp.launch(next(ClassmatesActivity.class));
        TextView apply = other.findViewById(R.id.right_text_btn);
        assertEquals("申请加入", apply.getText().toString());
        apply.performClick();
        LoginHubTest.waitForToast("申请已提交，请等待审核");
        // The disabled button and the pending row together show that the apply went through,
        // beyond the toast alone.
        assertTrue(!apply.isEnabled() && backend.rows("class_members").toString().contains("{\"class_id\":\"12\",\"user_id\":\"1001\",\"status\":\"0\"}"));
        // With these extras the screen shows neither the invite nor the apply button.
        Intent elsewhere = intent(ClassmatesActivity.class).putExtra("school_id", "3").putExtra("class_id", "31").putExtra("is_has", "0");
        assertEquals(View.GONE, TestApp.launch(elsewhere).findViewById(R.id.right_text_btn).getVisibility());
    }

    @Test
    public void applyingToAClassOfMySchoolIsRecordedOnceAndTheClassFeedbackNeedsText() throws Exception {
        Actions backend = TestApp.backend();
        notApplied();
        StartTest.loginAs("1001");
        Activity apply = TestApp.launch(intent(ApplyClassActivity.class));
        View emba = row(apply.getWindow().getDecorView(), R.id.apply_class_tip_lv, "申请加入");
        // The row's first text starts with the class name, and its second child is the apply
        // button.
        assertTrue(TestApp.texts(emba).get(0).startsWith("EMBA 2019级2班"));
        ((android.view.ViewGroup) emba).getChildAt(1).performClick();
        // Applying finishes the activity; the table is checked only after that.
        TestApp.waitFor(apply::isFinishing);
        assertTrue(backend.rows("class_members").toString().contains("{\"class_id\":\"12\",\"user_id\":\"1001\",\"status\":\"0\"}"));
        // Calls the handler directly, without the UI, to check the reply to a second application
        // for the same class.
        assertEquals("您已申请，请等待审核", backend.handle("applyJoinClass", req("current_uid", "1001", "class_id", "12")).get("msg").getAsString());
        // An empty list means class 12 was the only class offered and is no longer offered once
        // applied to.
        assertEquals(0, backend.handle("getToBeAddClassList", req("current_uid", "1001")).getAsJsonObject("data").getAsJsonArray("classes").size());
        Activity feedback = TestApp.launch(intent(ClassInfoFeedBackActivity.class));
        feedback.findViewById(R.id.class_info_feed_back_submit_btn).performClick();
        assertEquals("您还没有填写班级名称", ((TextView) feedback.findViewById(R.id.class_info_feed_back_tip_tv)).getText().toString());
        type(feedback, R.id.class_info_feed_back_name_et, "北大 MBA 2018级3班");
        feedback.findViewById(R.id.class_info_feed_back_submit_btn).performClick();
        // The submit completes asynchronously, so the test waits for the row rather than asserting
        // at once.
        TestApp.waitFor(() -> backend.rows("class_feedback").size() == 1);
    }

    @Test
    public void searchFindsPeopleAndCommonFriendsAreListed() throws Exception {
        StartTest.loginAs("1001");
        Activity search = TestApp.launch(intent(SearchActivity.class));
        type(search, R.id.search_view_input_et, "远航");
        row(search.getWindow().getDecorView(), R.id.search_view_lv, "王五");
        Intent friend = intent(CommonFriendsActivity.class).putExtra("friend_id", "2003");
        Activity common = TestApp.launch(friend);
        row(common.getWindow().getDecorView(), R.id.common_friends_lv, "李四");
        List<String> shown = TestApp.texts(common.findViewById(R.id.common_friends_lv));
        assertTrue(shown.contains("王五") && !shown.contains("赵六"));
    }

    @Test
    public void theCommunityAddressBookListsItsClassesAndTheirStudents() throws Exception {
        StartTest.loginAs("1001");
        Activity classes = TestApp.launch(intent(CommunityClassesActivity.class));
        row(classes.getWindow().getDecorView(), R.id.yun_classes_lv, "MBA 2018级1班");
        row(classes.getWindow().getDecorView(), R.id.yun_classes_lv, "EMBA 2019级2班").performClick();
        Activity students = TestApp.launch(next(CommunityClassmatesActivity.class));
        row(students.getWindow().getDecorView(), R.id.contact_view_lv, "赵六");
        assertTrue(!TestApp.texts(students.findViewById(R.id.contact_view_lv)).contains("李四"));
    }

    /** The next screen of that kind the app starts (the tabs start others on the way). */
    static Intent started(Class<?> screen) throws Exception {
        // A one-element array lets the lambda store the result, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        TestApp.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other screens
            // are used up and skipped. A match stored in found[0] is kept even if later polls see
            // other intents.
            Intent i = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            found[0] = i != null && screen.getName().equals(i.getComponent().getClassName()) ? i : found[0];
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theContactsTabAsksForTheMissingAvatarWhichIsUploadedAndSaved() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        Activity tabs = TestApp.launch(intent(OldMainTabActivity.class));
        tabs.findViewById(R.id.main_bar_contact_rl).performClick();
        Activity tip = TestApp.launch(started(AddPersonInfoTipActivity.class));
        // The name field is hidden, so this tip asks only for the avatar.
        assertEquals(View.GONE, tip.findViewById(R.id.add_person_info_tip_name_et).getVisibility());
        tip.findViewById(R.id.right_text_btn).performClick();
        assertEquals("您还没有上传头像", ((TextView) tip.findViewById(R.id.add_person_info_tip_tv)).getText().toString());
        tip.findViewById(R.id.add_person_info_tip_icon_btn).performClick();
        // This dialog button starts the image picker, answered below with a content URI as if an
        // image had been chosen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_dynamic_button).performClick();
        Intent pick = Shadows.shadowOf(tip).getNextStartedActivityForResult().intent;
        // The picked URI makes the screen start a crop activity, answered with a 300x300 bitmap in
        // the data extra.
        Shadows.shadowOf(tip).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        Intent crop = Shadows.shadowOf(tip).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        Shadows.shadowOf(tip).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
        // The upload result has no getter, so it is read from the private field by reflection, and
        // the wait lasts until the field has been set.
        java.lang.reflect.Field uploaded = AddPersonInfoTipActivity.class.getDeclaredField("uploadedIconUrl");
        uploaded.setAccessible(true);
        TestApp.waitFor(() -> !"".equals(uploaded.get(tip)));
        tip.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(tip::isFinishing);
        String icon = backend.rows("users").get(0).getAsJsonObject().get("user_icon").getAsString();
        assertTrue(icon.startsWith("http://images.example/"));
        // substring(22) drops the prefix asserted on the line above. The rest of the URL names the
        // uploaded file, which must exist under the temp directory.
        assertTrue(new java.io.File(System.getProperty("java.io.tmpdir"), "qiniu/example-bucket/" + icon.substring(22)).isFile());
        assertEquals(icon, com.lanlelia.nvchuang.utils.MyApplication.getAvatarUrl());
    }

    @Test
    public void aClassesChangedNoticeOnTheContactsTabOffersTheClassesOfMySchoolsToJoin() throws Exception {
        Actions backend = TestApp.backend();
        notApplied();
        StartTest.loginAs("1001");
        Activity tabs = TestApp.launch(intent(OldMainTabActivity.class));
        tabs.findViewById(R.id.main_bar_contact_rl).performClick();
        // Runs the work posted by the tab click before the broadcast is sent.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        tabs.sendBroadcast(new Intent(com.lanlelia.nvchuang.utils.MyApplication.actionClassesChanged));
        Activity tip = TestApp.launch(started(com.lanlelia.nvchuang.main.AddClassTipActivity.class));
        assertEquals("北京大学", ((TextView) tip.findViewById(R.id.add_class_tip_header_schools_tv)).getText().toString());
        View emba = row(tip.getWindow().getDecorView(), R.id.add_class_tip_lv, "申请加入");
        // The first text is the whole row title, its fields joined by two spaces.
        assertEquals("EMBA 2019级2班  周老师  2", TestApp.texts(emba).get(0));
        ((android.view.ViewGroup) emba).getChildAt(1).performClick();
        LoginHubTest.waitForToast("申请成功");
        assertTrue(tip.isFinishing() && backend.rows("class_members").toString().contains("{\"class_id\":\"12\",\"user_id\":\"1001\",\"status\":\"0\"}"));
    }
}
