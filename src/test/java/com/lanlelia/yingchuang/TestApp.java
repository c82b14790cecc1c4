package com.lanlelia.yingchuang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelia.yingchuang.utils.AppSetting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Actions;
import backend.BackendServer;

/** Runs the app's screens as a user meets them: started by the app's own intents, against the backend stand-in. */
public final class TestApp {

    public static Actions backend() throws Exception {
        return BackendServer.start().actions;
    }

    /** A membership card as one is sold: the seed ships none, so only tests hold a valid card. */
    public static void sellCard(String num, String pwd, String type) throws Exception {
        java.lang.reflect.Field f = Actions.class.getDeclaredField("db");
        f.setAccessible(true);
        com.google.gson.JsonObject card = new com.google.gson.JsonObject();
        String[] fields = {"card_num", num, "card_pwd", pwd, "type", type, "days", "365", "used_by", ""};
        for (int i = 0; i < fields.length; i += 2) {
            card.addProperty(fields[i], fields[i + 1]);
        }
        ((com.google.gson.JsonObject) f.get(backend())).getAsJsonArray("cards").add(card);
    }

    /** The state a log-in leaves, for jobs that start logged in (the seeded user of stubs/server/data.json). */
    public static void loginAs(String userId) {
        AppSetting.setUserId(userId);
        AppSetting.getInstance().setIsLogin(true);
    }

    public static <T extends Activity> T launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the app started last, brought up as the system would. */
    public static <T extends Activity> T next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return launch(intent);
    }

    /** Lets the main thread run until the condition holds (replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the visible TextViews (buttons and inputs included), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
