/*
 * Static, stateless Android helpers for time formatting, dp conversion, package version lookup,
 * notification settings, bitmap downscaling and the orientation of a player screen. The
 * orientation helpers share getScreamState, so changeScreenMode and updateScreenBtn agree on what
 * counts as landscape.
 */
package com.lanlelia.yingchuang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemUtil {

    /** A time in seconds (or milliseconds) since 1970 as "yyyy-MM-dd HH:mm"; other text unchanged. */
    public static String changeTime(String time) {
        // Null becomes "", and text that is not all digits, such as "yesterday", is returned
        // unchanged.
        if (time == null || !time.trim().matches("\\d+")) {
            return time == null ? "" : time;
        }
        long t = Long.parseLong(time.trim());
        // Values below 10^11 are taken as seconds, so 1600000000 (10 digits) becomes 1600000000000
        // ms. A 13-digit value is already in milliseconds.
        if (t < 100000000000L) {
            t = t * 1000;
        }
        // Uses Locale.CHINA and the device time zone. Because a new formatter is made on every
        // call, no SimpleDateFormat is shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t));
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns "0" when the package cannot be found; otherwise it returns the int versionCode
        // field as text.
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isConnected(Context context) {
        return MyUtils.isConnected(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens this app's notification settings. */
    public static void gotoSet(Context context) {
        Intent intent;
        // From Android O the app notification settings screen takes the package as an extra.
        // Earlier versions fall back to the app details screen through a package: Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Scales the bitmap down, keeping its aspect, to fit in pixelW x pixelH. */
    public static Bitmap ratio(Bitmap image, float pixelW, float pixelH) {
        if (image == null) {
            return null;
        }
        // The smaller ratio keeps both sides within bounds. For example, 2000x1000 into 500x500
        // gives min(0.25, 0.5) = 0.25, so the result is 500x250.
        float scale = Math.min(pixelW / image.getWidth(), pixelH / image.getHeight());
        // The image is never scaled up; one that already fits is returned as the same object, not
        // a copy.
        if (scale >= 1f) {
            return image;
        }
        // Math.max keeps each side at least 1 pixel, which createScaledBitmap requires.
        int w = Math.max(1, Math.round(image.getWidth() * scale));
        int h = Math.max(1, Math.round(image.getHeight() * scale));
        return Bitmap.createScaledBitmap(image, w, h, true);
    }

    /** The current orientation: Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    public static int getScreamState(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** Switches the activity between portrait and landscape. */
    public static void changeScreenMode(Activity activity) {
        // Any orientation other than landscape, including undefined, switches to landscape.
        if (getScreamState(activity) == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Shows pause while playing and play otherwise. */
    public static void updatePlayButton(boolean isPlay, ImageView button) {
        button.setImageResource(isPlay ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Marks the full-screen button selected in landscape (its drawable's selected state = leave full screen). */
    public static void updateScreenBtn(Activity activity, ImageView button) {
        button.setSelected(getScreamState(activity) == Configuration.ORIENTATION_LANDSCAPE);
    }
}
