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
import com.lanlelia.nvchuang.contact.GlobalClassmatesActivity;
import com.lanlelia.nvchuang.contact.GlobalContactActivity;
import com.lanlelia.nvchuang.contact.MyClassesActivity;
import com.lanlelia.nvchuang.contact.SearchActivity;
import com.lanlelia.nvchuang.main.ApplyClassActivity;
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
        TestApp.waitFor(() -> {
            Shadows.shadowOf(list).populateItems();
            return TestApp.texts(list).contains(text);
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void schoolsTheirClassesAndClassmatesAndMyClasses() throws Exception {
        StartTest.loginAs("1001");
        Activity schools = TestApp.launch(intent(GlobalContactActivity.class));
        row(schools.getWindow().getDecorView(), R.id.contact_view_lv, "复旦大学");
        row(schools.getWindow().getDecorView(), R.id.contact_view_lv, "北京大学").performClick();
        Activity school = TestApp.launch(next(GlobalClassmatesActivity.class));
        row(school.getWindow().getDecorView(), R.id.contact_view_lv, "赵六");
        school.findViewById(R.id.class_rl).performClick();
        Activity types = TestApp.launch(next(ClassesTypeActivity.class));
        TestApp.waitFor(() -> TestApp.texts(types.findViewById(android.R.id.tabcontent)).contains("EMBA 2019级2班"));
        View classes = types.findViewById(android.R.id.tabcontent);
        ListView list = (ListView) ((android.view.ViewGroup) classes).getChildAt(0);
        Shadows.shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        Activity mates = TestApp.launch(next(ClassmatesActivity.class));
        assertEquals("MBA 2018级1班", ((TextView) mates.findViewById(R.id.middle_tv)).getText().toString());
        TestApp.waitFor(() -> TestApp.texts(mates.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("张三", "李四", "王五")));
        assertTrue(!TestApp.texts(mates.getWindow().getDecorView()).contains("赵六"));
        Activity mine = TestApp.launch(intent(MyClassesActivity.class));
        row(mine.getWindow().getDecorView(), R.id.yun_classes_lv, "MBA 2018级1班");
    }

    @Test
    public void applyingToAClassOfMySchoolIsRecordedOnceAndTheClassFeedbackNeedsText() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        Activity apply = TestApp.launch(intent(ApplyClassActivity.class));
        View emba = row(apply.getWindow().getDecorView(), R.id.apply_class_tip_lv, "申请加入");
        assertTrue(TestApp.texts(emba).get(0).startsWith("EMBA 2019级2班"));
        ((android.view.ViewGroup) emba).getChildAt(1).performClick();
        TestApp.waitFor(apply::isFinishing);
        assertTrue(backend.rows("class_members").toString().contains("{\"class_id\":\"12\",\"user_id\":\"1001\",\"status\":\"0\"}"));
        assertEquals("您已申请，请等待审核", backend.handle("applyJoinClass", req("current_uid", "1001", "class_id", "12")).get("msg").getAsString());
        assertEquals(0, backend.handle("getToBeAddClassList", req("current_uid", "1001")).getAsJsonObject("data").getAsJsonArray("classes").size());
        Activity feedback = TestApp.launch(intent(ClassInfoFeedBackActivity.class));
        feedback.findViewById(R.id.class_info_feed_back_submit_btn).performClick();
        assertEquals("您还没有填写班级名称", ((TextView) feedback.findViewById(R.id.class_info_feed_back_tip_tv)).getText().toString());
        type(feedback, R.id.class_info_feed_back_name_et, "北大 MBA 2018级3班");
        feedback.findViewById(R.id.class_info_feed_back_submit_btn).performClick();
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
}
