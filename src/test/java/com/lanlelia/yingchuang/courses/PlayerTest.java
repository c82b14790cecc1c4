/*
 * Tests the course players: the read audio fragment, the video activity, an outline course that
 * plays only with a matching membership, and the EMBA audio with playback speed and resume. req
 * builds request bodies from key and value pairs. db gives the backend's tables so tests can seed
 * memberships, and open launches an activity as user "1001" with the course extras. Backend
 * actions such as "like", "CourseDetails" and "NewCourseHistory" are queried directly to check
 * what the app sent. Each test that seeds db removes its entries in finally.
 */
package com.lanlelia.yingchuang.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.fragment.EMBAReadPlayMusicFragment;
import com.lanlelia.yingchuang.fragment.ReadPlayMusicFragment;

import android.content.Intent;

import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course players as MainActivity and the lists open them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Reads the strings as key, value, key, value. With an odd count, kv[i + 1] throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value. For
     * example, req("a", "1", "b", "2") gives {"a":"1","b":"2"}.
     */
    static JsonObject req(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    @Test
    public void readAudioPlaysCollectsLikesAndKeepsMiniBar() throws Exception {
        MainActivity main = CoursesTest.main(0);
        RecyclerView read = CoursesTest.list(main.getWindow().getDecorView(), R.id.recyclerView2, 3);
        // The second row of the home read list is an audio course.
        tapAudio(read.getChildAt(1));
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ReadPlayMusicFragment);
        ReadPlayMusicFragment audio = (ReadPlayMusicFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View v = audio.getView();
        // The title starts as the full audio, and the "right" button moves to the first section.
        TestApp.waitFor(() -> audio.isPlaying());
        assertEquals("管理者的第一课（完整版音频）", ((TextView) v.findViewById(R.id.id_small_title)).getText().toString());
        v.findViewById(R.id.right).performClick();
        TestApp.waitFor(() -> "第一节".equals(((TextView) v.findViewById(R.id.id_small_title)).getText().toString()));
        // The collect and praise taps are checked through the backend. The like listing with type
        // "3" must name the course, and the details for course 102 must report is_like "1".
        v.findViewById(R.id.nv_media_toolbar_collect_rl).performClick();
        v.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
        JsonObject like = req("user_id", "1001", "type", "3");
        TestApp.waitFor(() -> TestApp.backend().handle("like", like).toString().contains("管理者的第一课"));
        JsonObject details = req("user_id", "1001", "course_id", "102");
        TestApp.waitFor(() -> "1".equals(TestApp.backend().handle("CourseDetails", details).get("is_like").getAsString()));
        // After going back, the player is closed but the mini bar playing_ll stays visible.
        main.onBackPressed();
        TestApp.waitFor(() -> true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.playing_ll).getVisibility());
    }

    /** A tap on an audio entry: the app ignores a second tap within a second of the last one. */
    static void tapAudio(View row) throws Exception {
        // The sleep is real time and just over one second, so two taps in one test are both
        // accepted.
        Thread.sleep(1100);
        row.findViewById(R.id.readmetting_audio).performClick();
    }

    /** The stand-in's state: only tests set what is paid for. */
    static JsonObject db() throws Exception {
        // The returned object is the backend's live state, so adding or removing a table changes
        // what later requests see.
        java.lang.reflect.Field f = backend.Actions.class.getDeclaredField("db");
        f.setAccessible(true);
        return (JsonObject) f.get(TestApp.backend());
    }

    /**
     * Logs in before launching, as CoursesTest.main does. model is sent as the course model extra:
     * empty for the video player and "2" for the outline course below.
     */
    static <T extends android.app.Activity> T open(Class<T> cls, String courseId, String model) throws Exception {
        TestApp.backend();
        TestApp.loginAs("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Constants.EXTRA_COURSE_ID, courseId);
        intent.putExtra(Constants.EXTRA_COURSE_MODEL, model);
        return TestApp.launch(intent);
    }

    @Test
    public void videoListPlaysItemLikesCollectsShares() throws Exception {
        AliVideoPlayerActivity video = open(AliVideoPlayerActivity.class, "103", "");
        RecyclerView rv = CoursesTest.list(video.getWindow().getDecorView(), R.id.recyclerView, 3);
        TextView title = video.findViewById(R.id.up_title);
        assertEquals("互联网思维（完整版视频）", title.getText().toString());
        // Row 2 switches the player to its section, and the title changes at once.
        rv.getChildAt(2).findViewById(R.id.item_bg_ll).performClick();
        assertEquals("第二节", title.getText().toString());
        video.findViewById(R.id.like_rl).performClick();
        video.findViewById(R.id.collection_rl).performClick();
        // The like count shows "3" on screen right away, and the backend later reports the same
        // value.
        assertEquals("3", ((TextView) video.findViewById(R.id.like_num)).getText().toString());
        JsonObject details = req("user_id", "1001", "course_id", "103");
        // The collect request is asynchronous, so the test waits until the details report is_store
        // "1".
        TestApp.waitFor(() -> TestApp.backend().handle("CourseDetails", details).toString().contains("\"is_store\":\"1\""));
        assertEquals("3", TestApp.backend().handle("CourseDetails", details).getAsJsonObject("course_details").get("likeNum").getAsString());
        video.findViewById(R.id.nv_share_ll).performClick();
        // Share opens a popup window.
        assertTrue(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void outlineCoursePlaysOnlyWithItsLevel() throws Exception {
        // Without a membership, playing course 203 leaves the cover up_rl in place.
        CourseOutlineActivity locked = open(CourseOutlineActivity.class, "203", "2");
        TestApp.waitFor(() -> ((TextView) locked.findViewById(R.id.up_title)).getText().length() > 0);
        locked.findViewById(R.id.up_play).performClick();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.up_rl).getVisibility());
        // A current membership of type "model2" unlocks this model "2" course.
        com.google.gson.JsonArray members = new com.google.gson.JsonArray();
        members.add(req("user_id", "1001", "type", "model2", "past", "0"));
        db().add("memberships", members);
        try {
            CourseOutlineActivity open = open(CourseOutlineActivity.class, "203", "2");
            TextView bottom = open.findViewById(R.id.btn_bottom);
            // Once the membership loads, the bottom button offers the exam.
            TestApp.waitFor(() -> "参加考试获取证书".equals(bottom.getText().toString()));
            open.findViewById(R.id.up_play).performClick();
            // Play first asks about mobile data, and tvBtnRight continues, which hides the cover
            // and starts the first lesson.
            android.app.Dialog mobile = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(TestApp.texts(mobile.getWindow().getDecorView()).contains("当前为移动网络，是否继续播放？"));
            mobile.findViewById(R.id.tvBtnRight).performClick();
            assertEquals(View.GONE, open.findViewById(R.id.up_rl).getVisibility());
            assertEquals("导论", ((TextView) open.findViewById(R.id.up_title)).getText().toString());
            ((android.support.v4.view.ViewPager) open.findViewById(R.id.viewpager)).setCurrentItem(1);
            // Page 1 of the ViewPager shows the three slide pages.
            RecyclerView ppt = CoursesTest.list(open.getWindow().getDecorView(), R.id.swipe_target, 3);
            assertTrue(TestApp.texts(ppt).containsAll(java.util.Arrays.asList("第1页", "第3页")));
        } finally {
            db().remove("memberships");
        }
    }

    @Test
    public void embaAudioPlaysAtSpeedAndResumesWhereLeft() throws Exception {
        // EMBA audio needs a "model1" membership.
        com.google.gson.JsonArray members = new com.google.gson.JsonArray();
        members.add(req("user_id", "1001", "type", "model1", "past", "0"));
        db().add("memberships", members);
        try {
            MainActivity main = CoursesTest.main(1);
            RecyclerView rv = CoursesTest.list(main.getWindow().getDecorView(), R.id.recyclerView, 3);
            tapAudio(rv.getChildAt(1));
            TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof EMBAReadPlayMusicFragment);
            EMBAReadPlayMusicFragment audio = (EMBAReadPlayMusicFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
            TestApp.waitFor(() -> audio.isPlaying() && audio.getView() != null);
            View v = audio.getView();
            v.findViewById(R.id.beisu_rl).performClick();
            // tv_pop_seep4 picks a speed from the popup.
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.tv_pop_seep4).performClick();
            // After 15 seconds of looper time, the position reads "00:30", so the chosen rate is
            // twice normal (15 s × 2 = 30 s).
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
            assertEquals("00:30", ((TextView) v.findViewById(R.id.currentPosition)).getText().toString());
            // Closing the player records play_time 30 for this item, which the "NewCourseHistory"
            // query shows.
            main.removePlayingFragment();
            JsonObject played = req("user_id", "1001", "type_id", "1", "type", "1");
            TestApp.waitFor(() -> TestApp.backend().handle("NewCourseHistory", played).toString().contains("\"play_time\":\"30\""));

            // The second tap reopens the same item, and the toast confirms it resumed at the saved
            // position. Each check advances the looper by one second.
            tapAudio(rv.getChildAt(1));
            TestApp.waitFor(() -> {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return "已为您定位到上次播放位置".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            });

            View again = main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
            android.widget.ExpandableListView chapters = again.findViewById(R.id.expend_list);
            // The current adapter and group count are kept to compare after the login.
            android.widget.ExpandableListAdapter shown = chapters.getExpandableListAdapter();
            int groups = shown.getGroupCount();
            // Logged out, a praise tap prompts for login, and tvBtnRight leads to a page whose
            // phonelogin button opens the login form.
            com.lanlelia.yingchuang.utils.AppSetting.getInstance().setIsLogin(false);
            again.findViewById(R.id.nv_media_toolbar_praise_rl).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnRight).performClick();
            TestApp.next().findViewById(R.id.phonelogin).performClick();
            android.app.Activity login = TestApp.next();
            ((android.widget.EditText) login.findViewById(R.id.login_username_et)).setText("13800000001");
            ((android.widget.EditText) login.findViewById(R.id.login_password_et)).setText("123456");
            // The checkbox is ticked before login is pressed.
            login.findViewById(R.id.checkbox).performClick();
            login.findViewById(R.id.login).performClick();
            // After logging in, the chapter list gets a new adapter with the same number of groups
            // as before.
            TestApp.waitFor(() -> chapters.getExpandableListAdapter() != shown);
            assertEquals(groups, chapters.getExpandableListAdapter().getGroupCount());
        } finally {
            // The memberships table is removed even if a step above fails.
            db().remove("memberships");
        }
    }
}
