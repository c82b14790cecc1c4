/*
 * Walks through the live tab as user "1001". A room that has not started shows a countdown in
 * days, while a started room hides that countdown. One playback opens LivePlaybackActivity, and
 * the other opens LivePlayback2Activity with a page list whose images open ImageScale2Activity.
 * Last, the playback list activity is launched directly and one of its entries is opened. The tab
 * comes from CoursesTest.main(2), and CoursesTest.list readies each RecyclerView before its rows
 * are clicked.
 */
package com.lanlelia.yingchuang.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.ImageScale2Activity;
import com.lanlelia.yingchuang.activity.LivePlayback2Activity;
import com.lanlelia.yingchuang.activity.LivePlaybackActivity;
import com.lanlelia.yingchuang.activity.LivePlaybackListActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.OnLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live tab: rooms before and after their start, playbacks with and without PPT pages. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void liveRoomsAndPlaybacksOpenFromTheTab() throws Exception {
        MainActivity main = CoursesTest.main(2);
        View tab = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_onlive)).getView();
        // recyclerView1 holds the rooms and recyclerView holds the playbacks, with two of each.
        RecyclerView rooms = CoursesTest.list(tab, R.id.recyclerView1, 2);
        RecyclerView backs = CoursesTest.list(tab, R.id.recyclerView, 2);
        assertTrue(TestApp.texts(tab).containsAll(java.util.Arrays.asList("直播：数字化转型", "回看：品牌课")));

        // The first room has not started yet.
        rooms.getChildAt(0).findViewById(R.id.id_item_event).performClick();
        OnLiveActivity soon = (OnLiveActivity) TestApp.next();
        TestApp.waitFor(() -> {
            // Each check advances the main looper by one second so the countdown can tick. The
            // loop ends once the text shows a count in days.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return ((android.widget.TextView) soon.findViewById(R.id.id_time2)).getText().toString().contains("天");
        });
        rooms.getChildAt(1).findViewById(R.id.id_item_event).performClick();
        OnLiveActivity started = (OnLiveActivity) TestApp.next();
        // The second room has started: its title loads and the countdown view is hidden.
        TestApp.waitFor(() -> TestApp.texts(started.getWindow().getDecorView()).contains("直播：年度经济展望"));
        assertEquals(View.GONE, started.findViewById(R.id.id_time2).getVisibility());

        // Playback rows start their activity after a request, so each click is followed by a wait
        // for a queued intent.
        backs.getChildAt(1).findViewById(R.id.id_item_event).performClick();
        TestApp.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(TestApp.next() instanceof LivePlaybackActivity);
        backs.getChildAt(0).findViewById(R.id.id_item_event).performClick();
        TestApp.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        LivePlayback2Activity back = (LivePlayback2Activity) TestApp.next();
        ((android.support.v4.view.ViewPager) back.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the ViewPager holds the swipe_target list of pages, which must have three
        // entries.
        RecyclerView ppt = CoursesTest.list(back.getWindow().getDecorView(), R.id.swipe_target, 3);
        assertTrue(TestApp.texts(ppt).containsAll(java.util.Arrays.asList("第1页", "第3页")));
        // The image of the third page opens the image viewer.
        ppt.getChildAt(2).findViewById(R.id.id_image).performClick();
        Activity pages = TestApp.next();
        assertTrue(pages instanceof ImageScale2Activity);

        // The list activity is launched directly with main as its context rather than reached
        // through the UI, and its first entry opens LivePlayback2Activity.
        Activity list = TestApp.launch(new android.content.Intent(main, LivePlaybackListActivity.class));
        RecyclerView past = CoursesTest.list(list.getWindow().getDecorView(), R.id.recyclerView, 2);
        assertTrue(TestApp.texts(past).containsAll(java.util.Arrays.asList("回看：增长战略", "回看：品牌课")));
        past.getChildAt(0).findViewById(R.id.id_item_event).performClick();
        TestApp.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(TestApp.next() instanceof LivePlayback2Activity);
    }
}
