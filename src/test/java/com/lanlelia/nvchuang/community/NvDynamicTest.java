/*
 * Drives the article feed and its detail screen against the test backend. feed signs user 1001 in
 * and waits for the first article, and open taps that row and takes the detail screen it starts.
 * The tests then act on the detail toolbar and check the outcome two ways: by counting rows the
 * backend stored (comments, praises, collections), and by reading which drawable resource each
 * toolbar icon was created from. Both tests call TestApp.backend() before anything else, so the
 * counts they assert come from that backend's rows.
 */
package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.lanlelia.nvchuang.nv_dynamic.NvDynamicDetailActivity;
import com.lanlelia.nvchuang.nv_dynamic.NvDynamicFragment;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class NvDynamicTest {

    /**
     * Counts the stored comments whose relate_id equals relateId; after one comment is sent on
     * article 2, comments(backend, "2") gives 1. Every comment row is expected to carry relate_id.
     */
    static int comments(Actions backend, String relateId) {
        int n = 0;
        for (JsonElement e : backend.rows("comments")) {
            n += relateId.equals(e.getAsJsonObject().get("relate_id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** The signed-in user's article feed, once its first article (管理随笔) is listed. */
    static ListView feed() throws Exception {
        Nv.login("1001", "张三");
        NvDynamicFragment feed = new NvDynamicFragment();
        Nv.host(feed);
        final ListView list = (ListView) feed.getView().findViewById(R.id.nv_dynamic_lv);
        // Rows before this index are list headers, so the first article sits at
        // getHeaderViewsCount(); with one header it is row 1.
        final int first = list.getHeaderViewsCount();
        // Waits until the adapter has an article row past the headers and that row shows 管理随笔, so
        // callers can open it straight away.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > first && Nv.row(list, first).contains("管理随笔"));
        return list;
    }

    /** Taps the feed's first article; the detail screen it opens. */
    static NvDynamicDetailActivity open(ListView list) throws Exception {
        // Builds the first article's row from the adapter and clicks that view rather than the
        // ListView, so the click goes to the row view's own listener.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        // The condition holds at once; it is used only to let the click's queued work run before
        // next() is read.
        TestApp.waitFor(() -> true);
        return TestApp.next();
    }

    @Test
    public void articlesListOpenAndComment() throws Exception {
        final Actions backend = TestApp.backend();
        ListView list = feed();
        NvDynamicDetailActivity detail = open(list);
        // The row opened is article 2: the id the detail screen is started with, and the relate_id
        // the new comment must carry.
        assertEquals("2", detail.getIntent().getStringExtra(NvDynamicDetailActivity.dynamicId));
        ((EditText) detail.findViewById(R.id.nv_media_toolbar_send_comment_et)).setText("受益匪浅");
        detail.findViewById(R.id.nv_media_toolbar_send_btn).performClick();
        // Passes once exactly one comment with relate_id 2 is stored.
        TestApp.waitFor(() -> comments(backend, "2") == 1);
    }

    /**
     * Reads the resource id a view's background was created from, which is how these tests tell
     * the gray and red praise and collect icons apart.
     */
    static int icon(NvDynamicDetailActivity detail, int id) {
        return org.robolectric.Shadows.shadowOf(detail.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void praiseAndCollectAnArticleShowAfterReopening() throws Exception {
        final Actions backend = TestApp.backend();
        ListView list = feed();
        final NvDynamicDetailActivity detail = open(list);
        // The article starts unpraised for this user, so the first tap must turn the icon red.
        TestApp.waitFor(() -> icon(detail, R.id.nv_media_toolbar_praise_iv) == R.mipmap.nv_praise_gray_icon);
        detail.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
        TestApp.waitFor(() -> icon(detail, R.id.nv_media_toolbar_praise_iv) == R.mipmap.nv_praise_red_icon);
        // A second tap takes the praise back, a third gives it again, without reopening the screen.
        detail.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
        // Also waits for the praise button to be enabled again, so the next tap only comes once
        // the button accepts clicks.
        TestApp.waitFor(() -> icon(detail, R.id.nv_media_toolbar_praise_iv) == R.mipmap.nv_praise_gray_icon
                && detail.findViewById(R.id.nv_media_toolbar_praise_rl).isEnabled());
        // Taking the praise back removes the stored praise row, leaving zero.
        assertEquals(0, backend.rows("article_course_praises").size());
        detail.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
        TestApp.waitFor(() -> icon(detail, R.id.nv_media_toolbar_praise_iv) == R.mipmap.nv_praise_red_icon
                && detail.findViewById(R.id.nv_media_toolbar_praise_rl).isEnabled());
        detail.findViewById(R.id.nv_media_toolbar_collect_rl).performClick();
        TestApp.waitFor(() -> icon(detail, R.id.nv_media_toolbar_collect_iv) == R.mipmap.nv_collect_red_icon);
        // After praise, un-praise and praise again, the count reads 1, not 2.
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.nv_media_toolbar_praise_counts_tv)).getText().toString());
        detail.finish();

        // Reopening from the same feed builds a new detail screen, whose icons can only come from
        // stored state, not from the finished screen.
        final NvDynamicDetailActivity again = open(list);
        TestApp.waitFor(() -> icon(again, R.id.nv_media_toolbar_praise_iv) == R.mipmap.nv_praise_red_icon
                && icon(again, R.id.nv_media_toolbar_collect_iv) == R.mipmap.nv_collect_red_icon);
        // One praise and one collection are stored, matching the two red icons.
        assertEquals(1, backend.rows("article_course_praises").size());
        assertEquals(1, backend.rows("article_collections").size());
    }
}
