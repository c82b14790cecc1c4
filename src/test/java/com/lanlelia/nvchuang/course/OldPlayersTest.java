/*
 * Exercises course screens built on RecyclerView and ListView. These include a category's audio
 * page and collecting, removing from the collection list, commenting from the EMBA video page, my
 * courses before and after an order, a liked-courses list, a store category, and EMBA audio
 * playback with praise and collect. Helpers do four jobs: they wait for a list to fill (row,
 * firstRow), press a button by its label (tap), advance the main looper's clock (idle), and add a
 * paid order straight into the backend's db field (paid). paid must run before the screen that
 * reads orders is launched, as the none and mine screens in the first test show.
 */
package com.lanlelia.nvchuang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlelia.nvchuang.lactivity.EMBAAliVideoPlayerActivity;
import com.lanlelia.nvchuang.lactivity.NewEMBAAudioActivity;
import com.lanlelia.nvchuang.lactivity.NewMyCourseActivity;
import com.lanlelia.nvchuang.lactivity.NewReadCourseTypeActivity;
import com.lanlelia.nvchuang.lutil.NewCollectionActivity;
import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.nv_me.CollectionCourseActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Actions;

/** Job 6: a category, the audio page and collecting, the collection lists, the EMBA video and audio pages, my courses; a store category. */
@RunWith(RobolectricTestRunner.class)
public class OldPlayersTest {

    /**
     * Waits until the adapter reports items and at least one row is laid out, then returns the
     * holder of the first laid-out child. A list that stays empty makes waitFor fail after its 15
     * second limit.
     */
    static RecyclerView.ViewHolder row(Activity screen, int id) throws Exception {
        RecyclerView list = screen.findViewById(id);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list.getChildViewHolder(list.getChildAt(0));
    }

    /** A course the user has paid for: only tests set that, in the stand-in's state. */
    static void paid(String user, String course) throws Exception {
        // The private db field of Actions is read by reflection, and its value is cast to a
        // JsonObject whose tables are arrays. The order is added without any request, so only
        // screens launched afterwards are checked against it.
        java.lang.reflect.Field db = Actions.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", user);
        order.addProperty("course_id", course);
        order.addProperty("paid", "1");
        JsonObject state = (JsonObject) db.get(TestApp.backend());
        // When no order has been stored yet, an empty orders array is created first so the new row
        // has somewhere to go.
        if (!state.has("orders")) {
            state.add("orders", new com.google.gson.JsonArray());
        }
        state.getAsJsonArray("orders").add(order);
    }

    /** Lets the screen run for some seconds of its clock (players move on, progress updates). */
    static void idle(int seconds) {
        // idleFor runs the main looper's scheduled tasks up to the given number of seconds on its
        // clock. This lets player timers and progress updates advance without real waiting.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** Taps the button showing a text. */
    static boolean tap(View view, String text) {
        // Only a Button whose text equals the label exactly matches. The first match found depth
        // first is clicked and performClick's result returned. A false result lets the search go
        // on to later siblings, and false overall means no such button was clicked.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void categoryAudioCollectionsCommentsAndMyCourses() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        Activity category = TestApp.launch(CourseStoreTest.intent(NewReadCourseTypeActivity.class, "typeid", "2", "typename", "营销"));
        // The audio button inside the first category row opens the audio page that TestApp.next
        // picks up.
        row(category, R.id.readcoursetype_recyclerView).itemView.findViewById(R.id.readmetting_audio).performClick();
        Activity audio = TestApp.next();
        TestApp.waitFor(() -> CoursePagesTest.texts(audio).contains("100, 第一节, 第二节"));
        // Collecting from the audio page must show toast 收藏成功 and add a collections row holding
        // "101".
        audio.findViewById(R.id.nv_media_toolbar_collect_rl).performClick();
        TestApp.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.rows("collections").toString().contains("\"101\""));

        Activity collections = TestApp.launch(CourseStoreTest.intent(NewCollectionActivity.class));
        assertTrue(TestApp.texts(row(collections, R.id.recyclerView).itemView).contains("李明，商学院教授"));
        // The first row's collection button raises a dialog. Pressing its 确定 button is followed by
        // a wait for the text 您还没有收藏任何课程哦.
        row(collections, R.id.recyclerView).itemView.findViewById(R.id.readmetting_collection).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.waitFor(() -> CoursePagesTest.texts(collections).contains("您还没有收藏任何课程哦"));

        // Course 201's video page is opened once 购买课程 shows. comment_rl leads to a comments
        // screen, where the sent text must then be listed.
        Activity video = CourseStoreTest.open(CourseStoreTest.intent(EMBAAliVideoPlayerActivity.class, "course_id", "201"), "购买课程");
        video.findViewById(R.id.comment_rl).performClick();
        Activity comments = TestApp.next();
        ((EditText) comments.findViewById(R.id.nv_media_toolbar_send_comment_et)).setText("案例很实用");
        comments.findViewById(R.id.nv_media_toolbar_send_btn).performClick();
        TestApp.waitFor(() -> CoursePagesTest.texts(comments).contains("案例很实用"));

        // With no order the screen shows 您没有购买过课程哦. After paid stores a paid order for 201, a
        // freshly launched screen lists it, and its video button must start
        // EMBAAliVideoPlayerActivity.
        Activity none = TestApp.launch(CourseStoreTest.intent(NewMyCourseActivity.class));
        TestApp.waitFor(() -> CoursePagesTest.texts(none).contains("您没有购买过课程哦"));
        paid("1001", "201");
        Activity mine = TestApp.launch(CourseStoreTest.intent(NewMyCourseActivity.class));
        row(mine, R.id.recyclerview).itemView.findViewById(R.id.readmetting_video).performClick();
        assertEquals(EMBAAliVideoPlayerActivity.class, TestApp.next().getClass());
    }

    /** The first row of a list screen, once its reply is in. */
    static View firstRow(Activity screen, int id) throws Exception {
        // Waits until more children are laid out than headers plus footers, meaning at least one
        // data row. It then returns the child right after the headers; with one header, that is
        // child index 1.
        android.widget.ListView list = screen.findViewById(id);
        TestApp.waitFor(() -> list.getChildCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list.getChildAt(list.getHeaderViewsCount());
    }

    @Test
    public void myLikedCoursesOpenARowAndDropIt() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        // Course 105 is liked with type 1 through backend.handle rather than the UI, so the liked
        // list already has a row when it launches.
        JsonObject like = new JsonObject();
        like.addProperty("user_id", "1001");
        like.addProperty("course_id", "105");
        like.addProperty("type", "1");
        backend.handle("like", like);
        Activity liked = TestApp.launch(CourseStoreTest.intent(CollectionCourseActivity.class));
        firstRow(liked, R.id.nvCourseStoreLv).performClick();
        Activity info = TestApp.next();
        TestApp.waitFor(() -> CoursePagesTest.texts(info).contains("第16期") && CoursePagesTest.texts(info).contains("第二节"));
        firstRow(liked, R.id.nvCourseStoreLv).findViewById(R.id.readmetting_audio).performClick();
        Activity audio = TestApp.next();
        TestApp.waitFor(() -> CoursePagesTest.texts(audio).contains("（共2集,第一集为免费视频）"));
        firstRow(liked, R.id.nvCourseStoreLv).findViewById(R.id.readmetting_collection).performClick();
        // tap needs the dialog's window, so the test first waits for a dialog that is showing.
        // After 确定, the adapter must hold only headers and footers, and collections must no longer
        // hold "105".
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        android.widget.ListView list = liked.findViewById(R.id.nvCourseStoreLv);
        TestApp.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(!backend.rows("collections").toString().contains("\"105\""));
    }

    @Test
    public void aStoreCategoryListsItsCoursesAndOpensOne() throws Exception {
        TestApp.backend();
        MyApplication.setUserId("1001");
        Activity store = CourseStoreTest.open(CourseStoreTest.intent(MainTabActivity.class), "第12期");
        // courseid8 must open the CollectionCourseActivity from nv_me.me_adapter, not the nv_me
        // one launched in the test above, and the assertion pins that class.
        store.findViewById(R.id.courseid8).performClick();
        Activity category = TestApp.next();
        assertEquals(com.lanlelia.nvchuang.nv_me.me_adapter.CollectionCourseActivity.class, category.getClass());
        View row = firstRow(category, R.id.nv_course_store_lv);
        // TestApp.texts skips only empty text, so " 免费" keeps its leading space in the expected
        // list.
        assertEquals("[第16期,  免费, 视频, 音频]", TestApp.texts(row).toString());
        row.findViewById(R.id.readmetting_video).performClick();
        Activity video = TestApp.next();
        TestApp.waitFor(() -> CoursePagesTest.texts(video).contains("（共2集,第一集为免费视频）"));
    }

    @Test
    public void aBoughtEmbaCoursePlaysItsAudioAndTakesPraiseAndCollect() throws Exception {
        Actions backend = TestApp.backend();
        MyApplication.setUserId("1001");
        paid("1001", "203");
        Activity mine = TestApp.launch(CourseStoreTest.intent(NewMyCourseActivity.class));
        // row only waits for the list to fill. The loop then creates and binds a holder for each
        // adapter position, so courses beyond the laid-out rows are reached too, and it clicks the
        // audio button whose Course tag has id 203.
        row(mine, R.id.recyclerview);
        RecyclerView.Adapter courses = ((RecyclerView) mine.findViewById(R.id.recyclerview)).getAdapter();
        for (int i = 0; i < courses.getItemCount(); i++) {
            RecyclerView.ViewHolder drawn = courses.createViewHolder(mine.findViewById(R.id.recyclerview), courses.getItemViewType(i));
            courses.bindViewHolder(drawn, i);
            View audio = drawn.itemView.findViewById(R.id.readmetting_audio);
            if ("203".equals(((com.lanlelia.nvchuang.model.Course) audio.getTag()).getCourseId())) {
                audio.performClick();
            }
        }
        Activity audio = TestApp.next();
        assertEquals(NewEMBAAudioActivity.class, audio.getClass());
        // Playback counts as started once 导论 shows and the pause button is visible. Three idle
        // seconds must then move tv_currentTime off 00:00.
        TestApp.waitFor(() -> CoursePagesTest.texts(audio).contains("导论") && audio.findViewById(R.id.pause).getVisibility() == View.VISIBLE);
        TextView at = audio.findViewById(R.id.tv_currentTime);
        idle(3);
        assertTrue(!"00:00".equals(at.getText().toString()));
        // After the pause click the time is read following one idle second. It must stay the same
        // through three more, with the play button visible again.
        audio.findViewById(R.id.pause).performClick();
        idle(1);
        String paused = at.getText().toString();
        idle(3);
        assertEquals(paused, at.getText().toString());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.play).getVisibility());

        // The praise count is read before the click, so the check expects exactly one more once
        // 点赞成功 appears, for example 4 after 3.
        int likes = Integer.parseInt(((TextView) audio.findViewById(R.id.audiolike)).getText().toString());
        audio.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
        TestApp.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(likes + 1), ((TextView) audio.findViewById(R.id.audiolike)).getText().toString());
        assertTrue(backend.rows("course_praises").toString().contains("\"203\""));
        // Collect toggles. The first click shows 收藏成功 and adds 203 to collections, and the second
        // shows 取消收藏 and removes it.
        audio.findViewById(R.id.nv_media_toolbar_collect_rl).performClick();
        TestApp.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.rows("collections").toString().contains("\"203\""));
        audio.findViewById(R.id.nv_media_toolbar_collect_rl).performClick();
        TestApp.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!backend.rows("collections").toString().contains("\"203\""));
    }
}
