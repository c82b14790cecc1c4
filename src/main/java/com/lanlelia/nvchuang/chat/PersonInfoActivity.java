/*
 * Profile card of a chat member, built in code as an avatar, a name line and a job line. The card
 * first shows the userNo extra as the name. It then posts a userView request for that user, and a
 * reply with result "0" replaces the name, job and avatar.
 */
package com.lanlelia.nvchuang.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;

import http.AjaxCallBack;

/** A chat member's card (extra "userNo"): avatar, name and job from userView. */
public class PersonInfoActivity extends Activity {
    ImageView avatar;
    TextView name;
    TextView job;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 24 dp in pixels, used as padding and, times three, as the avatar's side; e.g. density
        // 2.0 gives 48 px padding and a 144 px avatar.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        avatar = new ImageView(this);
        root.addView(avatar, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        name = new TextView(this);
        name.setTextSize(18);
        root.addView(name);
        job = new TextView(this);
        root.addView(job);
        setContentView(root);
        // Configures the shared loader only if no other screen has yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        }
        String userNo = getIntent().getStringExtra("userNo");
        // The number stays shown if the request fails or returns another result.
        name.setText(userNo);
        try {
            JSONObject json = new JSONObject();
            json.put("action", "userView");
            json.put("current_uid", MyApplication.getUid());
            json.put("user_id", userNo);
            HttpRequest.post(json.toString(), new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject reply = new JSONObject(t);
                        // Any result other than "0" leaves the views as they are.
                        if (!"0".equals(reply.optString("result"))) return;
                        JSONObject data = reply.getJSONObject("data");
                        // optString gives an empty string for a missing key, so absent fields
                        // blank the line.
                        name.setText(data.optString("real_name"));
                        job.setText(data.optString("job"));
                        ImageLoader.getInstance().displayImage(data.optString("icon"), avatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors thrown while building the request JSON; no request is sent then.
            e.printStackTrace();
        }
    }
}
