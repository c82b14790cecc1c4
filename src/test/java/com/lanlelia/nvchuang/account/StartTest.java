/*
 * Shared navigation helpers used by the other screen tests, plus tests of the app's start. next
 * takes the next recorded activity start and asserts its class. intent builds an explicit intent
 * for launching a screen directly. loginAs fills MyApplication with a signed-in user from the
 * backend's userView action. splash runs the old splash screen until its fade ends. The tests
 * cover the first run (guide, then main tabs, then a later start that goes straight to the tabs)
 * and a signed-in user without a region picking a city.
 */
package com.lanlelia.nvchuang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanlelia.nvchuang.lactivity.NewGuideActivity;
import com.lanlelia.nvchuang.main.CitySelectActivity;
import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.main.SplashActivity;
import com.lanlelia.nvchuang.me.CityListActivity;
import com.lanlelia.nvchuang.me.ProvinceListActivity;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent next(Class<?> expected) throws Exception {
        // Waits until at least one activity start has been recorded. The getNext call after it
        // removes that start from the queue, which peek does not, so each call sees the next start
        // in order.
        TestApp.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class names are compared, so a start of any other screen fails here with both names
        // in the message.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static Intent intent(Class<?> screen) {
        // An explicit intent for launching a screen directly, without navigating to it.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The state the phone login leaves: the user id and the profile userView gave (job 2 logs in through the screens). */
    static void loginAs(String userId) throws Exception {
        JsonObject req = new JsonObject();
        req.addProperty("user_id", userId);
        MyApplication.setUserId(userId);
        // The profile is the "data" member of the userView reply, mapped onto LoginUserModel.
        MyApplication.setLoginUser(new Gson().fromJson(TestApp.backend().handle("userView", req).get("data"), LoginUserModel.class));
        // The nickname is copied from the profile's real name, so the two stay equal after this
        // login.
        MyApplication.setNickname(MyApplication.getLoginUser().getRealName());
    }

    /** Starts the old splash and lets its one-second fade run out. */
    static void splash() throws Exception {
        TestApp.launch(intent(SplashActivity.class));
        // Moving the looper forward two seconds covers the one-second fade with room to spare, so
        // the next screen's start has been recorded before next is called.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void firstRunOfAVersionShowsTheGuideThenTheMainTabsWithTheMeTab() throws Exception {
        TestApp.backend();
        // On the first run the splash leads to the guide, and the guide's start button leads to
        // the main tabs.
        splash();
        Activity guide = TestApp.launch(next(NewGuideActivity.class));
        guide.findViewById(R.id.btn_start).performClick();
        next(MainTabActivity.class);
        // A second splash skips the guide and goes straight to the tabs, so the app remembers that
        // the guide has been seen.
        splash();
        Activity tabs = TestApp.launch(next(MainTabActivity.class));
        assertTrue(TestApp.texts(tabs.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("读书会", "EMBA", "会员中心")));
        ((ViewGroup) tabs.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        TestApp.waitFor(() -> TestApp.texts(tabs.findViewById(R.id.fl_change)).contains("点击登录"));
        // Tapping an entry in the Me tab while signed out opens the login screen.
        tabs.findViewById(R.id.nv_me_my_shoouchang).performClick();
        next(NewLoginActivity.class);
    }

    @Test
    public void aUserWithoutRegionChoosesACityFromTheAssetsAndItIsSaved() throws Exception {
        loginAs("1001");
        // Opening the main tabs for this user starts the city-select prompt first.
        TestApp.launch(intent(MainTabActivity.class));
        Activity prompt = TestApp.launch(next(CitySelectActivity.class));
        prompt.findViewById(R.id.cityselect).performClick();
        Activity provinces = TestApp.launch(next(ProvinceListActivity.class));
        ListView list = provinces.findViewById(R.id.listview_province);
        // populateItems makes the ListView create its child views, so that getChildAt(1), the
        // second province, exists to be clicked.
        Shadows.shadowOf(list).populateItems();
        list.getChildAt(1).performClick();
        Activity cities = TestApp.launch(next(CityListActivity.class));
        ListView cityList = cities.findViewById(R.id.listview_city);
        Shadows.shadowOf(cityList).populateItems();
        // The city list is filled from the chosen province, and its second entry is the expected
        // city.
        assertEquals("深圳市", TestApp.texts(cityList).get(1));
        Shadows.shadowOf(cityList).performItemClick(1);
        // After the city is picked, the city list, the province list and the prompt must all
        // finish.
        TestApp.waitFor(() -> cities.isFinishing() && provinces.isFinishing() && prompt.isFinishing());
        // The backend's first users row stores the choice in user_native as the province and the
        // city joined by one space.
        assertEquals("广东省 深圳市", TestApp.backend().rows("users").get(0).getAsJsonObject().get("user_native").getAsString());
    }
}
