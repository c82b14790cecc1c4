/*
 * Shows classes the user can join, using data passed as a JSON string in the "data" intent extra
 * with "classes" and "schools" arrays. initViews builds a ListView with a header that lists the
 * schools and a footer link to class feedback. loadData then parses the extra with gson and fills
 * both. The adapter gets a Handler that wraps this activity. applyJoinClass posts a join request
 * whose result goes to a JoinClassCallback. Closing through the right text button or the back key
 * finishes with a push-up animation.
 */
package com.lanlelia.nvchuang.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.AddClassTipModel;
import com.lanlelia.nvchuang.model.AddClassTipSchoolModel;
import com.lanlelia.nvchuang.set.ClassInfoFeedBackActivity;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddClassTipActivity extends BaseActivity2 implements View.OnClickListener {
    List<AddClassTipModel> classes;
    ClassTipAdapter adapter;
    TextView tipText;
    Button actionButton;
    private TextView schoolsText;
    ProgressBar progressBar;
    private LinearLayout loadingLayout;
    String pendingClassId;
    int selectedPosition;
    private LinearLayout loadingFailLayout;
    private TextView failText;
    /**
     * Created at field initialization and holding this activity, then passed to the adapter in
     * initViews.
     */
    private Handler handler = new ClassTipHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        this.setContentView(R.layout.add_class_tip);

        // initViews must run before loadData, which writes to schoolsText, adapter and
        // loadingLayout.
        this.initViews();
        this.loadData();
    }

    private void initViews() {
        try {
            TextView titleTv = (TextView) this.findViewById(R.id.middle_tv);
            Button rightBtn = (Button) this.findViewById(R.id.right_btn);
            loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
            loadingFailLayout = (LinearLayout) this.findViewById(R.id.loading_fail_layout);
            failText = (TextView) this.findViewById(R.id.fail_txt);
            this.tipText = (TextView) this.findViewById(R.id.add_class_tip_tv);
            ListView lv = (ListView) this.findViewById(R.id.add_class_tip_lv);

            View headerView = View.inflate(this, R.layout.add_class_tip_header,
                    null);
            TextView headerTipTv = (TextView) headerView.findViewById(R.id.add_class_tip_header_tip_tv);
            this.schoolsText = (TextView) headerView.findViewById(R.id.add_class_tip_header_schools_tv);
            TextView headerClassesTv = (TextView) headerView.findViewById(R.id.add_class_tip_header_classes_tv);
            View footerView = View.inflate(this, R.layout.add_class_tip_footer, null);
            TextView footerTipTv = (TextView) footerView.findViewById(R.id.add_class_tip_footer_tip_tv);

            // The underline flag is added to the existing paint flags, so the footer text keeps
            // its other flags.
            footerTipTv.getPaint().setFlags(footerTipTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

            titleTv.setText(this.getResources().getString(R.string.add_class_tip));
            rightBtn.setBackgroundResource(R.mipmap.ic_action_close);
            rightBtn.setVisibility(View.GONE);
            //右侧文字按钮
            Button rightTextButton = (Button) this.findViewById(R.id.right_text_btn);
            rightTextButton.setVisibility(View.VISIBLE);
            rightTextButton.setText(R.string.add_class_tip_right_btn);
            rightTextButton.setOnClickListener(this);


            rightBtn.setOnClickListener(this);
            footerTipTv.setOnClickListener(this);

            headerTipTv.setText(this.getResources().getString(R.string.add_class_tip_header_tip));
            headerClassesTv.setText(this.getResources().getString(R.string.add_class_tip_header_classes));
            // The header and footer are added before setAdapter, which ListView requires on older
            // platform versions.
            lv.addHeaderView(headerView);
            lv.addFooterView(footerView);

            this.adapter = new ClassTipAdapter(this, handler);
            lv.setAdapter(this.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // The footer link opens the feedback screen with "type" set to "1".
                case R.id.add_class_tip_footer_tip_tv:
                    Intent intent = new Intent();
                    intent.setClass(this, ClassInfoFeedBackActivity.class);
                    intent.putExtra("type", "1");
                    this.startActivity(intent);
                    break;
                case R.id.right_text_btn:
                    // overridePendingTransition only takes effect when called right after finish.
                    finish();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Finishes on back-key release with the same animation as the close button; super.onKeyUp
        // still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyUp(keyCode, event);

    }

    private void loadData() {
        try {
            // Expects the "data" extra to be a JSON object with "classes" and "schools" strings
            // holding JSON arrays; only JSONException is caught here.
            JSONObject data = new JSONObject(this.getIntent().getStringExtra("data"));
            // The type tokens supply the generic List types that gson needs for these arrays.
            this.classes = gson.fromJson(data.getString("classes"), new ClassesTypeToken(this).getType());
            List<AddClassTipSchoolModel> schools = gson.fromJson(data.getString("schools"), new SchoolsTypeToken(this).getType());
            String text = "";
            // Adds a newline after every name except the last. Schools A, B and C give "A\nB\nC",
            // one school gives just its name, and an empty list leaves the text empty.
            for (int i = 0; i < schools.size(); i++) {
                if (1 == schools.size() || i == schools.size() - 1) {
                    text += schools.get(i).getName();
                } else {
                    text += schools.get(i).getName() + "\n";
                }
            }
            this.schoolsText.setText(text);


            // The loading layout is hidden only after a successful parse; on a JSONException it
            // stays visible.
            this.adapter.setData(this.classes);
            this.loadingLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void applyJoinClass(String classId) {
        try {
            // The callback gets this activity and the classId, so it knows which class the result
            // is for.
            JoinClassCallback JoinClassCallback = new JoinClassCallback(this, classId);
            JSONObject params = new JSONObject();
            params.put("current_uid", MyApplication.getUid());
            params.put("class_id", classId);
            params.put("action", "applyJoinClass");
            HttpRequest.post(params.toString(), JoinClassCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
