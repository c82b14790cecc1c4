/*
 * Lists the user's classes and opens an invite dialog with WeChat and message buttons for a chosen
 * row. When MyApplication.getBirthday() is "0", the userEducation request is posted and its reply
 * goes to InviteEducationCallback. Otherwise a JSON array stored in MyApplication.getSignature()
 * is parsed with Gson, and entries with status "0" are left out. Row taps go to
 * ClassItemClickListener, and showInviteDialog builds the invite text for a given row of classes
 * and hands it to the dialog's buttons.
 */
package com.lanlelia.nvchuang.contact;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.MyClassesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择班级并邀请同学
 */
public class InviteClassesActivity extends BaseActivity2 implements OnClickListener {
    LinearLayout loadingLayout;
    LinearLayout loadingFailLayout;
    Gson gson;
    /**
     * 班级列表数据集合
     */
    List<MyClassesModel> classes;
    /**
     * 班级列表适配器
     */
    InviteClassAdapter  adapter;
    TextView failText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.classes);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Everything is inside one try; if a lookup or the Gson parse throws, the remaining steps,
        // including the item click listener, are skipped and the exception is only printed.
        try {
            loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
            loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
            failText = (TextView) findViewById(R.id.fail_txt);
            ListView classesListView = (ListView) findViewById(R.id.yun_classes_lv);
            TextView middleTextView = (TextView) findViewById(R.id.middle_tv);
            middleTextView.setText(getResources().getString(R.string.select_my_class));
            Button leftButton = (Button) findViewById(R.id.left_btn);
            leftButton.setBackgroundResource(R.drawable.nv_back_selector);
            leftButton.setOnClickListener(this);

            gson = new Gson();//初始化

            this.adapter = new InviteClassAdapter(this);//邀请同学列表适配器

            classesListView.setAdapter(adapter);//加载适配器

            classes = new ArrayList<MyClassesModel>();//班级列表集合

            // Same "0" check that InviteActivity makes; in this branch the request is sent and
            // classes stays empty here.
            if("0".equals(MyApplication.getBirthday())){//未申请班级
                loadEducation();
            }else{
                List<MyClassesModel> list = this.gson.fromJson(
                        MyApplication.getSignature(),
                        new TypeToken<List<MyClassesModel>>() {
                        }.getType());
                // Gson returns null for a null stored string, so an empty list is used and no
                // class is shown.
                if (list == null) {
                    list = new ArrayList<MyClassesModel>();
                }
                for(int i=0;i<list.size();i++){
                    // Keeps every entry whose status is not "0", including a null status; e.g.
                    // statuses 1, 0, null keep the first and third.
                    if(!"0".equals(list.get(i).getStatus())){
                        classes.add(list.get(i));
                    }
                }
                adapter.setData(classes);
            }
            // Hidden on both branches right away, even while the userEducation request is still
            // out.
            loadingLayout.setVisibility(View.GONE);

            adapter.setData(classes);//填充列表数据

            classesListView.setOnItemClickListener(new ClassItemClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户的学籍班级
     */
    private void loadEducation() {
        try {
            InviteEducationCallback callback = new InviteEducationCallback(this);
            JSONObject params = new JSONObject();
            // is_auth is sent as the string "1"; MyClassesActivity sends the same request body.
            params.put("is_auth", "1");
            params.put("current_uid", MyApplication.getUid());
            params.put("action", "userEducation");

            HttpRequest.post(params.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.left_btn:
                    InviteClassesActivity.this.finish();
                    this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                InviteClassesActivity.this.finish();
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Holds the dialog from the latest showInviteDialog call; each call creates a new one and
     * replaces it.
     */
    AlertDialog dialog;
    /**
     * 显示邀请对话框
     *
     * @param position
     */
    protected void showInviteDialog(int position) {
        try {
            // position indexes classes directly; a value out of range throws and is caught below,
            // so no dialog appears.
            MyClassesModel classesModel = classes.get(position);
            String className = classesModel.getClassName();
            // Text is real name + 邀请您加入 + school + college + grade with 级 + class title + 通讯录;
            // only an empty grade drops its part, e.g. grade 15 gives 15级.
            String content = MyApplication.getLoginUser().getRealName()
                    + "邀请您加入" + classesModel.getSchoolName()
                    + classesModel.getCollegeName()
                    + ("".equals(classesModel.getGrade()) ? "" : (classesModel
                    .getGrade() + "级"))
                    + classesModel.getClassTitle() + "通讯录";
            // The dialog is shown before its window content is replaced, because AlertDialog
            // builds its own content during show and would overwrite a layout set earlier.
            dialog = new AlertDialog.Builder(this).create();
            if (!dialog.isShowing()) {
                dialog.show();
            }
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            window.setWindowAnimations(R.style.mystyle);
            window.setContentView(R.layout.dialog_delete_details_dynamic);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is set to the full display width so the bottom-anchored layout spans the
            // screen.
            params.width = getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);
            Button wechatButton = (Button) window
                    .findViewById(R.id.share_wechat_dynamic_button);
            wechatButton.setText(getResources().getString(R.string.invite_classmates_wechat));
            // The argument order differs: ShareWechatListener takes className then content, while
            // ShareMessageListener below takes content then className.
            wechatButton.setOnClickListener(new ShareWechatListener(this,
                    className, content));
            Button messageButton = (Button) window
                    .findViewById(R.id.share_wechat_circle_dynamic_button);
            messageButton.setText(getResources().getString(R.string.invite_classmates_message));
            messageButton.setOnClickListener(new ShareMessageListener(this,
                    content, className));
            Button deleteButton = (Button) window
                    .findViewById(R.id.delete_dynamic_button);
            // The shared layout also has a delete button, which this dialog hides.
            deleteButton.setVisibility(View.GONE);

            Button cancelButton = (Button) window
                    .findViewById(R.id.delete_dynamic_cancel_button);
            cancelButton.setOnClickListener(new CancelDialogListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
