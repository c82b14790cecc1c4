/*
 * Robolectric tests for two rules of the course screens, run against the test backend's shared
 * data through PlayerTest.db(). restore runs both before and after every test, so each test starts
 * and ends with no memberships, no exam results and the first course's title put back. member
 * seeds one membership row for user 1001. tapExam opens the main screen and taps the exam row.
 * dialogText reads whatever alert dialog was shown last, so the tests can check the gate's answer.
 */
package com.lanlelia.yingchuang.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.OnlineTestActivity;
import com.lanlelia.yingchuang.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the course screens rest on: the exam's level gate, and replies whose text holds '<'. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    @After
    public void restore() throws Exception {
        PlayerTest.db().remove("memberships");
        PlayerTest.db().remove("exam_results");
        // Puts back the title that titlesWithAngleBracketsStillList overwrites.
        PlayerTest.db().getAsJsonArray("courses").get(0).getAsJsonObject().addProperty("title", "营销的本质");
    }

    /**
     * The past value is passed through unchanged; the exam test uses "1" for an expired member and
     * "0" for a current one.
     */
    static void member(String type, String past) throws Exception {
        JsonArray rows = new JsonArray();
        rows.add(PlayerTest.req("user_id", "1001", "type", type, "past", past));
        PlayerTest.db().add("memberships", rows);
    }

    /** Taps the exam row of the EMBA tab's first level once the membership settings have arrived. */
    static MainActivity tapExam(String setting) throws Exception {
        MainActivity main = CoursesTest.main(1);
        // A null setting means the row is tapped straight away, as for a visitor with no
        // membership.
        TestApp.waitFor(() -> setting == null || AppSetting.getInstance().getmSP(main).getBoolean(setting, false));
        RecyclerView rv = CoursesTest.list(main.getWindow().getDecorView(), R.id.recyclerView, 3);
        // Of the three rows laid out, the one at child index 2 holds the exam button.
        rv.getChildAt(2).findViewById(R.id.id_take_a_test).performClick();
        return main;
    }

    static String dialogText() {
        Dialog d = ShadowAlertDialog.getLatestDialog();
        // Returns "" when no dialog has been shown, so a contains check fails quietly instead of
        // throwing.
        return d == null ? "" : TestApp.texts(d.getWindow().getDecorView()).toString();
    }

    @Test
    public void examNeedsTheLevelAndExpiredMembersGetTwoTries() throws Exception {
        tapExam(null);
        // With no membership row, the tap only brings up the become-a-member dialog.
        assertTrue(dialogText().contains("成为会员即可参加考试"));

        member("model1", "1");
        // Each Judge call built from this request records one type-1 attempt for course 1 with
        // empty answers. One call is made before the first tap and another before the second.
        JsonObject tries = PlayerTest.req("user_id", "1001", "course_id", "1", "type", "1", "result", "[]");
        TestApp.backend().handle("Judge", tries);
        MainActivity once = tapExam("Femba_overdue");
        TestApp.waitFor(() -> org.robolectric.Shadows.shadowOf(once).peekNextStartedActivity() != null);
        // After one recorded attempt, the exam screen is started with testnum "1".
        assertEquals("1", org.robolectric.Shadows.shadowOf(once).getNextStartedActivity().getStringExtra("testnum"));
        TestApp.backend().handle("Judge", tries);
        tapExam("Femba_overdue");
        // After a second attempt, the expired member gets the two-attempts dialog instead of a new
        // screen.
        TestApp.waitFor(() -> dialogText().contains("您已经参加过两次考试"));

        PlayerTest.db().remove("memberships");
        // The two recorded attempts stay in place, so this checks that a current member (past "0")
        // still reaches OnlineTestActivity despite them.
        member("model1", "0");
        MainActivity main = tapExam("isFirstVip");
        assertEquals(OnlineTestActivity.class.getName(), org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titlesWithAngleBracketsStillList() throws Exception {
        // The stored title now holds '<'. The test passes if the read tab still lists six rows and
        // the last toast is not the cannot-reach-server message.
        PlayerTest.db().getAsJsonArray("courses").get(0).getAsJsonObject().addProperty("title", "营销<新版>");
        MainActivity main = CoursesTest.main(3);
        View tab = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_read)).getView();
        CoursesTest.list(tab, R.id.recyclerView, 6);
        assertTrue(!"连接不到服务器,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
