package com.lanlelia.yingchuang;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: brings up the backend stand-in, launches the manifest's launcher
 * with the manifest's Application, follows the screens it opens, and prints the one showing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestApp.backend();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = TestApp.launch(launcher);
        while (screen.isFinishing()) {
            screen = TestApp.next();
        }
        TestApp.waitFor(() -> true);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : TestApp.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
