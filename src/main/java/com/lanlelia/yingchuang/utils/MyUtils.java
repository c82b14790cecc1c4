package com.lanlelia.yingchuang.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class MyUtils {

    /** Encodes a request's JSON text for the form field "para". */
    public static String getParamStr(String json) {
        try {
            return AES.encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Decodes a reply body to its JSON text; "" when the body is not a valid encoded reply. */
    public static String getResultStr(String body) {
        try {
            return AES.decrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Null-safe text of a reply field; a server-relative path ("/...") becomes an absolute URL. */
    public static String getStr(String str) {
        if (str == null) {
            return "";
        }
        if (str.startsWith("/") && !str.startsWith("//")) {
            return Constants.RELEASE_URL + str.substring(1);
        }
        return str;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Short pop of a tapped icon (like / collect). */
    public static void setScale(final View view) {
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150);
            }
        });
    }
}
