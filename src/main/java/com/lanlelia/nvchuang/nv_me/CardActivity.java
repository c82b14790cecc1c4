/*
 * Lets the user activate a card by entering its number and password. The activate button checks
 * that neither field is empty, then sends an activateCard JSON request with the user id through
 * HttpRequest, using request id 0 and this activity as listener. onSuccess shows a toast and
 * closes the screen. onNoData shows a wrong number or password toast and leaves the screen open
 * for another try. The two clear buttons empty their field, move focus back to it and hide
 * themselves.
 */
package com.lanlelia.nvchuang.nv_me;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import org.json.JSONObject;

//卡券
public class CardActivity extends Activity implements View.OnClickListener, ResponseListener{

    //标题控件
    private TextView titleView;
    //返回键
    private Button backButton;
    //卡号输入框
    private EditText etCardNumber;
    //密码输入框
    private EditText etPassword;
    //激活按钮
    private Button loginButton;
    //删除按钮
    ImageButton clearCardButton;
    ImageButton clearPasswordButton;
    /**
     * Both watchers are built with this activity during construction, before onCreate runs, and
     * onCreate attaches them to the two fields.
     */
    private TextWatcher cardTextWatcher = new CardTextWatcher(this);
    private TextWatcher passwordTextWatcher = new PasswordTextWatcher(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.activity_card);
        //绑定控件
        this.etCardNumber = (EditText)findViewById(R.id.carlayout_card);
        titleView = (TextView)findViewById(R.id.middle_tv);

        etPassword = (EditText) findViewById(R.id.cardlayout_psd);
        etCardNumber.addTextChangedListener(cardTextWatcher);
        etPassword.addTextChangedListener(passwordTextWatcher);
        loginButton = (Button)findViewById(R.id.cardlayout_login);
        titleView = (TextView)findViewById(R.id.middle_tv);
        backButton = (Button)findViewById(R.id.left_btn);

        // 初始化删除按钮
        clearCardButton = (ImageButton) findViewById(R.id.login_user_name_clear_ib);
        clearPasswordButton = (ImageButton) findViewById(R.id.login_password_clear_ib);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        titleView.setText("卡券使用");
        //添加按钮的点击事件监听
        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearCardButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
    }
    //监听事件的处理方法
    @Override
    public void onClick(View v) {
        // Each of the four switches below tests one view id, so a click runs only the branch for
        // the view that was tapped and passes over the rest.
        switch(v.getId()){
            case R.id.cardlayout_login:
                //判断输入的卡号和密码是否为空
                if(!etCardNumber.getText().toString().equals("")){
                    if(!etPassword.getText().toString().equals("")){
                        //可以执行激活操作
                        activateCard();
                    }else {
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(this, "卡号不能为空", Toast.LENGTH_LONG).show();
                }
                break;
        }
        switch (v.getId()){
            case R.id.left_btn:
                //销毁此界面
                finish();
                break;
        }
        switch (v.getId()){
            case R.id.login_user_name_clear_ib:
                etCardNumber.setText("");
                etCardNumber.requestFocus();
                // v is the clear button itself, so it hides once its field is emptied.
                v.setVisibility(View.GONE);
                break;
        }
        switch (v.getId()){
            case R.id.login_password_clear_ib:
                etPassword.setText("");
                etPassword.requestFocus();
                v.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Reads both fields at call time and sends them unchanged. A JSON error is printed and
     * swallowed, so no request goes out and no toast is shown.
     */
    private void activateCard() {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "activateCard");
            object.put("user_id", MyApplication.getUid());
            object.put("card_num", etCardNumber.getText().toString());
            object.put("card_pwd", etPassword.getText().toString());
            HttpRequest.send(0, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(int requestId) {

    }

    @Override
    public void onSuccess(int requestId, Object message) {
        // Neither the reply body nor requestId is inspected, so any success closes the screen.
        Toast.makeText(this, "激活成功", Toast.LENGTH_LONG).show();

        finish();
    }

    @Override
    public void onNoData(int requestId) {
        Toast.makeText(this, "卡号或密码错误", Toast.LENGTH_LONG).show();
    }
}
