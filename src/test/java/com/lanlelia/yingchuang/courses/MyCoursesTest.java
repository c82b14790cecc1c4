/*
 * Checks the three lists under the "me" tab: bought courses, collected courses and play history.
 * The bought list is first checked before anything is seeded, so it shows its empty message. The
 * test then seeds an order directly into the backend state and sends a like and two history
 * entries through the backend's handle. After that, a new MainActivity opens each list in turn
 * with overlay. A collection is also removed through its confirm dialog. The seeded orders are
 * removed in finally.
 */
package com.lanlelia.yingchuang.courses;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.fragment.CollectionCourseFragment;
import com.lanlelia.yingchuang.fragment.HistoryRecordsFragment;
import com.lanlelia.yingchuang.fragment.MyCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My courses, collections and play history, opened from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    /**
     * Clicks an entry on the "me" tab and waits until the content area holds a fragment of class
     * cls, then returns that fragment's view. The entry must be in the current view hierarchy, so
     * tab 4 has to be showing.
     */
    static View overlay(MainActivity main, int entry, Class<? extends Fragment> cls) throws Exception {
        main.findViewById(entry).performClick();
        TestApp.waitFor(() -> cls.isInstance(main.getSupportFragmentManager().findFragmentById(android.R.id.content)));
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    @Test
    public void boughtCollectedAndPlayedCoursesAreListed() throws Exception {
        View none = overlay(CoursesTest.main(4), R.id.nv_me_my_course, MyCourseFragment.class);
        // With no orders, the list still has one row, the placeholder that holds the empty
        // message.
        CoursesTest.list(none, R.id.recyclerView, 1);
        assertTrue(TestApp.texts(none).contains("您没有购买过单课哦"));
        // A paid order for course 106 is written straight into the backend's tables.
        JsonArray orders = new JsonArray();
        orders.add(PlayerTest.req("user_id", "1001", "course_id", "106", "paid", "1"));
        PlayerTest.db().add("orders", orders);
        // A like with type "1" on course 104 is what fills the collection list.
        TestApp.backend().handle("like", PlayerTest.req("user_id", "1001", "course_id", "104", "type", "1"));
        // Two history entries are seeded: one by course and section for 105, one by child "20311".
        // The history screen shows them in its two lists.
        TestApp.backend().handle("CourseHistory", PlayerTest.req("user_id", "1001", "course_id", "105", "child_id", "1051",
                "section", "1", "play_time", "300", "type_id", "0", "type", "2"));
        TestApp.backend().handle("NewCourseHistory", PlayerTest.req("user_id", "1001", "child_id", "20311", "play_time", "450",
                "type_id", "0", "type", "2"));
        try {
            // A new MainActivity is launched so the lists load the seeded data.
            MainActivity main = CoursesTest.main(4);
            View mine = overlay(main, R.id.nv_me_my_course, MyCourseFragment.class);
            CoursesTest.list(mine, R.id.recyclerView, 1);
            assertTrue(TestApp.texts(mine).contains("第17期"));
            main.onBackPressed();

            View collected = overlay(main, R.id.nv_me_my_shoouchang, CollectionCourseFragment.class);
            RecyclerView rv = CoursesTest.list(collected, R.id.recyclerView, 1);
            assertTrue(TestApp.texts(collected).contains("第15期"));
            // Tapping the collection mark on the row opens a confirm dialog, and tvBtnRight
            // confirms the removal, which empties the list.
            rv.getChildAt(0).findViewById(R.id.readmetting_collection).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnRight).performClick();
            TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 0);
            main.onBackPressed();

            View history = overlay(main, R.id.nv_me_my_history, HistoryRecordsFragment.class);
            CoursesTest.list(history, R.id.recyclerView, 1);
            CoursesTest.list(history, R.id.recyclerView2, 1);
            assertTrue(TestApp.texts(history).containsAll(java.util.Arrays.asList("公司金融", "从零到一")));
        } finally {
            // Only the orders table is removed here.
            PlayerTest.db().remove("orders");
        }
    }
}
