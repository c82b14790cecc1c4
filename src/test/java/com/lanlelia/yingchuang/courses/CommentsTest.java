/*
 * Drives the comment page of a course, opened from its video player, through one flow. The page
 * shows others' comments, refuses an empty post, posts a comment, likes it and deletes it.
 * PlayerTest.open launches the player for course "101" as user "1001", and CoursesTest.list waits
 * for each RecyclerView and lays it out before rows are read. recyclerView2 is the list of common
 * comments. recyclerView1 is the second list whose rows and visibility are checked after the like.
 * The steps run in order on one page, and each later step depends on the rows the earlier ones
 * left.
 */
package com.lanlelia.yingchuang.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.ReadVideoCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The comments of a course, opened from its video page. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Test
    public void postLikeAndDeleteOwnCommentOnly() throws Exception {
        AliVideoPlayerActivity video = PlayerTest.open(AliVideoPlayerActivity.class, "101", "");
        video.findViewById(R.id.comment_rl).performClick();
        // The click on comment_rl starts the comment page, and TestApp.next hands back that
        // started activity.
        ReadVideoCommentActivity page = (ReadVideoCommentActivity) TestApp.next();
        // At least one common comment must arrive before rows can be read, and list also lays the
        // view out so that getChildAt returns real rows.
        RecyclerView common = CoursesTest.list(page.getWindow().getDecorView(), R.id.recyclerView2, 1);
        assertTrue(TestApp.texts(page.findViewById(R.id.recyclerView1)).containsAll(java.util.Arrays.asList("李四", "讲得很好")));
        // The first common comment belongs to another user, so a long press on it must not open a
        // dialog. Comparing the latest dialog before and after the press catches any new one.
        Dialog before = ShadowDialog.getLatestDialog();
        common.getChildAt(0).performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        // Sending while the input is still empty only shows the toast and posts nothing.
        page.findViewById(R.id.nv_media_toolbar_send_btn).performClick();
        assertEquals("评论不能为空哦", ShadowToast.getTextOfLatestToast());
        EditText input = page.findViewById(R.id.nv_media_toolbar_send_comment_et);
        input.requestFocus();
        // Besides focusing the view, the activity's current focus is set on its shadow, so any
        // code that reads the activity's focused view finds the input.
        org.robolectric.Shadows.shadowOf(page).setCurrentFocus(input);
        input.setText("很有收获");
        page.findViewById(R.id.nv_media_toolbar_send_btn).performClick();
        // Posting is asynchronous, so the test waits for the list to grow from one comment to two.
        TestApp.waitFor(() -> common.getAdapter().getItemCount() == 2);
        CoursesTest.list(page.getWindow().getDecorView(), R.id.recyclerView2, 2);
        // The new comment appears as the first row with a like count of "0".
        assertTrue(TestApp.texts(common.getChildAt(0)).containsAll(java.util.Arrays.asList("张三", "很有收获", "0")));

        common.getChildAt(0).findViewById(R.id.id_praise_ll).performClick();
        // Liking the new comment makes recyclerView1 visible and brings it to two items.
        TestApp.waitFor(() -> page.findViewById(R.id.recyclerView1).getVisibility() == android.view.View.VISIBLE
                && ((RecyclerView) page.findViewById(R.id.recyclerView1)).getAdapter().getItemCount() == 2);

        // The list is laid out again before the long press, because rows may have been rebound
        // after the like.
        CoursesTest.list(page.getWindow().getDecorView(), R.id.recyclerView2, 2).getChildAt(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(ask.getWindow().getDecorView()).contains("确定删除该条评论？"));
        // In this confirm dialog, tvBtnLeft is the button that deletes, which the drop back to one
        // comment below proves.
        ask.findViewById(R.id.tvBtnLeft).performClick();
        TestApp.waitFor(() -> common.getAdapter().getItemCount() == 1);
        // The whole window is searched, so the deleted text is gone from both lists and not only
        // from the common one.
        assertFalse(TestApp.texts(page.getWindow().getDecorView()).contains("很有收获"));
    }
}
