/*
 * Covers the tabs of MainActivity as user "1001" sees them: the home lists, banner and join tip;
 * paging and categories on the read tab; the EMBA exam and certificate; and search. main and list
 * are shared helpers that the other test classes in this package also call. main sets up the
 * backend, logs in, launches MainActivity and switches tab. list waits until a RecyclerView has
 * enough rows and forces a layout so its children exist. Most steps trigger asynchronous requests,
 * so assertions follow a TestApp.waitFor on the expected state rather than running at once.
 */
package com.lanlelia.yingchuang.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.NewToBeVIPActivity;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.widget.TabFragmentHost;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.fragment.ReadCourseTypeFragment;

import java.util.Arrays;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanlelia.yingchuang.activity.CertificateActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course tabs of MainActivity as a logged-in user meets them. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    /**
     * The tab index selects the screen. Across these tests, 0 is home, 1 is EMBA, 2 is live, 3 is
     * read and 4 is the "me" tab whose entries MyCoursesTest opens.
     */
    static MainActivity main(int tab) throws Exception {
        // Called only for its side effect, before login and launch, in the same order
        // PlayerTest.open uses.
        TestApp.backend();
        TestApp.loginAs("1001");
        MainActivity main = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        // The condition is already true, so this call only gives waitFor its pass over pending
        // work before the activity is returned.
        TestApp.waitFor(() -> true);
        return main;
    }

    /**
     * Waits until the adapter is set and holds at least atLeast items. It then measures and lays
     * the view out so the rows become child views. getChildAt(i) matches adapter position i only
     * while every row fits the laid-out height.
     */
    static RecyclerView list(View root, int id, final int atLeast) throws Exception {
        final RecyclerView rv = root.findViewById(id);
        TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast);
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the view measures itself freely
        // before the fixed layout.
        rv.measure(0, 0);
        // A 1000 by 4000 box gives room for the rows that the tests index, up to the seventh.
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    @Test
    public void homeShowsListsAndOpensCourse() throws Exception {
        MainActivity main = main(0);
        View root = main.getWindow().getDecorView();
        // Three rows are required because the third row, index 2, is clicked below.
        RecyclerView read = list(root, R.id.recyclerView2, 3);
        assertTrue(TestApp.texts(root).contains("第12期"));
        // For this user, the tip bar offers to join and shows its red point.
        assertEquals("立即加入", ((android.widget.TextView) root.findViewById(R.id.id_tip_btn)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_redpoint).getVisibility());
        root.findViewById(R.id.id_tip_rl).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // start that follows.
        assertEquals(NewToBeVIPActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The third row of the read list opens course "103".
        read.getChildAt(2).findViewById(R.id.item_rl).performClick();
        assertEquals("103", shadowOf(main).getNextStartedActivity().getStringExtra(Constants.EXTRA_COURSE_ID));
        // The ViewPager is the first child of the homebanner container.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.homebanner)).getChildAt(0);
        TestApp.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // The banner is measured with EXACTLY specs, unlike list, so that its pages take a real
        // size and a page view exists to click.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1000, 400);
        banner.getChildAt(0).performClick();
        // The first of the two banner pages opens the video player for course "101".
        AliVideoPlayerActivity video = (AliVideoPlayerActivity) TestApp.next();
        assertEquals("101", video.getIntent().getStringExtra(Constants.EXTRA_COURSE_ID));
    }

    @Test
    public void readTabPagesAndOpensCategory() throws Exception {
        MainActivity main = main(3);
        View tab = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_read)).getView();
        // The first page of the read tab has six items.
        RecyclerView rv = list(tab, R.id.recyclerView, 6);
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        // One load-more adds a single item, making 7. Waiting for the private loading flag to
        // clear as well ensures the request has fully finished before the next load.
        swipe.setLoadingMore(true);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 7 && !swipeBusy(swipe));
        // A second load-more adds nothing, so the count stays at 7. The wait is on the flag alone
        // because the count does not change.
        swipe.setLoadingMore(true);
        TestApp.waitFor(() -> !swipeBusy(swipe));
        assertEquals(7, rv.getAdapter().getItemCount());
        // A refresh replaces the list with the first page again, which brings the count from 7
        // back to 6.
        swipe.setRefreshing(true);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 6);
        // The category button replaces the content area with a ReadCourseTypeFragment.
        tab.findViewById(R.id.courseid1).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ReadCourseTypeFragment);
        View cate = main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        list(cate, R.id.recyclerView, 1);
        assertTrue(TestApp.texts(cate).containsAll(Arrays.asList("营销", "第12期")));
        // Going back closes the first category before the second one is opened.
        main.onBackPressed();
        tab.findViewById(R.id.courseid8).performClick();
        // Both categories can be the same fragment class, so the wait compares views to tell the
        // new one from the first.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView() != cate);
        View empty = main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        // The empty category still shows one placeholder row, which is why list with atLeast 1
        // passes.
        list(empty, R.id.recyclerView, 1);
        assertTrue(TestApp.texts(empty).containsAll(Arrays.asList("经济与社会", "暂无数据")));
    }

    /**
     * SwipeToLoadLayout exposes no getter used here, so its private mLoadingMore flag is read by
     * reflection. getDeclaredField throws NoSuchFieldException if the field has another name.
     */
    static boolean swipeBusy(SwipeToLoadLayout swipe) throws Exception {
        java.lang.reflect.Field f = SwipeToLoadLayout.class.getDeclaredField("mLoadingMore");
        f.setAccessible(true);
        return f.getBoolean(swipe);
    }

    @Test
    public void embaTabShowsLevelExamAndCertificateOnPass() throws Exception {
        MainActivity main = main(1);
        View root = main.getWindow().getDecorView();
        // The EMBA tab lists at least three items, and the third one is used for the exam below.
        RecyclerView rv = list(root, R.id.recyclerView, 3);
        assertTrue(TestApp.texts(rv).containsAll(Arrays.asList("1980元", "参加考试获取证书")));
        // The answers go straight to the backend's "Judge" action rather than through the UI. The
        // result property is a JSON array written as a string, answering "a" to questions 11 and
        // 12.
        JsonObject answers = new JsonObject();
        answers.addProperty("user_id", "1001");
        answers.addProperty("course_id", "1");
        answers.addProperty("type", "1");
        answers.addProperty("result", "[{\"q_id\":\"11\",\"a_id\":\"a\"},{\"q_id\":\"12\",\"a_id\":\"a\"}]");
        // Both answers are right, so the grade returned is 100.
        assertEquals(100, TestApp.backend().handle("Judge", answers).getAsJsonObject("result").get("grade").getAsInt());
        ((SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // After a refresh, the passed item offers to retake the exam.
        TestApp.waitFor(() -> TestApp.texts(rv).contains("再次考试"));
        // For a passed item, the check button on the third row leads to the certificate screen.
        list(root, R.id.recyclerView, 3).getChildAt(2).findViewById(R.id.id_check).performClick();
        // The start happens after a request, so the test waits until an intent is queued.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent cert = shadowOf(main).getNextStartedActivity();
        assertEquals(CertificateActivity.class.getName(), cert.getComponent().getClassName());
        // The image URL is built from course 1 and user 1001.
        assertEquals("http://api.example/media/certificate-1-1001.png", cert.getStringExtra("imgUrl"));

        // When the server fails the request, its loading dialog still closes.
        java.lang.reflect.Field db = backend.Actions.class.getDeclaredField("db");
        // db is a private field of backend.Actions. The object read from it is the live state, so
        // changes to it apply to the backend at once.
        db.setAccessible(true);
        JsonObject tables = (JsonObject) db.get(TestApp.backend());
        com.google.gson.JsonElement results = tables.get("exam_results");
        // Replacing the exam_results table with a plain string makes the requests that read it
        // fail. The original element is kept for the restore.
        tables.add("exam_results", new com.google.gson.JsonPrimitive("unreadable"));
        Fragment emba = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_emba));
        // The EMBA tab holds a child fragment tagged "second" with a list of its own, which gets
        // the same failure check.
        View second = emba.getChildFragmentManager().findFragmentByTag("second").getView();
        try {
            list(root, R.id.recyclerView, 3).getChildAt(2).findViewById(R.id.id_check).performClick();
            // The latest dialog is the loading dialog of the failed request, and it must end up
            // hidden.
            TestApp.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            list(second, R.id.recyclerView, 2).getChildAt(1).findViewById(R.id.id_check).performClick();
            TestApp.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The table is restored in finally, so the steps after this block get normal replies
            // even if a check above fails.
            tables.add("exam_results", results);
        }

        // A reply that comes after the user has left the tab opens nothing.
        list(root, R.id.recyclerView, 3).getChildAt(2).findViewById(R.id.id_check).performClick();
        // commitNow removes the EMBA tab at once, before the reply to the click can arrive.
        main.getSupportFragmentManager().beginTransaction().remove(emba).commitNow();
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // Once OkGo's dispatcher has no running calls, the reply has come back.
        TestApp.waitFor(() -> calls.runningCallsCount() == 0);
        // One more pass lets the reply's callback run on the main thread.
        TestApp.waitFor(() -> true);
        // peek is used so no intent is consumed; null means the late reply started nothing.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void searchShowsHotWordsAndOpensResult() throws Exception {
        MainActivity main = main(0);
        // The search bar on home opens the search fragment in the content area, which shows hot
        // words in id_flowlayout.
        main.findViewById(R.id.id_search_rl).performClick();
        TestApp.waitFor(() -> main.findViewById(R.id.id_flowlayout) != null && TestApp.texts(main.findViewById(R.id.id_flowlayout)).contains("领导力"));
        Fragment search = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditText) search.getView().findViewById(R.id.id_editText)).setText("领导");
        search.getView().findViewById(R.id.id_search).performClick();
        RecyclerView rv = list(search.getView(), R.id.recyclerView, 1);
        rv.getChildAt(0).findViewById(R.id.id_cardview).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseOutlineActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("204", open.getStringExtra(Constants.EXTRA_COURSE_ID));
    }
}
