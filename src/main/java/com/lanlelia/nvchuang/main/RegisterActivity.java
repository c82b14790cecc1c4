/*
 * Runs the registration screen, where the user enters a phone number or e-mail, requests a
 * verification code, then submits the code with a password typed twice. Four text watchers and
 * four clear buttons serve the fields. One click handler validates the input and posts either a
 * sendCode or a userRegister JSON request, each with a new callback built from this activity. The
 * send-code button is exposed through a public field and a getter. On creation the shared
 * MyApplication.resendCodeTimer is attached to this screen, and its seconds value is checked when
 * the button text is set.
 */
package com.lanlelia.nvchuang.main;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity2 implements View.OnClickListener
{
    /**
     * Label of the send-code button: the get_code string followed by "(60s)", coloured white
     * across its whole length.
     */
    private SpannableString countdownText = null;

    EditText usernameEdit;
    ImageButton usernameClearButton;

    EditText newPasswordEdit;
    ImageButton newPasswordClearButton;

    private EditText codeEdit;
    ImageButton codeClearButton;


    private EditText confirmPasswordEdit;
    ImageButton confirmPasswordClearButton;

    private TextWatcher phoneWatcher=new PhoneWatcher(this);
    private TextWatcher codeWatcher=new CodeWatcher(this);
    private TextWatcher newPasswordWatcher=new NewPasswordWatcher(this);
    private TextWatcher confirmPasswordWatcher=new ConfirmPasswordWatcher(this);

    private LinearLayout usernameLayout,codeLayout,newPasswordLayout,confirmPasswordLayout;

    /**
     * Set in initViews, so it refers to the most recently created screen until that screen is
     * destroyed.
     */
    private static RegisterActivity instance;

    TextView tipText;


    public Button getCodeButton;

    String pendingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.register);
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        // The static reference is cleared only if it still points to this screen, so an older
        // screen being destroyed leaves a newer screen's reference in place.
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }
    private void initViews()
    {
        try
        {
            // This is set before any view lookup, so instance already refers to this screen even
            // if a lookup below throws.
            instance = this;
            TextView titleText = (TextView) findViewById(R.id.middle_tv);
            titleText.setText(R.string.login_register);
            Button backBtn = (Button)findViewById(R.id.left_btn);
            backBtn.setBackgroundResource(R.drawable.nv_back_selector);

            // The timer is held statically by MyApplication and outlives this screen, so each
            // newly created screen attaches it again.
            MyApplication.resendCodeTimer.attach(this);
            tipText = (TextView) findViewById(R.id.register_tip_tv);


            usernameLayout = (LinearLayout)findViewById(R.id.register_username_ll);
            usernameEdit = (EditText)findViewById(R.id.register_username_et);
            usernameClearButton = (ImageButton)findViewById(R.id.register_user_name_clear_ib);

            codeLayout = (LinearLayout)findViewById(R.id.register_code_ll);
            codeEdit = (EditText)findViewById(R.id.register_code_et);
            codeClearButton = (ImageButton)findViewById(R.id.register_code_clear_ib);
            getCodeButton = (Button)findViewById(R.id.register_get_code_btn);

            newPasswordLayout = (LinearLayout)findViewById(R.id.register_new_pwd_ll);
            newPasswordEdit = (EditText)findViewById(R.id.register_new_pwd_et);
            newPasswordClearButton = (ImageButton)findViewById(R.id.register_new_pwd_clear_ib);


            confirmPasswordLayout = (LinearLayout)findViewById(R.id.register_commit_pwd_ll);
            confirmPasswordEdit = (EditText)findViewById(R.id.register_commit_pwd_et);
            confirmPasswordClearButton = (ImageButton)findViewById(R.id.register_commit_pwd_clear_ib);


            Button submitButton = (Button)findViewById(R.id.register_submit_btn);

            backBtn.setOnClickListener(this);


            usernameEdit.addTextChangedListener(phoneWatcher);
            codeEdit.addTextChangedListener(codeWatcher);
            newPasswordEdit.addTextChangedListener(newPasswordWatcher);
            confirmPasswordEdit.addTextChangedListener(confirmPasswordWatcher);


            usernameClearButton.setOnClickListener(this);
            codeClearButton.setOnClickListener(this);
            newPasswordClearButton.setOnClickListener(this);
            confirmPasswordClearButton.setOnClickListener(this);

            getCodeButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);


            countdownText = new SpannableString(getResources().getString(R.string.get_code) + "(60s)");
            // The span covers index 0 to the label's length with SPAN_EXCLUSIVE_EXCLUSIVE, so
            // every character is white, and text later inserted at either end would not take the
            // colour.
            countdownText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, countdownText.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getCodeButton.setText(countdownText);

            if(MyApplication.resendCodeTimer.getSeconds()==60)
            {
                countdownText = new SpannableString(getResources().getString(R.string.get_code) + "(60s)");
                countdownText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, countdownText.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getCodeButton.setText(countdownText);
            }
        }
        catch(Exception e)
        {
            // Any setup exception is printed and swallowed, so the screen stays open with whatever
            // views were wired before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v)
    {
        try
        {
            switch(v.getId())
            {
                case R.id.register_user_name_clear_ib:
                    usernameEdit.setText("");
                    usernameEdit.requestFocus();
                    // Each clear button empties its own field, focuses it and hides itself; the
                    // four cases differ only in which field they act on.
                    v.setVisibility(View.GONE);
                    break;
                case R.id.register_code_clear_ib:
                    codeEdit.setText("");
                    codeEdit.requestFocus();
                    v.setVisibility(View.GONE);
                    break;
                case R.id.register_new_pwd_clear_ib:
                    newPasswordEdit.setText("");
                    newPasswordEdit.requestFocus();
                    v.setVisibility(View.GONE);
                    break;
                case R.id.register_commit_pwd_clear_ib:
                    confirmPasswordEdit.setText("");
                    confirmPasswordEdit.requestFocus();
                    v.setVisibility(View.GONE);
                    break;
                case R.id.left_btn:
                    finish();
                    break;

                case R.id.register_submit_btn:
                    // Checks run in a fixed order: phone, code, password, confirmation, then
                    // equality. Only the first failing check shows its tip, at that row; for
                    // example, with an empty code and empty passwords only the code row is marked.
                    if("".equals(usernameEdit.getText().toString().trim()))
                    {
                        showTip(usernameLayout,tipText,"\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u624b\u673a\u53f7");
                    }
                    else if("".equals(codeEdit.getText().toString().trim()))
                    {
                        showTip(codeLayout,tipText,"\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u9a8c\u8bc1\u7801");
                    }
                    else if("".equals(newPasswordEdit.getText().toString().trim()))
                    {
                        showTip(newPasswordLayout,tipText,"\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u5bc6\u7801");
                    }
                    else if("".equals(confirmPasswordEdit.getText().toString().trim()))
                    {
                        showTip(confirmPasswordLayout,tipText,"\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u786e\u8ba4\u5bc6\u7801");
                    }
                    else if(!confirmPasswordEdit.getText().toString().trim().equals(newPasswordEdit.getText().toString().trim()))
                    {
                        showTip(confirmPasswordLayout,tipText,"\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
                    }
                    else
                    {
                        register();
                    }
                    break;
                case R.id.register_get_code_btn:
                    // The button is disabled before the check so repeated taps cannot post several
                    // code requests. It is re-enabled here only when the phone field is empty;
                    // otherwise it stays disabled after sendCode returns.
                    getCodeButton.setEnabled(false);
                    if("".equals(usernameEdit.getText().toString().trim()))
                    {
                        showTip(usernameLayout,tipText,"\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u624b\u673a\u53f7");
                        getCodeButton.setEnabled(true);
                    }
                    else
                    {
                        sendCode();
                    }
                    break;

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back finishes the screen on key release and returns true, so the event is not passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public Button getCodeButton()
    {
        // Returns the same button held in the public field of the same name.
        return getCodeButton;
    }

    private void sendCode()
    {
        try
        {
            // the account entered as user name is either an e-mail address ("0") or a phone number ("1")
            String type = "1";
            if(isEmail(usernameEdit.getText().toString().trim()))
            {
                type="0";
            }
            // A new callback is built for every code request, bound to this screen.
            SendCodeCallBack sendCodeCallBack = new SendCodeCallBack(this);
            JSONObject json = new JSONObject();

            json.put("type",type);
            // reg "1" is sent with every code request from this screen; phone carries the trimmed
            // account, whether it is a phone number or an e-mail address.
            json.put("reg", "1");
            json.put("phone", usernameEdit.getText().toString().trim());
            json.put("action", "sendCode");

            HttpRequest.post(json.toString(), sendCodeCallBack);
        }
        catch (JSONException e)
        {
            // A JSON error is printed and nothing is posted; the button disabled in onClick is not
            // re-enabled on this path.
            e.printStackTrace();
        }
    }

    public boolean isEmail(String str)
    {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled again on every call.
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * Posts userRegister with the trimmed code, new password and account. The confirmation field
     * is only checked in onClick and is not sent. Source "0" is the same value the login request
     * sends.
     */
    private void register()
    {
        try
        {
            RegisterCallBack registerCallBack = new RegisterCallBack(this);
            JSONObject jsonObject = new JSONObject();


            jsonObject.put("source", "0");
            jsonObject.put("code", codeEdit.getText().toString().trim());
            jsonObject.put("password", newPasswordEdit.getText().toString().trim());
            jsonObject.put("phone", usernameEdit.getText().toString().trim());
            jsonObject.put("action", "userRegister");
            HttpRequest.post(jsonObject.toString(), registerCallBack);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
