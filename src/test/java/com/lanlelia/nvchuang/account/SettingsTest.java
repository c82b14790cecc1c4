/*
 * Robolectric tests drive the settings screens of a signed-in user against the in-process backend
 * from TestApp.backend(). Each test signs in as user 1001 through StartTest.loginAs and clicks
 * through the screens. Each started screen is taken with StartTest.next, which asserts its class,
 * and only then launched with TestApp.launch. Outcomes are read from toasts, from calls straight
 * to the backend's actions, from values stored in MyApplication, and from screens built again with
 * the same intent. The typing, toast and intent helpers are imported statically from LoginHubTest
 * and StartTest.
 */
package com.lanlelia.nvchuang.account;

import static com.lanlelia.nvchuang.account.LoginHubTest.req;
import static com.lanlelia.nvchuang.account.LoginHubTest.type;
import static com.lanlelia.nvchuang.account.LoginHubTest.waitForToast;
import static com.lanlelia.nvchuang.account.StartTest.intent;
import static com.lanlelia.nvchuang.account.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlelia.nvchuang.lactivity.MyWebViewActivity;
import com.lanlelia.nvchuang.lactivity.NewAboutActivity;
import com.lanlelia.nvchuang.lactivity.NewGuideActivity;
import com.lanlelia.nvchuang.lactivity.SetActivity2;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.set.AboutActivity;
import com.lanlelia.nvchuang.set.ModifyPasswordActivity;
import com.lanlelia.nvchuang.set.NotificationSetActivity;
import com.lanlelia.nvchuang.set.SetActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Fills the old-password field and types the new value into both the new and confirm fields,
     * so the two always match. It then presses submit. The only visible result is a toast, so each
     * caller follows it with waitForToast.
     */
    static void modifyPassword(Activity screen, String old, String now) {
        type(screen, R.id.modify_pwd_old_password_et, old);
        type(screen, R.id.modify_pwd_new_pwd_et, now);
        type(screen, R.id.modify_pwd_commit_pwd_et, now);
        screen.findViewById(R.id.modify_pwd_submit_btn).performClick();
    }

    @Test
    public void settingsChangePasswordKeepNotificationSwitchesAndLogOut() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        MeTest.meTab().findViewById(R.id.nv_me_set_ll).performClick();
        Activity set = TestApp.launch(next(SetActivity.class));
        set.findViewById(R.id.set_modify_pwd_ll).performClick();
        Activity pwd = TestApp.launch(next(ModifyPasswordActivity.class));
        // Two different values are typed and then both clear buttons are pressed. The two
        // empty-string asserts show that each clear button empties its own field, whatever it
        // held.
        type(pwd, R.id.modify_pwd_new_pwd_et, "111111");
        type(pwd, R.id.modify_pwd_commit_pwd_et, "222222");
        pwd.findViewById(R.id.modify_pwd_new_pwd_clear_ib).performClick();
        pwd.findViewById(R.id.modify_pwd_commit_pwd_clear_ib).performClick();
        assertEquals("", ((TextView) pwd.findViewById(R.id.modify_pwd_new_pwd_et)).getText().toString());
        assertEquals("", ((TextView) pwd.findViewById(R.id.modify_pwd_commit_pwd_et)).getText().toString());
        // A wrong old password must be refused with a toast before the correct one is accepted.
        // The later pwdReset call sets the password back to 123456, so the test treats 123456 as
        // the account's starting password.
        modifyPassword(pwd, "000000", "654321");
        waitForToast("原密码错误");
        modifyPassword(pwd, "123456", "654321");
        waitForToast("密码修改成功");
        // Signing in through the backend's login action with the new password must return result
        // "0". This proves the change reached the stored account and not only the screen.
        assertEquals("0", backend.handle("login", req("user_login", "13800000001", "user_pwd", "654321")).get("result").getAsString());
        // Sets the password back to its starting value straight through the backend action,
        // without going through the password screen.
        backend.handle("pwdReset", req("current_uid", "1001", "pwd_old", "654321", "pwd_new", "123456"));

        // The real name is set first so that a later assert can show that saving the notification
        // switches leaves it unchanged.
        MyApplication.setRealName("张三");
        set.findViewById(R.id.set_notification_ll).performClick();
        Intent notify = next(NotificationSetActivity.class);
        // The notification screen is built with an ActivityController instead of TestApp.launch.
        // This lets the test run pause, stop and destroy itself, and then check what was stored
        // when the screen closed.
        ActivityController<NotificationSetActivity> screen = Robolectric.buildActivity(NotificationSetActivity.class, notify).setup();
        ((CompoundButton) screen.get().findViewById(R.id.notification_sound_switch)).setChecked(false);
        ((CompoundButton) screen.get().findViewById(R.id.notification_vibrate_switch)).setChecked(true);
        // The lifecycle is taken all the way to destroy before the setting is read. With sound off
        // and vibrate on, the stored value the test expects is "3".
        screen.pause().stop().destroy();
        assertEquals("3", MyApplication.getNotificationSetting());
        assertEquals("张三", MyApplication.getRealName());
        // A new instance built from the same intent must show the same switch states. This shows
        // they were read back from storage and were not kept in the destroyed instance.
        Activity again = Robolectric.buildActivity(NotificationSetActivity.class, notify).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.notification_sound_switch)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.notification_vibrate_switch)).isChecked());

        // Exiting from settings must start the login screen. The pattern "|-1" matches either an
        // empty string or "-1", so either cleared form of the user id passes.
        set.findViewById(R.id.me_exit_btn).performClick();
        next(NewLoginActivity.class);
        assertTrue(MyApplication.getUid().matches("|-1"));
    }

    @Test
    public void aboutPagesGuideAgainVersionAndCacheClearing() throws Exception {
        TestApp.backend();
        StartTest.loginAs("1001");
        Activity set = TestApp.launch(intent(SetActivity.class));
        set.findViewById(R.id.set_about_ll).performClick();
        Activity about = TestApp.launch(next(AboutActivity.class));
        // The about screen shows the version label exactly as "V 1.0", and tapping the version row
        // gives the up-to-date toast.
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.about_version_value_tv)).getText().toString());
        about.findViewById(R.id.about_version_ll).performClick();
        waitForToast("已是最新版本");
        about.findViewById(R.id.about_introduce_ll).performClick();
        // The introduction row opens the web view and passes its address in the "linkItem" extra.
        assertEquals("http://www.app.example/about.html", next(MyWebViewActivity.class).getStringExtra("linkItem"));
        about.findViewById(R.id.about_welcome_ll).performClick();
        Activity guide = TestApp.launch(next(NewGuideActivity.class));
        // When the guide is reached from settings, its start button only finishes it. The null
        // peek asserts that no other screen is started after it, unlike the first-run path in
        // StartTest, which goes on to the main tabs.
        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironmentHolder.app()).peekNextStartedActivity());

        // The second settings screen is launched directly with an explicit intent, not by
        // navigation.
        Activity set2 = TestApp.launch(intent(SetActivity2.class));
        set2.findViewById(R.id.id_check_version_ll).performClick();
        // Waits on the latest toast text directly, which gives the same check as waitForToast.
        TestApp.waitFor(() -> "已是最新版本".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        set2.findViewById(R.id.id_clear_cache_ll).performClick();
        waitForToast("清理完成");
        set2.findViewById(R.id.id_aboutus_ll).performClick();
        Activity newAbout = TestApp.launch(next(NewAboutActivity.class));
        newAbout.findViewById(R.id.id_ll2).performClick();
        Activity web = TestApp.launch(next(MyWebViewActivity.class));
        // The web view screen opened from the new about page must show the expected title as its
        // first text.
        assertEquals("星海书院", TestApp.texts(web.getWindow().getDecorView()).get(0));
    }

    @Test
    public void clearingACacheWithNestedFoldersFinishes() throws Exception {
        TestApp.backend();
        StartTest.loginAs("1001");
        // Builds a three-level folder under the image cache folder and places a file at the
        // bottom. Clearing the cache therefore has to work through nested folders.
        java.io.File nested = new java.io.File(com.lanlelia.nvchuang.community.used.Constants.ORG_IMG_CACHE_DIR, "a/b/c");
        // mkdirs returns false when the folder already exists, so isDirectory lets a folder left
        // by an earlier run pass.
        assertTrue(nested.mkdirs() || nested.isDirectory());
        assertTrue(new java.io.File(nested, "1.jpg").createNewFile());
        Activity set = TestApp.launch(intent(SetActivity.class));
        set.findViewById(R.id.set_clear_cache_ll).performClick();
        TestApp.waitFor(() -> {  // the screen tells the user 100 ms after the clearing thread ends
            // Each poll moves the main looper's clock forward by 100 ms. Without this, a message
            // posted with a delay would not run.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // String.valueOf turns a missing toast into "null", so startsWith cannot throw before
            // any toast has appeared.
            return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("已清除");
        });
        // After clearing finishes, the clear-cache row must be enabled again.
        assertTrue(set.findViewById(R.id.set_clear_cache_ll).isEnabled());
    }

    static class RuntimeEnvironmentHolder {
        /**
         * Gives the application object whose shadow records started activities, for the null check
         * in the about test.
         */
        static android.app.Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
