/*
 * Holds the helpers the other course tests build on, along with the store tests themselves. intent
 * turns alternating key and value strings into string extras, open launches a screen and waits
 * until a given text shows anywhere in its window, and pick taps a row of the menu dialog and runs
 * the main looper so the tap's work is done on return. The tests follow a store flow: the main
 * tab, a course's chapters and which player a chapter starts, then a detail page, the buy menu and
 * its confirm dialog, and the unpaid order it leaves in the backend.
 */
package com.lanlelia.nvchuang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.nv_course.NewNvCourseAudioActivity;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreDetailActivity;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreListActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Actions;

/** Job 1: the course store tab, a course's chapters, its detail and buying it. */
@RunWith(RobolectricTestRunner.class)
public class CourseStoreTest {

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read in pairs, key then value: intent(X, "course_id", "101", "free", "1")
        // puts two extras, and an odd count throws at extras[i + 1] on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static <T extends Activity> T open(Intent intent, String shows) throws Exception {
        T screen = TestApp.launch(intent);
        // The text is looked for in the activity's own window, which is how callers know its data
        // has loaded; text inside a dialog is not found here.
        TestApp.waitFor(() -> TestApp.texts(screen.getWindow().getDecorView()).contains(shows));
        return screen;
    }

    /** Picks an item of the menu the screen shows (the support library's AlertDialog). */
    static void pick(int item) {
        // The latest dialog must be the support library's AlertDialog, or the cast fails.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id are both passed as item; getChildAt only reaches rows already laid out
        // on screen.
        menu.performItemClick(menu.getChildAt(item), item, item);
        // Idling the main looper runs what the click posted, so the next dialog is already there
        // when pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storeChaptersAndAnUnpaidPurchase() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        // Only checks that the main tab loads, shown by the "第12期" text.
        open(intent(MainTabActivity.class), "第12期");

        Activity chapters = open(intent(NvCourseStoreListActivity.class, "course_id", "101", "title", "营销的本质", "free", "1"), "1.第一节");
        assertTrue(TestApp.texts(chapters.getWindow().getDecorView()).contains("2.第二节"));
        // A chapter's kind (type) picks its player: the reading-club course's chapters are audio.
        ListView rows = chapters.findViewById(R.id.nv_course_store_list_listview);
        rows.getChildAt(rows.getHeaderViewsCount()).performClick();
        // The chapter tap is checked by the intent it starts, without launching the audio page;
        // the intent carries chapter id 1011, not course id 101.
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewNvCourseAudioActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("1011", played.getStringExtra(NewNvCourseAudioActivity.COURSE_ID_KEY));

        Activity detail = open(intent(NvCourseStoreDetailActivity.class, "course_id", "201", "title", "战略管理", "free", "0"), "￥ 1980.00");
        detail.findViewById(R.id.nv_course_detail_buy_btn).performClick();
        // Takes the first menu item and confirms; the order is written even though nothing is
        // paid.
        pick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        TestApp.waitFor(() -> backend.rows("orders").toString().contains("\"course_id\":\"201\""));
        // Every order in the table, not only the new one, must still be unpaid.
        for (JsonElement order : backend.rows("orders")) {
            assertEquals("0", order.getAsJsonObject().get("paid").getAsString());
        }
        detail.findViewById(R.id.nv_my_course_detail_audio_btn1).performClick();
        // Without payment the audio stays locked behind the same refusal an unpaid course gets.
        assertEquals("您不具有读书会会员权限，请开通会员", ShadowToast.getTextOfLatestToast());
    }

    /** The chapter list opened without the free extra shows its chapters as a free course. */
    @Test
    public void chapterListOpensWithoutTheFreeExtra() throws Exception {
        TestApp.backend();
        MyApplication.setUserId("1001");
        // Same course 101 as the first test, but with no "free" extra.
        Activity chapters = open(intent(NvCourseStoreListActivity.class, "course_id", "101", "title", "营销的本质"), "1.第一节");
        assertTrue(TestApp.texts(chapters.getWindow().getDecorView()).contains("免费课程"));
    }

    /** A video page opened from the chapter list (no course text) leaves the next audio page whole. */
    @Test
    public void audioPageOpensAfterAVideoPageWithoutText() throws Exception {
        TestApp.backend();
        MyApplication.setUserId("1001");
        Activity emba = open(intent(NvCourseStoreListActivity.class, "course_id", "201", "title", "战略管理", "free", "1"), "2.案例");
        ListView rows = emba.findViewById(R.id.nv_course_store_list_listview);
        // Headers + 1 picks the second chapter, "2.案例", which opens a video page; it is finished
        // at once so the audio page opened next is a separate screen.
        rows.getChildAt(rows.getHeaderViewsCount() + 1).performClick();
        TestApp.next().finish();

        Activity chapters = open(intent(NvCourseStoreListActivity.class, "course_id", "105", "title", "从零到一", "free", "1"), "1.第一节");
        rows = chapters.findViewById(R.id.nv_course_store_list_listview);
        rows.getChildAt(rows.getHeaderViewsCount()).performClick();
        Activity audio = TestApp.next();
        TestApp.waitFor(() -> TestApp.texts(audio.getWindow().getDecorView()).contains("评论(0)"));
    }
}
