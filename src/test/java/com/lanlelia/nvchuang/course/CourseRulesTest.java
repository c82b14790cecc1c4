/*
 * Checks the rules behind the older course screens by driving them under Robolectric and reading
 * toasts, page text and backend rows. playToast opens a course's store detail with a chosen free
 * flag, waits for the price to show, taps the audio button and returns the toast that tap raised.
 * The first test calls it before and after recording a payment, so its results rest on that order
 * of calls.
 */
package com.lanlelia.nvchuang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.nv_course.NewNvCourseAudioActivity;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreDetailActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Actions;

/** The rules the older course screens rest on: what unlocks a course, whose comments go, where paging ends. */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {

    static String playToast(String course, String free, String price) throws Exception {
        // The price string doubles as the sign the page has loaded, e.g. "￥ 0.00" for free course
        // 101 and "￥ 1980.00" for course 202.
        Activity detail = CourseStoreTest.open(CourseStoreTest.intent(NvCourseStoreDetailActivity.class, "course_id", course, "title", "课程", "free", free), price);
        detail.findViewById(R.id.nv_my_course_detail_audio_btn1).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aFreeCoursePlaysAndAPaidOneOnlyOncePaid() throws Exception {
        TestApp.backend();
        MyApplication.setUserId("1001");
        assertEquals("免费音频可直接播放", playToast("101", "1", "￥ 0.00"));
        assertEquals("您不具有读书会会员权限，请开通会员", playToast("202", "0", "￥ 1980.00"));
        // Between the refused tap and the accepted one, the only change is OldPlayersTest.paid for
        // user 1001 and course 202.
        OldPlayersTest.paid("1001", "202");
        assertEquals("您是读书会会员，可直接收听音频", playToast("202", "0", "￥ 1980.00"));
        // The granted access is also left in the static field hasReadPermission.
        assertTrue(NvCourseStoreDetailActivity.hasReadPermission);
    }

    @Test
    public void othersCommentsStayAndShortListsEndPaging() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        Activity audio = TestApp.launch(CourseStoreTest.intent(NewNvCourseAudioActivity.class, "course_id", "101", "course_title", "营销的本质"));
        TestApp.waitFor(() -> CoursePagesTest.texts(audio).contains("讲得很好"));
        ListView comments = audio.findViewById(R.id.nv_course_comments_lv);
        // The first row after the headers holds "讲得很好", a comment user 1001 did not write.
        comments.getChildAt(comments.getHeaderViewsCount()).performClick();
        TestApp.waitFor(() -> TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除该条评论？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // The sleep gives the delete request real time to finish before the checks, so a kept
        // comment is not merely one whose removal has yet to land.
        Thread.sleep(500);
        TestApp.waitFor(() -> true);
        assertTrue(CoursePagesTest.texts(audio).contains("讲得很好"));
        assertTrue(backend.rows("comments").toString().contains("讲得很好"));

        Activity tab = CourseStoreTest.open(CourseStoreTest.intent(MainTabActivity.class), "第12期");
        // The store list on the main tab is short, and no "查看更多" shows for it.
        assertFalse(CoursePagesTest.texts(tab).contains("查看更多"));
    }
}
