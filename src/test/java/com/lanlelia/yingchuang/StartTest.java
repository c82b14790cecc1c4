/*
 * Checks where SplashActivity leads. On a first run it goes to GuideActivity, whose start button
 * opens LoginRegistActivity with logintype 0. The second test passes the splash once, logs in as
 * 1001 and logs out through SetActivity's confirm dialog. It then starts the splash again and
 * expects MainActivity with all five tab labels.
 */
package com.lanlelia.yingchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import com.lanlelia.yingchuang.activity.GuideActivity;
import com.lanlelia.yingchuang.activity.LoginRegistActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.SetActivity;
import com.lanlelia.yingchuang.activity.SplashActivity;
import com.lanlelia.yingchuang.widget.TabFragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each call launches a fresh splash, and the screen it moves on to is read with TestApp.next.
     */
    private Activity start() throws Exception {
        return TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    @Test
    public void firstRunShowsGuideThenLoginHub() throws Exception {
        start();
        Activity guide = TestApp.next();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.btn_start).performClick();
        Activity hub = TestApp.next();
        assertTrue(hub instanceof LoginRegistActivity);
        assertEquals("0", hub.getIntent().getStringExtra("logintype"));
    }

    @Test
    public void laterRunOpensMainWithTabs() throws Exception {
        start();
        // The screen started by the first splash is taken off the queue here. The next
        // TestApp.next then reads the screen the logout starts.
        TestApp.next();
        TestApp.loginAs("1001");
        Activity set = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        set.findViewById(R.id.id_logout).performClick();
        // tvBtnRight confirms the logout dialog, which must start LoginRegistActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnRight).performClick();
        assertTrue(TestApp.next() instanceof LoginRegistActivity);
        start();
        Activity main = TestApp.next();
        assertTrue(main instanceof MainActivity);
        TabFragmentHost tabs = (TabFragmentHost) main.findViewById(android.R.id.tabhost);
        // The tab host's visible texts must include the five tab labels from string resources.
        // containsAll ignores their order.
        assertTrue(TestApp.texts(tabs).containsAll(Arrays.asList(main.getString(R.string.tab_home),
                main.getString(R.string.tab_emba), main.getString(R.string.tab_onlive),
                main.getString(R.string.tab_read), main.getString(R.string.tab_account))));
    }
}
