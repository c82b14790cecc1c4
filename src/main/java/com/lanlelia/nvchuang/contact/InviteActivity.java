/*
 * Screen with one invite row; tapping it checks two values stored in MyApplication before the user
 * can pick a class. A getEmail value of "0" marks an unverified user and opens a notice dialog. A
 * getBirthday value of "0" marks a user without a class and opens ApplyClassActivity, and any
 * other user goes on to InviteClassesActivity.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.CustomDialog;
import com.lanlelia.nvchuang.main.ApplyClassActivity;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

/**
 * 邀请同学
 */
public class InviteActivity extends BaseActivity2 implements OnClickListener {
    CustomDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.invite);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        try {
            Button leftButton = (Button) findViewById(R.id.left_btn);
            TextView middleTextView = (TextView) findViewById(R.id.middle_tv);
            LinearLayout inviteLayout = (LinearLayout) findViewById(R.id.invite_ll);
            leftButton.setBackgroundResource(R.drawable.nv_back_selector);
            leftButton.setOnClickListener(this);
            inviteLayout.setOnClickListener(this);
            middleTextView.setText(getResources().getString(R.string.invite));
            // Created once here and reused for every tap on the invite row; its style is found by
            // name through getIdentifier.
            dialog = new CustomDialog(this,this.getResources().getIdentifier("Theme_dialog", "style",  getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.left_btn:
                    // This finish has no slide transition override.
                    InviteActivity.this.finish();
                    break;
                case R.id.invite_ll:
                    // The order matters: the verification check runs first, so an unverified user
                    // sees the dialog even when no class has been applied for.
                    if("0".equals(MyApplication.getEmail())){//未认证
                        dialog.showDialog("提示", "非认证用户无法执行该操作", "确定",
                                "取消", false);
                        // Not cancelable, so back and outside taps cannot close it; the confirm
                        // button gets UnverifiedDialogListener with this activity.
                        dialog.setCancelable(false);
                        dialog.getConfirmButton()
                                .setOnClickListener(new UnverifiedDialogListener(InviteActivity.this));
                    }else if("0".equals(MyApplication.getBirthday())){//未申请班级
                        startActivity(new Intent(InviteActivity.this,ApplyClassActivity.class));
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(InviteActivity.this,
                                InviteClassesActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
