/*
 * Shows the about screen: it registers with the application, sets the about layout, fills in the
 * app's version name and routes clicks on its rows. onClick maps each clicked view id to one
 * action: opening the guide, an about web page, a version check or a disclaimer web page, or
 * closing the screen. Exceptions in setup and in click handling are printed and swallowed.
 */
package com.lanlelia.nvchuang.set;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.jiang.WebViewActivity;
import com.lanlelia.nvchuang.lactivity.MyWebViewActivity;
import com.lanlelia.nvchuang.lactivity.NewGuideActivity;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.VersionChecker;
import com.lanlelia.yingchuang.R;

public class AboutActivity extends BaseActivity2 implements View.OnClickListener {

    private TextView versionValueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.about);

        initViews();
    }

    private void initViews() {
        try {

            ((TextView) findViewById(R.id.middle_tv)).setText("关于");
            Button nv_back = (Button) findViewById(R.id.left_btn) ;
            nv_back.setBackgroundResource(R.drawable.nv_back_selector);
            TextView infoText = (TextView) findViewById(R.id.about_info_tv);
            LinearLayout welcomeLayout = (LinearLayout) findViewById(R.id.about_welcome_ll);
            LinearLayout introduceLayout = (LinearLayout)findViewById(R.id.about_introduce_ll);
            LinearLayout versionLayout = (LinearLayout) findViewById(R.id.about_version_ll);
            versionValueView = (TextView) findViewById(R.id.about_version_value_tv);
            TextView cacheText = (TextView) findViewById(R.id.set_cache_tv);
            TextView noteText = (TextView) findViewById(R.id.about_note_tv);
            nv_back.setOnClickListener(this);
            welcomeLayout.setOnClickListener(this);
            introduceLayout.setOnClickListener(this);
            versionLayout.setOnClickListener(this);
            noteText.setOnClickListener(this);
            PackageInfo pi = null;
            String versionName = null;

            // The version label is "V " followed by the versionName read from this package's
            // PackageInfo.
            PackageManager pm = getPackageManager();
            try {
                pi = pm.getPackageInfo(getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            versionValueView.setText("V " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch; only the branches that start an activity fill it in.
        Intent intent = new Intent();
        try {
            switch (v.getId()) {
                case R.id.about_welcome_ll:
                    intent.setClass(AboutActivity.this, NewGuideActivity.class);
                    // Opens the guide screen with the string extra type set to "1".
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    break;
                case R.id.about_introduce_ll:
                    Toast.makeText(AboutActivity.this,"点击了？",Toast.LENGTH_SHORT).show();
                    // Shows a short toast, then opens MyWebViewActivity with a title and the about
                    // page address.
                    MyWebViewActivity.start(AboutActivity.this,"关于我们","http://www.app.example/about.html");
                    break;


                case R.id.about_version_ll:
                    // Hands the check to the VersionChecker singleton with this activity and the
                    // argument 1.
                    VersionChecker.getInstance().checkVersion(this, 1);
                    break;
                case R.id.about_note_tv:
                    // WebViewActivity gets type "0", a display name and the disclaimer page
                    // address as string extras.
                    intent.setClass(AboutActivity.this, WebViewActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("name","免责声明");
                    intent.putExtra("url","http://api.app.example/index.php?s=/About/disclaimers.html");
                    startActivity(intent);
                    break;
                case R.id.left_btn:
                    finish();
                    break;

                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
