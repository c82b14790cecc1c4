/*
 * Walks the mini-MBA tab as a user does. It opens the main tab screen, switches to its second tab,
 * opens the first course row's video page, checks the episode tab and praise, then starts a
 * purchase from the same row's audio page. Each step waits on the main looper with TestApp.waitFor
 * until a text or visibility appears. The backend's course_praises and orders tables are then read
 * to confirm what the clicks sent.
 */
package com.lanlelia.nvchuang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.yc_minmba.MinMbaFragment;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Actions;

/** Job 3: the mini-MBA tab, a course's video page with its episodes, praise, and buying it from its audio page. */
@RunWith(RobolectricTestRunner.class)
public class MiniMbaTest {

    @Test
    public void courseEpisodesPraiseAndAnUnpaidPurchase() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        Activity tab = CourseStoreTest.open(CourseStoreTest.intent(MainTabActivity.class), "第12期");
        ((ViewGroup) tab.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        TestApp.waitFor(() -> CoursePagesTest.texts(tab).contains("1980元"));
        ListView list = MinMbaFragment.getInstance().getView().findViewById(R.id.nv_course_store_lv);
        // The first data row sits after the header views, so its child index is
        // getHeaderViewsCount rather than 0.
        View row = list.getChildAt(list.getHeaderViewsCount());

        row.performClick();
        Activity video = TestApp.next();
        TestApp.waitFor(() -> CoursePagesTest.texts(video).contains("战略管理") && CoursePagesTest.texts(video).contains("评论(0)"));
        TestApp.waitFor(() -> video.findViewById(R.id.videoprogress).getVisibility() == View.GONE);  // the player has the course video
        video.findViewById(R.id.nv_course_tab_crouse_rb).performClick();
        TestApp.waitFor(() -> CoursePagesTest.texts(video).contains("（共3集,所有视频为会员专享）"));
        video.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
        // After the praise click the counter must read 3, and course_praises must then hold a row
        // with "201".
        TestApp.waitFor(() -> "3".equals(((android.widget.TextView) video.findViewById(R.id.nv_media_toolbar_praise_counts_tv)).getText().toString()));
        assertTrue(backend.rows("course_praises").toString().contains("\"201\""));

        row.findViewById(R.id.readmetting_audio).performClick();
        Activity audio = TestApp.next();
        View buy = audio.findViewById(R.id.tobuycourse);
        TestApp.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        // The dialog's share_wechat_circle_dynamic_button is the option tapped. The order for
        // course 201 must exist, every order row must still carry paid 0, and the buy button must
        // stay visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_circle_dynamic_button).performClick();
        TestApp.waitFor(() -> backend.rows("orders").toString().contains("\"course_id\":\"201\""));
        for (JsonElement order : backend.rows("orders")) {
            assertEquals("0", order.getAsJsonObject().get("paid").getAsString());
        }
        assertEquals(View.VISIBLE, buy.getVisibility());
    }
}
