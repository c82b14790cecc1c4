/*
 * Drives the Jiang live screen and a community course list, taps the live card, a grid cell and a
 * list row, and checks which web page each tap opens. Each tap starts an activity. page() launches
 * that intent through TestApp.next and reads the page's texts plus the URL its WebView last
 * loaded. TestApp.next takes started intents in the order they were started, so each tap is
 * followed by its own page() call before the next tap.
 */
package com.lanlelia.nvchuang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.lanlelia.nvchuang.jiang.CommunityCourseActivity;
import com.lanlelia.nvchuang.jiang.JiangActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the Jiang live card and grid, community courses, each opening its web page. */
@RunWith(RobolectricTestRunner.class)
public class JiangTest {

    /** The web page a tap opened: its title and the URL it loaded. */
    static String page() throws Exception {
        Activity web = TestApp.next();
        return CoursePagesTest.texts(web) + " " + shadowOf(firstWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Searches depth first, in child order. It returns the view itself if it is a WebView, else
     * the first WebView found among its descendants, else null when the subtree holds none.
     */
    static WebView firstWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = firstWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getChildAt indexes the rows currently laid out, so position serves as the child index, the
     * adapter position and the item id at once.
     */
    static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void liveCardGridAndCommunityCourses() throws Exception {
        // The backend is brought up and user 1001 is set on MyApplication before any screen is
        // launched.
        TestApp.backend();
        MyApplication.setUserId("1001");
        Activity jiang = CourseStoreTest.open(CourseStoreTest.intent(JiangActivity.class), "直播预告");
        assertTrue(CoursePagesTest.texts(jiang).contains("VIP, 直播预告, 直播时间 : "));
        assertTrue(CoursePagesTest.texts(jiang).contains("大讲堂：品牌的力量, 大讲堂：组织进化"));
        // The top card and grid cell 1 lead to different live pages, 91 and 92. This shows the
        // card and the grid are bound to separate entries.
        jiang.findViewById(R.id.jiang_list_top_ll).performClick();
        assertEquals("[返回, 大讲堂：数字化转型] http://web.example/live/91", page());
        tap(jiang.findViewById(R.id.jiang_list_gv), 1);
        assertEquals("[返回, 大讲堂：品牌的力量] http://web.example/live/92", page());

        // The community screen gets community_id 1 and community_name as extras, and its row 0
        // opens a course page under community/1.
        Activity community = CourseStoreTest.open(CourseStoreTest.intent(CommunityCourseActivity.class, "community_id", "1", "community_name", "创业社群"), "社群公开课：活动策划");
        tap(community.findViewById(R.id.community_course_lv), 0);
        assertEquals("[返回, 社群公开课：从0到1做社群] http://web.example/community/1/course/1", page());
    }
}
