package com.lanlelia.yingchuang.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Launcher: the first run of a versionCode opens the guide, any later run opens MainActivity.
 * The versionCode is kept in this activity's own preferences, which log-out does not clear.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        int nowVersion = 0;
        try {
            nowVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, MainActivity.class);
        if (sp.getInt("versionCode", -1) != nowVersion) {
            intent = new Intent(this, GuideActivity.class);
            intent.putExtra("type", "0");
            sp.edit().putInt("versionCode", nowVersion).commit();
        }
        startActivity(intent);
        finish();
    }
}
