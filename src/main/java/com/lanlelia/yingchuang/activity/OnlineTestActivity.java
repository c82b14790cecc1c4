/*
 * Runs an online course test: it loads the questions, lets the user answer them, submits the
 * answers for grading, shows the score, and then offers a certificate or a retry. init reads the
 * intent extras, wires the click listeners and starts getData. getData builds a fresh
 * OnlineTestAdapter, which reports answers back through selectedNumber into selectedNum and
 * resultStr. On submit, uploadResult or uploadResult2 sends resultStr and marks wrong answers in
 * the shared onlineTestBean. The text of tv_button_content ("提交答案", "获取证书" or "重新答题") acts as the
 * screen's state, and both onClick and the grading callbacks read and write it.
 */
package com.lanlelia.yingchuang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.OnlineTestAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.OnlineTestBean;
import com.lanlelia.yingchuang.bean.OnlineTestResultbean;
import com.lanlelia.yingchuang.inner.ChooseNumCallback;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：在线测试
 */

public class OnlineTestActivity extends BaseActivity implements View.OnClickListener,ChooseNumCallback {

    /**
     * Package-private, like the other view fields here, so that OnlineTestActivity_ViewBinding in
     * the same package can assign it directly.
     */
    RecyclerView recyclerView;

    private OnlineTestAdapter onlineTestAdapter;
    private String courseId ;


    CardView cv_commit;

    /**
     * Set from the size of the loaded question list. Submitting is allowed only when selectedNum
     * equals this value.
     */
    private int total_num;
    /**
     * Count of answered questions, as last reported by the adapter through selectedNumber. A retry
     * resets it to 0.
     */
    private int selectedNum;
    TextView tv_num;
    TextView tv_total;
    TextView tv_score;

    RelativeLayout close_rl;
    /**
     * Assigned in init before isModifyName runs, because the dialog's checkbox listener writes
     * through it.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sp;

    LinearLayout content;
    RelativeLayout result_rl;

    NestedScrollView scrollView;

    TextView tv_result_title;

    /**
     * Kept after loading so the grading callbacks can flag wrong questions on the same objects the
     * adapter displays.
     */
    private OnlineTestBean onlineTestBean;
    /**
     * From the "isoverdue" extra. It chooses uploadResult2 over uploadResult and decides whether
     * the attempt tip is shown.
     */
    private boolean isoverdue;

    TextView tv_tip;

    private String textnum;

    @Override
    public int initLayout() {
        return R.layout.activity_online_test;
    }

    @Override
    protected void init() {

        // A null courseId would throw later at courseId.equals in the certificate branch of
        // onClick.
        courseId  = getIntent().getStringExtra("courseid");
        isoverdue = getIntent().getBooleanExtra("isoverdue",false);
        textnum = getIntent().getStringExtra("testnum");
        // The extra must be a decimal integer string, or parseInt throws. The tip shows the next
        // attempt number: for example, "1" gives num + 1 = 2.
        if (isoverdue&&!TextUtils.isEmpty(textnum)){
            int num = Integer.parseInt(textnum);
            tv_tip.setText("这是您的第"+(num+1)+"次考试，预祝您获得好成绩！\n（注：每人仅有2次考试机会；如果第一次考试成绩不满意，建议您充分学习后再参加第二次考试）");
            tv_tip.setVisibility(View.VISIBLE);
        }

        setListener();

        // Loads the questions asynchronously. total_num stays 0 until the reply arrives.
        getData();

        tv_score.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sp = AppSetting.getInstance().getmSP(OnlineTestActivity.this);
        editor = sp.edit();

        Typeface fontType = Typeface.createFromAsset(getAssets(), "fonts/marydale.ttf");

        tv_score.setTypeface(fontType);

        // The flag is written by the checkbox in isModifyName's dialog. Once it is set, the prompt
        // no longer appears on later openings.
        if (!sp.getBoolean("is_alert_flag",false)) {
            isModifyName();
        }

    }

    /**
     * Fetches the question list with type "0". The "Judge" action is also used for grading, with
     * type "1".
     */
    private void getData() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "Judge");
        params.put("course_id", courseId); // 课程编号;
        params.put("user_id", AppSetting.getUserId()); // 当前用户ID
        params.put("type", "0");
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this)); //当前使用的手机唯一标识;
        JSONObject jsonObject = new JSONObject(params);
        String strReq = jsonObject.toString();

        OkGo.post("https://api.example")
                .params("para", MyUtils.getParamStr(strReq))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            // MyUtils.getResultStr unwraps the raw reply string before it is
                            // parsed as JSON.
                            JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject1.getString("result");
                            String msg = null;
                            if (jsonObject1.has("msg")){
                                  msg = jsonObject1.getString("msg");
                            }


                            // "0" means the questions were returned. "6" hands msg to SingleLogin,
                            // and any other code is ignored apart from hiding the loading
                            // indicator.
                            if ("0".equals(result)){
                                // The same unwrapped text is parsed a second time, by fastjson,
                                // into the bean. getAll() must be non-null, or size() throws
                                // before the adapter is set.
                                onlineTestBean = JSON.parseObject(MyUtils.getResultStr(s),OnlineTestBean.class);
                                total_num = onlineTestBean.getAll().size();


                                tv_total.setText("/"+ total_num);
                                // Each load creates a new adapter, so a retry starts with no
                                // answers selected.
                                initAdapter(onlineTestBean);

                            } else if ("6".equals(result)){
                                AppSetting.getInstance().SingleLogin(OnlineTestActivity.this,msg);
                            }
                          dismissLoading();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        }


                    }

                });

    }

    /**
     * Binds the questions to the list and registers this activity as the ChooseNumCallback that
     * receives answer counts.
     */
    private void initAdapter(OnlineTestBean onlineTestBean) {

        recyclerView.setLayoutManager(new LinearLayoutManager(OnlineTestActivity.this));

        onlineTestAdapter = new OnlineTestAdapter(OnlineTestActivity.this, onlineTestBean);
        onlineTestAdapter.setChooseNumCallback(this);

        recyclerView.setAdapter(onlineTestAdapter);
        onlineTestAdapter.notifyDataSetChanged();

        // Turns off the list's own scrolling so it scrolls with the enclosing NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);

    }

    private void setListener() {

        close_rl.setOnClickListener(this);
        cv_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.id_close_page: // 点击关闭页面

                /*页面退出 需要做判断*/

                if (selectedNum > 0&&selectedNum!=total_num){

                    // Only before grading. Once a result is shown, the button text has changed and
                    // the page simply closes.
                    if ("提交答案".equals(tv_button_content.getText().toString())) {

                        // The tag "0" makes the dialog's right button finish the activity.
                        showAlertView("关闭页面将不保存答题记录，是否关闭", "再想想", "不答了", "0");
                    } else {
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    }

                }else {

                    finish();
                    overridePendingTransition(R.anim.fade_out,R.anim.fade_in);
                }

                break;

            case R.id.id_commit: // 提交答案

                // The button text decides which of the three actions runs.
                String operation = tv_button_content.getText().toString();

                if (operation.equals("提交答案")) {


                    // With 20 questions and 19 answered, the "1" alert is shown instead, and its
                    // right button only dismisses.
                    if (selectedNum == total_num) { // 如果选择题全部选择完 会显示对应结果数

                        showLoading("正在判卷...");

                        // The overdue path sends the same answers with an extra "is_past" flag.
                        if (isoverdue) {
                            uploadResult2(resultStr); // 考试已过期
                        } else {
                            uploadResult(resultStr);
                        }
                        // Stops any fling in progress and scrolls back to the top, where the
                        // result panel appears.
                        scrollView.fling(0);
                        scrollView.smoothScrollTo(0,0);

                    } else { //未全部选择完
                        showAlertView("您还没有全部答完哦", "继续作答", "", "1");

                    }

                    break;
                }

                 // Shown only after a grade of 60 or more.
                 if("获取证书".equals(operation)){ // 生成证书--》跳转到展示页面


                    getCertificateData();

                     if (!courseId.equals("1")){
                         sendBroadcast(new Intent(""));
                     }

                     break;
                }

                 // Shown only after a grade below 60. It reloads the questions, hides the result
                 // panel and returns the button to the submit state.
                 if("重新答题".equals(operation)){  // 重新答题 -》 请求题目数据


                     /*选择题 顶部调整*/

                     scrollView.fling(0);
                     scrollView.smoothScrollTo(0,0);


                     showLoading();

                    getData(); //重新请求所有题目信息
                    result_rl.setVisibility(View.GONE);

                    selectedNum = 0;
                    tv_button_content.setText("提交答案");

                    break;
                }

                break;
        }

    }

    /**
     * Asks the user whether to change the name before a certificate fixes it. "去修改" opens
     * ModifyInfoActivity with the current name.
     */
    private void isModifyName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OnlineTestActivity.this);
        final String username = AppSetting.getUserName();

        View view1 = LayoutInflater.from(OnlineTestActivity.this).inflate(R.layout.alertdialog_ismodifyname,null,false);
        builder.setView(view1);

        TextView tv_message =  (TextView) view1.findViewById(R.id.tv_message);
        CheckBox ck = (CheckBox) view1.findViewById(R.id.checkbox);

        tv_message.setText("您当前用户名为"+username+",生成证书后将无法更改，是否需要修改用户名？");

        builder.setPositiveButton("去修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {



                Intent intent = new Intent(OnlineTestActivity.this, ModifyInfoActivity.class);
                intent.putExtra("keyname","name");
                intent.putExtra("Str",username);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("不需要", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });

        // The preference is saved each time the box is toggled, regardless of which dialog button
        // is pressed.
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b){
                    editor.putBoolean("is_alert_flag",true);
                    editor.apply();

                } else {
                    editor.putBoolean("is_alert_flag",false);
                    editor.apply();
                }
            }
        });


        builder.create();
        builder.show();
    }

    private String certificate_msg;
    /**
     * Asks the server to create the certificate with "SaveCard". On "0", msg is passed through
     * MyUtils.getStr and sent to CertificateActivity as "imgUrl". Any other code shows msg as a
     * toast.
     */
    private void getCertificateData() {

        showLoading();

        Map<String,String> map = new HashMap<String,String>();

        map.put("action" ,"SaveCard");
        map.put("course_id",courseId);
        map.put("user_id",AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this)); //当前使用的手机唯一标识;
        JSONObject jsonObject = new JSONObject(map);
        String strReq = jsonObject.toString();

        OkGo.post("https://api.example")
                .params("para",MyUtils.getParamStr(strReq))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject1.getString("result");
                            // getString throws when "msg" is absent. The catch then skips
                            // navigation, but the loading indicator is still hidden below.
                            String msg = jsonObject1.getString("msg");

                            if ("0".equals(result)) {

                                certificate_msg = MyUtils.getStr(jsonObject1.getString("msg"));

                                 Intent intent = new Intent(OnlineTestActivity.this,CertificateActivity.class);

                                 intent.putExtra("imgUrl",certificate_msg);
                                 intent.putExtra("courseid",courseId);
                                 startActivity(intent);
                                 overridePendingTransition(0,0);


                            }else {

                                ToastUtil.showShortToast(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Outside the try block, so it runs on both success and parse failure.
                        OnlineTestActivity.this.dismissLoading();

                    }

                });

    }


    /**
     * msg tags the dialog's purpose: "0" means the right button also closes the activity, and any
     * other value makes both buttons just dismiss.
     */
    private  void showAlertView(String title, String left_bt, String right_bt, final String msg) {
        final UIAlertView dialog = new UIAlertView(OnlineTestActivity.this, "提示", title, left_bt, right_bt,msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                if ("0".equals(msg)){
                    finish();
                }
            }
        });
    }

    /**
     * The latest answer JSON from the adapter, which the submit handlers send as "result".
     */
    String resultStr;
    @Override
    public void selectedNumber(String resultJson,int selectedNum) { // 监听用户选择结果

        this.selectedNum = selectedNum;

        tv_num.setText(selectedNum+"");
        resultStr = resultJson;


    }

    /**
     * Sends the answers with type "1" for grading, then shows the score, switches the button to
     * the certificate or retry action, and flags wrong questions.
     */
    private void uploadResult(String resultJson) {

        try {
            new JSONObject(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "Judge");
        params.put("course_id", courseId); // 课程编号;
        params.put("user_id", AppSetting.getUserId()); // 当前用户ID
        params.put("result",resultJson); // 答题结果
        params.put("type", "1");
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this)); //当前使用的手机唯一标识;
        JSONObject jsonObject = new JSONObject(params);
        String strReq = jsonObject.toString();

        OkGo.post("https://api.example")
                .params("para", MyUtils.getParamStr(strReq))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                         // Hidden first, so the indicator goes away even if parsing fails below.
                         dismissLoading();

                        try {
                            JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(s));
                            // getString throws if "result" is missing, which skips the grade
                            // display. An error code in place of the result object skips it too.
                            jsonObject1.getString("result");

                            if (jsonObject1.has("msg")){
                               jsonObject1.getString("msg");
                            }
                            if (showErrorReply(jsonObject1)) {
                                return;
                            }


                            // The reply is parsed again into OnlineTestResultbean. Its "result"
                            // object carries the grade and the ids of wrongly answered questions.
                            OnlineTestResultbean.ResultBean resultbean = JSON.parseObject(MyUtils.getResultStr(s),OnlineTestResultbean.class).getResult();
                            List<String> mistaken = resultbean.getMistaken();
                            int grade = resultbean.getGrade();

                            result_rl.setVisibility(View.VISIBLE);

                            tv_score.setText(grade+"");

                            // 60 is the pass mark: a grade of 60 passes and 59 fails.
                            if (grade>=60){ // 通过
                                tv_result_title.setText("测试通过");

                                tv_button_content.setText("获取证书");

                            } else {

                                tv_result_title.setText("测试未通过");
                                tv_button_content.setText("重新答题");
                            }


                            // 标记答错的题目
                            List<OnlineTestBean.AllBean> objects = onlineTestBean.getAll();
                            // Each mistaken id is compared against each question id. On a match,
                            // the question is flagged and its row is refreshed with the "title"
                            // payload, so only that part rebinds.
                            for (int i = 0; i <mistaken.size() ; i++) {

                                String s1 = mistaken.get(i);

                                for (int j = 0; j <objects.size() ; j++) {

                                    if (s1.equals(objects.get(j).getId())){

                                        objects.get(j).setWrong(true);

                                        onlineTestAdapter.notifyItemChanged(j,"title");

                                    }

                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

    }

    /**
     * The same as uploadResult except for the "is_past" parameter, used when isoverdue is set.
     */
    private void uploadResult2(String resultJson) {

        try {
            new JSONObject(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "Judge");
        params.put("course_id", courseId); // 课程编号;
        params.put("user_id", AppSetting.getUserId()); // 当前用户ID
        params.put("result",resultJson); // 答题结果
        params.put("is_past", "1"); // 考试已过期
        params.put("type", "1");
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this)); //当前使用的手机唯一标识;
        JSONObject jsonObject = new JSONObject(params);
        String strReq = jsonObject.toString();

        OkGo.post("https://api.example")
                .params("para", MyUtils.getParamStr(strReq))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        dismissLoading();

                        try {
                            JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(s));
                            jsonObject1.getString("result");
                            if (jsonObject1.has("msg")){
                                jsonObject1.getString("msg");
                            }
                            if (showErrorReply(jsonObject1)) {
                                return;
                            }


                            // As in uploadResult, the grade and the mistaken ids come from the
                            // "result" object of the reply.
                            OnlineTestResultbean.ResultBean resultbean = JSON.parseObject(MyUtils.getResultStr(s),OnlineTestResultbean.class).getResult();
                            List<String> mistaken = resultbean.getMistaken();
                            int grade = resultbean.getGrade();

                            result_rl.setVisibility(View.VISIBLE);

                            tv_score.setText(grade+"");

                            if (grade>=60){ // 通过
                                tv_result_title.setText("测试通过");
                                tv_button_content.setText("获取证书");
                            } else {

                                tv_result_title.setText("测试未通过");
                                tv_button_content.setText("重新答题");
                            }


                            // 标记答错的题目
                            List<OnlineTestBean.AllBean> objects = onlineTestBean.getAll();
                            // Flags each question whose id appears in the mistaken list and
                            // refreshes only that row.
                            for (int i = 0; i <mistaken.size() ; i++) {

                                String s1 = mistaken.get(i);

                                for (int j = 0; j <objects.size() ; j++) {

                                    if (s1.equals(objects.get(j).getId())){

                                        objects.get(j).setWrong(true);
                                        onlineTestAdapter.notifyItemChanged(j,"title");
                                    }

                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

    }

    /**
     * A Judge reply with an error code in place of the result object: "6" is a login on another
     * device, any other code shows its msg. Returns whether the reply was one.
     */
    private boolean showErrorReply(JSONObject reply) throws JSONException {
        // Must run before the result is parsed as an object, because getString reads "result"
        // whether it holds a code or an object.
        String msg = reply.has("msg") ? reply.getString("msg") : null;
        if ("6".equals(reply.getString("result"))) {
            AppSetting.getInstance().SingleLogin(this, msg);
            return true;
        } else if (reply.optJSONObject("result") == null) {
            if (msg != null) {
                ToastUtil.showShortToast(msg);
            }
            return true;
        }
        return false;
    }



    /**
     * Its text is the screen's state, read in onClick and set by the grading callbacks and the
     * retry branch.
     */
    TextView tv_button_content;
}
