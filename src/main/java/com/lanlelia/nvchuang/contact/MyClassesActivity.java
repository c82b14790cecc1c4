/*
 * Shows the user's classes in the same classes layout that InviteClassesActivity uses, loading
 * them from the server each time the screen is created. onCreate runs initViews and then
 * loadEducation. The loading views and the adapter are therefore assigned before the userEducation
 * request is posted with is_auth "1" and handed to MyEducationCallback with this activity. The
 * title button and the back key both close the screen with the slide-right transition.
 */
package com.lanlelia.nvchuang.contact;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClassesActivity extends BaseActivity2 implements
        OnClickListener {
    LinearLayout loadingLayout;
    LinearLayout loadingFailLayout;
    Gson gson;
    /**
     * 班级列表数据集合
     */
    List<MyClassesModel> classes;
    /**
     * Created in initViews and bound to the list there; nothing in this class fills it directly.
     */
    MyClassesAdapter adapter;
    TextView failText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.classes);
        initViews();
        loadEducation();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // All lookups share one try, so a failure leaves later fields such as adapter null and the
        // exception is only printed.
        try {
            loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
            loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
            failText = (TextView) findViewById(R.id.fail_txt);
            ListView classesListView = (ListView) findViewById(R.id.yun_classes_lv);
            TextView middleTextView = (TextView) findViewById(R.id.middle_tv);//标题
            middleTextView.setText(getResources().getString(
                    R.string.contact_my_class));
            Button leftButton = (Button) findViewById(R.id.left_btn);//左按钮标题
            leftButton.setBackgroundResource(R.drawable.nv_back_selector);
            leftButton.setOnClickListener(this);

            gson = new Gson();

            adapter = new MyClassesAdapter(this);//我的同学录列表适配器

            classesListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户的学籍班级
     */
    private void loadEducation() {
        try {
            MyEducationCallback callback = new MyEducationCallback(
                    this);
            JSONObject params = new JSONObject();
            params.put("is_auth", "1");
            params.put("current_uid", MyApplication.getUid());
            params.put("action", "userEducation");

            // Only JSONException from building the body is caught; in that case no request is sent
            // and the loading layout is left as it is.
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
                    MyClassesActivity.this.finish();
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
        // Back on key release finishes with the slide-right transition and still passes the event
        // to super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                MyClassesActivity.this.finish();
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
