/*
 * Follows a reading-club category to a course's audio page, praises the course and posts a
 * comment. After each action it checks both the screen and the backend's tables. Each check waits
 * through TestApp.waitFor because replies arrive on other threads.
 */
package com.lanlelia.nvchuang.course;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.yc_readmetting.coursetype.ReadCoursetypeActivity;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Actions;

/** Job 4: a reading-club category, a course's audio page, its praise and comments. */
@RunWith(RobolectricTestRunner.class)
public class ReadingClubTest {

    @Test
    public void categoryAudioPageAndComments() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        Activity category = CourseStoreTest.open(CourseStoreTest.intent(ReadCoursetypeActivity.class, "typeid", "2", "typename", "营销"), "第12期");
        // The first data row comes after the list's header views, so its child index is
        // getHeaderViewsCount. Its audio button opens the page read next.
        ListView list = category.findViewById(R.id.nvCourseStoreLv);
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.readmetting_audio).performClick();
        Activity audio = TestApp.next();
        TestApp.waitFor(() -> CoursePagesTest.texts(audio).contains("（共2集,第一集为免费视频）"));
        assertTrue(CoursePagesTest.texts(audio).contains("第一节, 作者, 0, 100"));
        // After the praise click, course_praises must hold "101" and the audiolike text must read
        // 1.
        audio.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
        TestApp.waitFor(() -> backend.rows("course_praises").toString().contains("\"101\""));
        assertTrue("1".equals(((TextView) audio.findViewById(R.id.audiolike)).getText().toString()));

        // discussnewest opens the comments screen, which already lists 讲得很好. A sent comment must
        // appear both on that screen and in the backend's comments table.
        audio.findViewById(R.id.readmetting_audio_discussnewest).performClick();
        Activity comments = TestApp.next();
        TestApp.waitFor(() -> CoursePagesTest.texts(comments).contains("讲得很好"));
        ((EditText) comments.findViewById(R.id.nv_media_toolbar_send_comment_et)).setText("读完再听一遍");
        comments.findViewById(R.id.nv_media_toolbar_send_btn).performClick();
        TestApp.waitFor(() -> CoursePagesTest.texts(comments).contains("读完再听一遍"));
        assertTrue(backend.rows("comments").toString().contains("读完再听一遍"));
    }
}
