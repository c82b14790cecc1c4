package com.lanlelia.yingchuang.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.widget.TabFragmentHost;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.fragment.ReadCourseTypeFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course tabs of MainActivity as a logged-in user meets them. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    static MainActivity main(int tab) throws Exception {
        TestApp.backend();
        TestApp.loginAs("1001");
        MainActivity main = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        TestApp.waitFor(() -> true);
        return main;
    }

    static RecyclerView list(View root, int id, final int atLeast) throws Exception {
        final RecyclerView rv = root.findViewById(id);
        TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    @Test
    public void homeShowsListsAndOpensCourse() throws Exception {
        MainActivity main = main(0);
        View root = main.getWindow().getDecorView();
        RecyclerView read = list(root, R.id.recyclerView2, 3);
        assertTrue(TestApp.texts(root).contains("第12期"));
        assertEquals("立即加入", ((android.widget.TextView) root.findViewById(R.id.id_tip_btn)).getText().toString());
        read.getChildAt(0).findViewById(R.id.item_rl).performClick();
        AliVideoPlayerActivity video = (AliVideoPlayerActivity) TestApp.next();
        assertEquals("101", video.getIntent().getStringExtra(Constants.EXTRA_COURSE_ID));
    }

    @Test
    public void readTabPagesAndOpensCategory() throws Exception {
        MainActivity main = main(3);
        View tab = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_read)).getView();
        RecyclerView rv = list(tab, R.id.recyclerView, 6);
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 7 && !swipeBusy(swipe));
        swipe.setLoadingMore(true);
        TestApp.waitFor(() -> !swipeBusy(swipe));
        assertEquals(7, rv.getAdapter().getItemCount());
        swipe.setRefreshing(true);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 6);
        tab.findViewById(R.id.courseid1).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ReadCourseTypeFragment);
        View cate = main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        list(cate, R.id.recyclerView, 1);
        assertTrue(TestApp.texts(cate).containsAll(Arrays.asList("营销", "第12期")));
    }

    static boolean swipeBusy(SwipeToLoadLayout swipe) throws Exception {
        java.lang.reflect.Field f = SwipeToLoadLayout.class.getDeclaredField("mLoadingMore");
        f.setAccessible(true);
        return f.getBoolean(swipe);
    }
}
