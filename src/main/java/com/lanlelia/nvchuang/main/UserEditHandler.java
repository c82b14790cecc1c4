/*
 * Handles the server's reply to the profile-tip save. On success it copies any newly uploaded
 * avatar URL and each non-blank edited field into MyApplication's stored profile, broadcasts the
 * refresh and closes the tip. A network failure only shows a toast.
 */
package com.lanlelia.nvchuang.main;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/**
 * The "userEdit" reply of the profile tip: result "0" stores the submitted items, tells the app
 * (refreshUserDataAction) and closes the tip; any other result shows its msg.
 */
public class UserEditHandler extends AjaxCallBack<String> {
    private final AddPersonInfoTipActivity activity;

    public UserEditHandler(AddPersonInfoTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject reply = new JSONObject(t);
            // optString turns a numeric 0 into "0", so both 0 and "0" count as success; a missing
            // result gives the empty text and counts as failure.
            if (!"0".equals(reply.optString("result"))) {
                activity.showTip(null, activity.tipTextView, reply.optString("msg"));
                return;
            }
            if (!"".equals(activity.uploadedIconUrl)) {
                MyApplication.setAvatarUrl(activity.uploadedIconUrl);
            }
            // Blank fields are skipped, so the values already stored stay in place instead of
            // being cleared.
            String name = activity.nameEdit.getText().toString().trim();
            if (!"".equals(name)) {
                MyApplication.setNickname(name);
            }
            String company = activity.companyEdit.getText().toString().trim();
            if (!"".equals(company)) {
                MyApplication.setCompany(company);
            }
            String job = activity.jobEdit.getText().toString().trim();
            if (!"".equals(job)) {
                MyApplication.setJob(job);
            }
            // The broadcast goes out before finish, so receivers refresh from the values just
            // stored.
            activity.sendBroadcast(new Intent(MyApplication.refreshUserDataAction));
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Toast.makeText(activity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
