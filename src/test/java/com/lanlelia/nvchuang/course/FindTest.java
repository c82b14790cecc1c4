/*
 * Walks the find screens under Robolectric, starting each from an intent built with
 * CourseStoreTest.intent and reaching follow-on pages through the next started activity. openRow
 * taps a list row, takes the page that opens and returns the URL its web view last loaded, so an
 * article row is checked by where it leads. The single test goes from the latest activities to a
 * detail and its sign-up order, then to shared articles and a daily report, and ends at the me
 * tab's activity list.
 */
package com.lanlelia.nvchuang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.nv_find.activity.ArticleShareActivity;
import com.lanlelia.nvchuang.nv_find.activity.EverydayReportActivity;
import com.lanlelia.nvchuang.nv_find.activity.LatestActivity;
import com.lanlelia.nvchuang.nv_find.activity.LatestDetailActivity;
import com.lanlelia.nvchuang.nv_me.HuodongApplyActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Actions;

/** Job 5: latest activities, an activity's detail and sign-up, shared articles and daily reports. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    /** Taps row i of a screen's list and gives the page it opens with the URL it loads. */
    static String openRow(Activity screen, int row) throws Exception {
        // Looks the list up by nv_course_store_lv in whatever screen is passed, so it only fits
        // screens whose list uses that id.
        ListView list = screen.findViewById(R.id.nv_course_store_lv);
        // Rows count from the first row under the headers: row 1 with one header is position 2.
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getChildAt(position), position, position);
        Activity page = TestApp.next();
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void latestArticlesReportsAndSignUp() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        // A row of the latest activities opens the activity's detail: it shows the activity and its price and signs up.
        Activity latest = TestApp.launch(CourseStoreTest.intent(LatestActivity.class));
        ListView activities = latest.findViewById(R.id.nv_course_store_lv);
        TestApp.waitFor(() -> activities.getAdapter().getCount() == 2);
        // populateItems lays out the list's rows so getChildAt(0) exists; no header offset is
        // added here.
        shadowOf(activities).populateItems();
        activities.getChildAt(0).performClick();
        // The detail is found from the started intent and then launched through open, which waits
        // for its price.
        Activity detail = CourseStoreTest.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "￥ 99.00");
        assertTrue(detail instanceof LatestDetailActivity);
        // The page text is the assertion message, so a failure prints what the page shows.
        assertTrue(CoursePagesTest.texts(detail), CoursePagesTest.texts(detail).contains("读书会线下沙龙, 与作者面对面共读《营销的本质》, 2027-01-16 14:00"));
        detail.findViewById(R.id.nv_course_detail_buy_btn).performClick();
        CourseStoreTest.pick(0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        TestApp.waitFor(() -> backend.rows("orders").toString().contains("\"course_id\":\"61\""));
        // The price ￥ 99.00 is stored as total_fee "9900", that is 99.00 × 100 in the smallest
        // unit; [^}]* keeps course_id, total_fee and paid inside one order object.
        assertTrue(backend.rows("orders").toString().matches(".*\"course_id\":\"61\",[^}]*\"total_fee\":\"9900\",\"paid\":\"0\".*"));

        Activity articles = CourseStoreTest.open(CourseStoreTest.intent(ArticleShareActivity.class), "好的管理者先读懂人");
        assertEquals("http://web.example/article/72", openRow(articles, 1));
        // Opening article row 1 raises that article's num in the backend to "13".
        TestApp.waitFor(() -> backend.rows("nv_articles").toString().contains("\"num\":\"13\""));

        Activity reports = CourseStoreTest.open(CourseStoreTest.intent(EverydayReportActivity.class), "每日商业早报 12月16日");
        assertTrue(CoursePagesTest.texts(reports).contains("央行公开市场操作，资金面平稳。"));

        Activity tab = CourseStoreTest.open(CourseStoreTest.intent(MainTabActivity.class), "第12期");
        ((ViewGroup) tab.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        TestApp.waitFor(() -> CoursePagesTest.texts(tab).contains("我的活动"));
        tab.findViewById(R.id.nv_me_my_activity).performClick();
        Activity apply = TestApp.next();
        assertTrue(apply instanceof HuodongApplyActivity);
        TestApp.waitFor(() -> CoursePagesTest.texts(apply).contains("EMBA导师 《战略管理》"));
    }
}
