/*
 * Drives the login hub and its phone screens under Robolectric against the backend returned by
 * TestApp.backend(), covering wrong and right logins, registration, password reset, phone binding
 * and entering without an account. Each test fills fields with type, clicks a button, then polls
 * with TestApp.waitFor until a tip text, toast or stored value shows up, because the screens
 * answer their requests later than the click. A screen started by a click is taken from next and
 * launched explicitly, so navigation is followed one hop at a time. The static helpers here, such
 * as type, req and sendCode, are also used by the other account tests.
 */
package com.lanlelia.nvchuang.account;

import static com.lanlelia.nvchuang.account.StartTest.intent;
import static com.lanlelia.nvchuang.account.StartTest.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.main.PhoneLoginActivity;
import com.lanlelia.nvchuang.main.RegisterActivity;
import com.lanlelia.nvchuang.set.BindPhoneActivity;
import com.lanlelia.nvchuang.set.FindPasswordActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class LoginHubTest {

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Polls instead of reading once, since a tip set from a request's reply appears only some time
     * after the click.
     */
    static void waitForText(Activity screen, int id, String text) throws Exception {
        TestApp.waitFor(() -> text.equals(((TextView) screen.findViewById(id)).getText().toString()));
    }

    static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so an earlier toast with the same text already
        // satisfies the wait.
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each call starts a fresh NewLoginActivity, which lets the register test come back to phone
     * login after it finishes; the second launch uses the intent the click started, taken through
     * next(screen).
     */
    static Activity hub(int button, Class<?> screen) throws Exception {
        Activity hub = TestApp.launch(intent(NewLoginActivity.class));
        hub.findViewById(button).performClick();
        return TestApp.launch(next(screen));
    }

    /** Types account and password on the phone login and taps the button. */
    static void login(Activity screen, String phone, String password) {
        type(screen, R.id.login_username_et, phone);
        type(screen, R.id.login_password_et, password);
        screen.findViewById(R.id.login_submit_btn).performClick();
    }

    @Test
    public void phoneLoginRefusesAWrongPasswordThenLogsInAndOpensTheMainTabs() throws Exception {
        TestApp.backend();
        Activity login = hub(R.id.phonelogin, PhoneLoginActivity.class);
        // The first attempt with 654321 must only set the tip text; the second with 123456 must
        // fill in the session's nickname and uid.
        login(login, "13800000001", "654321");
        waitForText(login, R.id.login_tip_tv, "账号或密码错误");
        login(login, "13800000001", "123456");
        TestApp.waitFor(() -> "张三".equals(MyApplication.getNickname()));
        assertEquals("1001", MyApplication.getUid());
        // Called with MainTabActivity as the final step; its returned intent is not used.
        next(MainTabActivity.class);
    }

    @Test
    public void registerNeedsTheCodeSentToThePhone() throws Exception {
        Actions backend = TestApp.backend();
        Activity register = hub(R.id.phoneregister, RegisterActivity.class);
        type(register, R.id.register_username_et, "13800000008");
        register.findViewById(R.id.register_get_code_btn).performClick();
        // The code exists only once the send request has been handled, so the test polls codeFor
        // before reading it.
        TestApp.waitFor(() -> backend.codeFor("13800000008") != null);
        // Picks a code that cannot match: if the sent code is 000000 it types 111111, otherwise
        // 000000, so the later submit must fail on the code.
        type(register, R.id.register_code_et, "000000".equals(backend.codeFor("13800000008")) ? "111111" : "000000");
        type(register, R.id.register_new_pwd_et, "abc123");
        type(register, R.id.register_commit_pwd_et, "abc124");
        register.findViewById(R.id.register_submit_btn).performClick();
        // Read without waiting, because the abc123 versus abc124 mismatch is reported on the click
        // itself; the wrong code is only reported after the confirmation is typed again.
        assertEquals("两次密码不一致", ((TextView) register.findViewById(R.id.register_tip_tv)).getText().toString());
        type(register, R.id.register_commit_pwd_et, "abc123");
        register.findViewById(R.id.register_submit_btn).performClick();
        waitForText(register, R.id.register_tip_tv, "验证码错误");
        type(register, R.id.register_code_et, backend.codeFor("13800000008"));
        register.findViewById(R.id.register_submit_btn).performClick();
        waitForToast("注册成功");
        // Logging in with the new number and abc123 shows the account was created with the sent
        // code.
        Activity login = hub(R.id.phonelogin, PhoneLoginActivity.class);
        login(login, "13800000008", "abc123");
        next(MainTabActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        Actions backend = TestApp.backend();
        Activity login = hub(R.id.phonelogin, PhoneLoginActivity.class);
        login.findViewById(R.id.login_find_pwd_tv).performClick();
        Activity find = TestApp.launch(next(FindPasswordActivity.class));
        type(find, R.id.find_pwd_username_et, "13800000001");
        find.findViewById(R.id.find_pwd_get_code_btn).performClick();
        TestApp.waitFor(() -> backend.codeFor("13800000001") != null);
        type(find, R.id.find_pwd_code_et, backend.codeFor("13800000001"));
        type(find, R.id.find_pwd_new_pwd_et, "888888");
        type(find, R.id.find_pwd_commit_pwd_et, "888888");
        find.findViewById(R.id.find_pwd_submit_btn).performClick();
        waitForToast("密码已重置，请重新登录");
        // The earlier login screen is reused, so its fields are typed over with the new password
        // 888888.
        login(login, "13800000001", "888888");
        TestApp.waitFor(() -> "1001".equals(MyApplication.getUid()));
        // Sets the password from 888888 back to 123456, the one the first test logs in with; the
        // reply is not checked.
        backend.handle("pwdReset", LoginHubTest.req("current_uid", "1001", "pwd_old", "888888", "pwd_new", "123456"));
    }

    @Test
    public void weChatIsAbsentAndLookingAroundOpensTheTabs() throws Exception {
        // No TestApp.backend() call here, and the toast is read right after the click with no
        // waiting.
        Activity hub = TestApp.launch(intent(NewLoginActivity.class));
        hub.findViewById(R.id.wx_login_ll).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        hub.findViewById(R.id.tolook_tv).performClick();
        next(MainTabActivity.class);
    }

    @Test
    public void aLoggedInUserBindsAPhoneWithTheCode() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        Activity bind = TestApp.launch(intent(BindPhoneActivity.class));
        type(bind, R.id.bind_phone_username_et, "13800000007");
        bind.findViewById(R.id.bind_phone_get_code_btn).performClick();
        TestApp.waitFor(() -> backend.codeFor("13800000007") != null);
        type(bind, R.id.bind_phone_code_et, backend.codeFor("13800000007"));
        bind.findViewById(R.id.bind_phone_submit_btn).performClick();
        // The bind screen finishing is taken as the bind request having completed.
        TestApp.waitFor(bind::isFinishing);
        // The first users row is read as the logged-in account, which must now carry the new
        // number.
        assertEquals("13800000007", backend.rows("users").get(0).getAsJsonObject().get("user_phone").getAsString());
        backend.handle("bindWX", req("current_uid", "1001", "phone", "13800000001", "code", sendCode(backend, "13800000001")));
    }

    /**
     * Reads codeFor straight after handle returns, so the code is the one this sendCode call
     * produced.
     */
    static String sendCode(Actions backend, String phone) {
        backend.handle("sendCode", req("phone", phone));
        return backend.codeFor(phone);
    }

    /**
     * Builds a request from alternating keys and values: req("user_id", "1001") gives
     * {"user_id":"1001"} and no arguments give {}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
     */
    static com.google.gson.JsonObject req(String... keysAndValues) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }
}
