/*
 * Keeps one application Context in a static field so toasts can be shown from any class. init must
 * run before any show method, because each one hands that field to Toast.makeText.
 */
package com.lanlelia.yingchuang.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** Toasts without a Context at the call: MyApplication gives the app context through init. */
public class ToastUtil {

    private static Context context;

    /**
     * Only the application context is stored, so the static field never keeps an Activity alive.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showCenterLongToast(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
