/*
 * Drives the course screens under Robolectric as a user would, tapping views and then waiting
 * through TestApp.waitFor until the screen text or the backend rows show the outcome of each
 * request. Screens are reached by launching an intent or by taking the next started activity with
 * TestApp.next, and the helpers read shown text from a window's view tree or a list adapter. Each
 * test starts from TestApp.backend() and user 1001, and later asserts check what the earlier taps
 * wrote into backend tables such as comments, course_praises and article_collections.
 */
package com.lanlelia.nvchuang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.nv_course.NewNvCourseAudioActivity;
import com.lanlelia.nvchuang.nv_course.NewNvCourseAudioActivity1;
import com.lanlelia.nvchuang.nv_course.NewNvCourseTxtActivity;
import com.lanlelia.nvchuang.nv_course.NvCourseAudioService;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreDetailActivity;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreDetailActivity1;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreListActivity;
import com.lanlelia.nvchuang.nv_course.NvMyCoursesActivity;
import com.lanlelia.nvchuang.nv_me.NvMyCollectionActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Actions;

/** Job 2: a chapter's audio page through its service, praise and comments; a free video and audio page; the text page and collect; my courses; the store detail's audio page. */
@RunWith(RobolectricTestRunner.class)
public class CoursePagesTest {

    /** Starts the service the screen asked for, as the system would. */
    static void runService(Class<?> service) {
        // Skips started-service intents until the one for the wanted class, since the screen may
        // start others first; once the queue runs out, getNextStartedService gives null and the
        // loop throws instead of spinning.
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(service.getName()));
        // Creates the service with the screen's own intent and delivers a single start command
        // (flags 0, start id 1), in place of the system.
        Robolectric.buildService(NvCourseAudioService.class, started).create().startCommand(0, 1);
    }

    /** Whether a row of the list shows the text, as its adapter draws it. */
    static boolean lists(ListView list, String text) {
        // The adapter check sits in the loop condition, so a list with no adapter yet gives false
        // rather than throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Builds each row afresh through getView with no recycled view, so rows not laid out
            // on screen are still checked.
            if (TestApp.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The collect count a course page shows. */
    static String collects(Activity page) {
        return ((TextView) page.findViewById(R.id.nv_media_toolbar_collection_counts_tv)).getText().toString();
    }

    static String texts(Activity screen) {
        // Reads only the activity's own window; a dialog has a window of its own, which is why
        // dialog text is read from the dialog's decor view.
        return TestApp.texts(screen.getWindow().getDecorView()).toString();
    }

    @Test
    public void audioPlaysAndTakesPraiseAndComments() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        Activity chapters = CourseStoreTest.open(CourseStoreTest.intent(NvCourseStoreListActivity.class, "course_id", "101", "title", "营销的本质", "free", "1"), "1.第一节");
        ListView list = chapters.findViewById(R.id.nv_course_store_list_listview);
        // The first row after the list's headers is the first chapter, and the audio page it opens
        // is the one TestApp.next hands back.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        Activity audio = TestApp.next();
        TestApp.waitFor(() -> texts(audio).contains("评论(0)"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestApp.waitFor(() -> true);
        audio.findViewById(R.id.nv_course_audio_start_btn).performClick();
        // Start first asks for confirmation; only after its sure button does the page start the
        // audio service that runService then runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        runService(NvCourseAudioService.class);
        // The test takes tag "1" on the start button as the playing state, and exactly one
        // notification must be posted by then.
        TestApp.waitFor(() -> "1".equals(audio.findViewById(R.id.nv_course_audio_start_btn).getTag()));
        NotificationManager notifications = (NotificationManager) audio.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        audio.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
        // The praise button turning enabled again marks the request as done; the praise is stored
        // under chapter id 1011, the first chapter's id, not under course id 101.
        TestApp.waitFor(() -> audio.findViewById(R.id.nv_media_toolbar_praise_rl).isEnabled());
        assertTrue(backend.rows("course_praises").toString().contains("\"1011\""));
        audio.findViewById(R.id.nv_media_toolbar_collect_rl).performClick();
        // Collect records the same chapter id, and the shown count moves from 0 to 1.
        TestApp.waitFor(() -> "1".equals(collects(audio)));
        assertTrue(backend.rows("article_collections").toString().contains("\"1011\""));

        ((EditText) audio.findViewById(R.id.nv_media_toolbar_send_comment_et)).setText("好课");
        audio.findViewById(R.id.nv_media_toolbar_send_btn).performClick();
        // Sending updates both the count in the comments header and the list itself.
        TestApp.waitFor(() -> texts(audio).contains("评论(1)") && texts(audio).contains("好课"));
        ListView comments = audio.findViewById(R.id.nv_course_comments_lv);
        // The new comment is the first row after the headers; praising it adds 1001 to that
        // comment's praisers array.
        View row = comments.getChildAt(comments.getHeaderViewsCount());
        row.findViewById(R.id.nv_course_comments_item_praise_ll).performClick();
        TestApp.waitFor(() -> backend.rows("comments").toString().contains("\"praisers\":[\"1001\"]"));
        // Tapping one's own comment offers to delete it, and confirming removes it from the page
        // and from the comments table.
        comments.getChildAt(comments.getHeaderViewsCount()).performClick();
        TestApp.waitFor(() -> TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除该条评论？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        TestApp.waitFor(() -> !texts(audio).contains("好课"));
        assertTrue(!backend.rows("comments").toString().contains("好课"));
    }

    @Test
    public void freeVideoOpensFromTheStoreAndCountsAPlay() throws Exception {
        TestApp.backend();
        MyApplication.setUserId("1001");
        Activity detail = CourseStoreTest.open(CourseStoreTest.intent(NvCourseStoreDetailActivity.class, "course_id", "101", "title", "营销的本质", "free", "1"), "￥ 0.00");
        // The toast is checked straight after the tap, with no wait, so the screen must raise it
        // during the click itself.
        detail.findViewById(R.id.nv_my_course_detail_video_btn1).performClick();
        assertEquals("免费视频可直接播放", ShadowToast.getTextOfLatestToast());
        Activity video = TestApp.next();
        // Waits for the video page's play count view to read "101".
        TestApp.waitFor(() -> "101".equals(((TextView) video.findViewById(R.id.video_playnum)).getText().toString()));
        detail.findViewById(R.id.nv_my_course_detail_audio_btn1).performClick();
        // The audio button is checked only by the intent it starts; that activity is not launched.
        assertEquals(NewNvCourseAudioActivity1.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textPageCollectsIntoTheCollectionsAndOutAgain() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        Activity txt = CourseStoreTest.open(CourseStoreTest.intent(NewNvCourseTxtActivity.class, "course_id", "103", "course_title", "互联网思维"), "评论(0)");
        View collect = txt.findViewById(R.id.nv_media_toolbar_collect_rl);
        collect.performClick();
        // The collect button turning enabled again marks the request as finished.
        TestApp.waitFor(collect::isEnabled);
        assertEquals("1", collects(txt));
        Activity collections = TestApp.launch(CourseStoreTest.intent(NvMyCollectionActivity.class));
        TestApp.waitFor(() -> lists(collections.findViewById(R.id.nv_my_collection_lv), "互联网思维"));
        // Reopened without the title extra, a new page still shows count 1, so the collected state
        // outlives the first page.
        Activity again = CourseStoreTest.open(CourseStoreTest.intent(NewNvCourseTxtActivity.class, "course_id", "103"), "评论(0)");
        TestApp.waitFor(() -> "1".equals(collects(again)));
        // A second collect tap on a collected course undoes it: the count goes back to 0 and no
        // row for 103 is left.
        again.findViewById(R.id.nv_media_toolbar_collect_rl).performClick();
        TestApp.waitFor(() -> "0".equals(collects(again)));
        assertTrue(!backend.rows("article_collections").toString().contains("\"103\""));
    }

    @Test
    public void aBoughtCourseOpensFromMyCoursesWithItsAudio() throws Exception {
        TestApp.backend();
        MyApplication.setUserId("1001");
        // With OldPlayersTest.paid called for user 1001 and course 202, my courses lists that
        // course under the caption "EMBA导师 《组织行为学》".
        OldPlayersTest.paid("1001", "202");
        Activity mine = CourseStoreTest.open(CourseStoreTest.intent(NvMyCoursesActivity.class), "EMBA导师 《组织行为学》");
        android.view.ViewGroup content = mine.findViewById(android.R.id.content);
        // No id is used for this list; it is reached as the first child of the content root's
        // first child, so a change in that layout's nesting breaks this line.
        ListView list = (ListView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        TestApp.waitFor(() -> true);
        Activity detail = TestApp.next();
        assertEquals("组织行为学", ((TextView) detail.findViewById(R.id.middle_tv)).getText().toString());
        // The detail page must reach the state where right_btn is enabled before its audio button
        // is tapped.
        TestApp.waitFor(() -> detail.findViewById(R.id.right_btn).isEnabled());
        detail.findViewById(R.id.nv_my_course_detail_audio_btn).performClick();
        // A bought course opens NewNvCourseAudioActivity, while the free store detail in the test
        // above opens NewNvCourseAudioActivity1.
        assertEquals(NewNvCourseAudioActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeAudioOfTheStoreDetailPlaysPausesAndCollects() throws Exception {
        TestApp.backend();
        MyApplication.setUserId("1001");
        Activity detail = TestApp.launch(CourseStoreTest.intent(NvCourseStoreDetailActivity1.class, "course_id", "104", "title", "创新者的窘境", "free", "1"));
        detail.findViewById(R.id.nv_my_course_detail_audio_btn1).performClick();
        Activity audio = TestApp.next();
        TextView at = audio.findViewById(R.id.currentPosition);
        // Playback starts on its own when the page opens: the position reads 00:00 and, after
        // idle(3), 00:03 with no tap.
        TestApp.waitFor(() -> texts(audio).contains("评论(0)") && "00:00".equals(at.getText().toString()));
        OldPlayersTest.idle(3);
        assertEquals("00:03", at.getText().toString());
        // Tapping play while playing pauses, so three more idle seconds leave the position at
        // 00:03.
        audio.findViewById(R.id.play).performClick();
        OldPlayersTest.idle(3);
        assertEquals("00:03", at.getText().toString());

        audio.findViewById(R.id.nv_media_toolbar_collect_rl).performClick();
        TestApp.waitFor(() -> "1".equals(collects(audio)));
    }
}
