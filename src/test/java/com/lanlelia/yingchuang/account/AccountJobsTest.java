/*
 * Drives the account screens end to end: registering with a verification code, phone login, openid
 * login bound to a phone, password recovery and change, profile edits, settings and logout, and a
 * login from another device. Screens are launched with TestApp, and the screens they start are
 * read with TestApp.next or assertStarted. account, canLogIn and login call backend.handle
 * directly to set up or verify state without the UI. Many steps wait on a toast or isFinishing
 * because replies arrive off the main thread.
 */
package com.lanlelia.yingchuang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.BindPhoneActivity;
import com.lanlelia.yingchuang.activity.CancleAccountInfoActivity;
import com.lanlelia.yingchuang.activity.FindPwdActivity;
import com.lanlelia.yingchuang.activity.LoginRegistActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.ModifyPasswordActivity;
import com.lanlelia.yingchuang.activity.NewAboutActivity;
import com.lanlelia.yingchuang.activity.PhoneLoginActivity;
import com.lanlelia.yingchuang.activity.RegisterActivity;
import com.lanlelia.yingchuang.activity.SetActivity;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.RegexUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Set in setUp before every test. handle and codeFor are called on it.
     */
    private Actions backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Polls until the latest toast equals text. A toast with the same text shown earlier in the
     * test would satisfy it at once.
     */
    static void waitForToast(String text) throws Exception {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The app started this screen next (MainActivity's own start is the start job's test). */
    static void assertStarted(Class<?> screen) {
        // Takes the next started intent off the queue and compares class names. Calls therefore
        // check started screens in order, one per call, and a screen must have been started.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * The hub takes logintype as an extra. With 0, a login ends by starting MainActivity; with 1,
     * it broadcasts successRefresh and starts nothing, as the tests check.
     */
    private Activity hub(String logintype) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegistActivity.class);
        intent.putExtra("logintype", logintype);
        return TestApp.launch(intent);
    }

    /** Logs in on the phone screen as a user does: account, password, agreement, button. */
    static void login(Activity screen, String phone, String password) {
        type(screen, R.id.login_username_et, phone);
        type(screen, R.id.login_password_et, password);
        // The agreement checkbox is clicked on every call. The retry in
        // phoneLoginStoresUserAndOpensMain only retypes the password and presses login, so the box
        // stays ticked.
        click(screen, R.id.checkbox);
        click(screen, R.id.login);
    }

    @Test
    public void registerWithCodeThenLogIn() throws Exception {
        click(hub("0"), R.id.phoneregister);
        Activity register = TestApp.next();
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.register_username_et, "13900000011");
        click(register, R.id.register_get_code_btn);
        // The code is read from the backend once the get-code click has produced one, then typed
        // in as a user would.
        TestApp.waitFor(() -> backend.codeFor("13900000011") != null);
        type(register, R.id.register_code_et, backend.codeFor("13900000011"));
        type(register, R.id.register_new_pwd_et, "secret1");
        type(register, R.id.register_commit_pwd_et, "secret1");
        click(register, R.id.register);
        TestApp.waitFor(register::isFinishing);
        // When registering finishes, PhoneLoginActivity is started with the new phone already
        // filled in.
        Activity login = TestApp.next();
        assertTrue(login instanceof PhoneLoginActivity);
        assertEquals("13900000011", ((EditText) login.findViewById(R.id.login_username_et)).getText().toString());
        type(login, R.id.login_password_et, "secret1");
        click(login, R.id.checkbox);
        click(login, R.id.login);
        TestApp.waitFor(login::isFinishing);
        assertStarted(MainActivity.class);
        assertTrue(AppSetting.getInstance().isLogin());
        assertEquals("13900000011", AppSetting.getInstance().getUserPhone());
    }

    @Test
    public void registerRefusesEmptyPhoneAndWrongCode() throws Exception {
        click(hub("0"), R.id.phoneregister);
        Activity register = TestApp.next();
        click(register, R.id.register_get_code_btn);
        // The toast is asserted at once, without waitFor, so it must be shown by the click itself.
        assertEquals("手机号不能为空哦", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_username_et, "13900000012");
        // The wrong code 000000 must produce 验证码错误, and the screen must not be finishing.
        type(register, R.id.register_code_et, "000000");
        type(register, R.id.register_new_pwd_et, "secret1");
        type(register, R.id.register_commit_pwd_et, "secret1");
        click(register, R.id.register);
        waitForToast("验证码错误");
        assertTrue(!register.isFinishing());
    }

    @Test
    public void phoneLoginStoresUserAndOpensMain() throws Exception {
        click(hub("0"), R.id.phonelogin);
        Activity login = TestApp.next();
        // The wrong password leaves isLogin false. The retry with 123456 logs in user 1001, named
        // 张三.
        login(login, "13800000001", "wrong");
        waitForToast("账号或密码错误");
        assertTrue(!AppSetting.getInstance().isLogin());
        type(login, R.id.login_password_et, "123456");
        click(login, R.id.login);
        TestApp.waitFor(login::isFinishing);
        assertStarted(MainActivity.class);
        assertEquals("1001", AppSetting.getUserId());
        assertEquals("张三", AppSetting.getUserName());
    }

    @Test
    public void loginFromInsideTheAppReturnsToCaller() throws Exception {
        click(hub("1"), R.id.phonelogin);
        Activity login = TestApp.next();
        login(login, "13800000001", "123456");
        TestApp.waitFor(login::isFinishing);
        // getBroadcastIntents lists the broadcasts sent, and the first must be successRefresh. The
        // null next started activity shows no screen was opened.
        assertEquals("successRefresh", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A fresh account for a job that changes it, made as the register screen makes one. */
    private void account(String phone, String password) {
        // Sends the two requests the register screen makes: sendCode with reg 1, then userRegister
        // with the code the backend issued. The same JsonObject is reused, so phone and reg go
        // along with the register call, and result 0 counts as success.
        JsonObject req = new JsonObject();
        req.addProperty("phone", phone);
        req.addProperty("reg", "1");
        backend.handle("sendCode", req);
        req.addProperty("code", backend.codeFor(phone));
        req.addProperty("password", password);
        assertEquals("0", backend.handle("userRegister", req).get("result").getAsString());
    }

    private boolean canLogIn(String phone, String password) {
        // Sends a login request through handle and treats result 0 as accepted, the same value
        // account asserts.
        return "0".equals(backend.handle("login", login(phone, password)).get("result").getAsString());
    }

    @Test
    public void weChatAbsentThenBindPhoneLogsIn() throws Exception {
        // The test makes the openid user through loginWX and starts BindPhoneActivity itself with
        // the openid and userid extras. It expects the code-login button to do no more than show
        // 您还未安装微信客户端.
        click(hub("0"), R.id.wx_login_ll);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        JsonObject wx = new JsonObject();
        wx.addProperty("openid", "wx-openid-1");
        wx.addProperty("nickname", "微信用户");
        String userId = backend.handle("loginWX", wx).get("user_id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra("openid", "wx-openid-1");
        intent.putExtra("userid", userId);
        Activity bind = TestApp.launch(intent);
        type(bind, R.id.bind_phone_username_et, "13900000021");
        click(bind, R.id.bind_phone_get_code_btn);
        TestApp.waitFor(() -> backend.codeFor("13900000021") != null);
        // Code 111 must be refused with 验证码错误. The issued code then finishes the screen and leaves
        // the openid user logged in with its nickname.
        type(bind, R.id.bind_phone_code_et, "111");
        click(bind, R.id.bind_phone_submit_btn);
        waitForToast("验证码错误");
        type(bind, R.id.bind_phone_code_et, backend.codeFor("13900000021"));
        click(bind, R.id.bind_phone_submit_btn);
        TestApp.waitFor(bind::isFinishing);
        assertStarted(MainActivity.class);
        assertEquals(userId, AppSetting.getUserId());
        assertEquals("微信用户", AppSetting.getUserName());
    }

    @Test
    public void forgottenPasswordThenLogInWithNewOne() throws Exception {
        account("13900000031", "old123");
        click(hub("0"), R.id.phonelogin);
        // The find-password link sits on the phone login screen, which is opened and clicked
        // without being kept.
        click(TestApp.next(), R.id.id_find_pwd_ll);
        Activity find = TestApp.next();
        assertTrue(find instanceof FindPwdActivity);
        type(find, R.id.register_username_et, "13900000031");
        click(find, R.id.register_get_code_btn);
        TestApp.waitFor(() -> backend.codeFor("13900000031") != null);
        type(find, R.id.register_code_et, backend.codeFor("13900000031"));
        type(find, R.id.register_new_pwd_et, "new456");
        type(find, R.id.register_commit_pwd_et, "new456");
        click(find, R.id.register);
        TestApp.waitFor(find::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Both checks go through the backend: the new password must log in, and the old one must
        // not.
        assertTrue(canLogIn("13900000031", "new456"));
        assertTrue(!canLogIn("13900000031", "old123"));
    }

    @Test
    public void forgottenPasswordWithWrongCodeKeepsTheForm() throws Exception {
        account("13900000032", "old123");
        Activity find = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), FindPwdActivity.class));
        type(find, R.id.register_username_et, "13900000032");
        click(find, R.id.register_get_code_btn);
        TestApp.waitFor(() -> backend.codeFor("13900000032") != null);
        type(find, R.id.register_code_et, "000000");
        type(find, R.id.register_new_pwd_et, "new456");
        type(find, R.id.register_commit_pwd_et, "new456");
        click(find, R.id.register);
        waitForToast("验证码错误");
        assertTrue(!find.isFinishing());
        type(find, R.id.register_code_et, backend.codeFor("13900000032"));
        click(find, R.id.register);
        TestApp.waitFor(find::isFinishing);
        assertTrue(canLogIn("13900000032", "new456"));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        account("13900000041", "old123");
        // The login reply nests user_id under data.data. loginAs stores that id so SetActivity
        // opens logged in.
        TestApp.loginAs(backend.handle("login", login("13900000041", "old123")).getAsJsonObject("data")
                .getAsJsonObject("data").get("user_id").getAsString());
        Activity set = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        click(set, R.id.id_modify_pwd_ll);
        Activity modify = TestApp.next();
        type(modify, R.id.modify_pwd_old_password_et, "nope");
        type(modify, R.id.modify_pwd_new_pwd_et, "new456");
        type(modify, R.id.modify_pwd_commit_pwd_et, "new456");
        click(modify, R.id.modify_pwd_submit_btn);
        // With 原密码错误 shown, the new password fields are left filled, so only the old password is
        // retyped before the second submit.
        waitForToast("原密码错误");
        type(modify, R.id.modify_pwd_old_password_et, "old123");
        click(modify, R.id.modify_pwd_submit_btn);
        TestApp.waitFor(modify::isFinishing);
        assertTrue(canLogIn("13900000041", "new456"));
    }

    private static JsonObject login(String phone, String password) {
        JsonObject req = new JsonObject();
        req.addProperty("user_login", phone);
        req.addProperty("user_pwd", password);
        return req;
    }

    /** Clicks the view that shows the text, as a user taps a label such as a title bar's "保存". */
    static void clickText(View root, String text) {
        // Matches any TextView, not only buttons, and keeps searching after a match. Every view in
        // the subtree showing the text is clicked, and nothing is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void meTabShowsUserAndProfileEditIsSaved() throws Exception {
        account("13900000051", "pass12");
        click(hub("0"), R.id.phonelogin);
        Activity login = TestApp.next();
        login(login, "13900000051", "pass12");
        TestApp.waitFor(login::isFinishing);
        MainActivity main = TestApp.next();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        TestApp.waitFor(() -> main.findViewById(R.id.nv_me_user_name_tv) != null);
        // The expected name 用户0051 ends in the last four digits of the phone 13900000051.
        assertEquals("用户0051", ((TextView) main.findViewById(R.id.nv_me_user_name_tv)).getText().toString());
        click(main, R.id.nv_me_user_info);
        // User info is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than TestApp.next.
        Activity info = TestApp.launch(Shadows.shadowOf(main).getNextStartedActivityForResult().intent);
        click(info, R.id.id_name_ll);
        Activity edit = TestApp.next();
        type(edit, R.id.modify_info, "李四");
        clickText(edit.findViewById(R.id.basetitle), "保存");
        TestApp.waitFor(edit::isFinishing);
        // The saved name is checked through a backend login reply, under data.data.user_name.
        assertEquals("李四", backend.handle("login", login("13900000051", "pass12")).getAsJsonObject("data")
                .getAsJsonObject("data").get("user_name").getAsString());
        // A second info screen is built and set up from the same intent, after which AppSetting
        // must hold 李四. The first info screen is still used for the next clicks.
        Robolectric.buildActivity(info.getClass(), info.getIntent()).setup();
        assertEquals("李四", AppSetting.getUserName());
        click(info, R.id.id_company_ll);
        Activity company = TestApp.next();
        type(company, R.id.modify_info, "盈创科技");
        clickText(company.findViewById(R.id.basetitle), "保存");
        TestApp.waitFor(company::isFinishing);
        click(info, R.id.id_job_ll);
        Activity job = TestApp.next();
        type(job, R.id.modify_info, "总监");
        clickText(job.findViewById(R.id.basetitle), "保存");
        TestApp.waitFor(job::isFinishing);
        // A freshly built info screen must show the saved company and job. waitFor allows its
        // replies to arrive.
        Activity shown = Robolectric.buildActivity(info.getClass(), info.getIntent()).setup().get();
        TestApp.waitFor(() -> TestApp.texts(shown.getWindow().getDecorView()).containsAll(Arrays.asList("盈创科技", "总监")));
    }

    @Test
    public void settingsCacheVersionPagesFeedbackAndLogout() throws Exception {
        TestApp.loginAs("1001");
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        // A 4096-byte file in the cache dir makes the cache size label read nonzero before
        // clearing.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        SetActivity set = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        TextView cache = (TextView) set.findViewById(R.id.cache_size);
        assertTrue(!cache.getText().toString().startsWith("0"));
        click(set, R.id.id_clear_cache_ll);
        // Clearing must reset the label to start with 0 and also delete the file.
        TestApp.waitFor(() -> cache.getText().toString().startsWith("0"));
        assertTrue(!cached.exists());
        click(set, R.id.id_check_version_ll);
        waitForToast("已是最新版本");
        click(set, R.id.id_aboutus_ll);
        // assertStarted takes started intents in turn, so about-us and delete-account are each
        // checked right after their own click.
        assertStarted(NewAboutActivity.class);
        click(set, R.id.id_delete_account_info);
        assertStarted(CancleAccountInfoActivity.class);
        click(set, R.id.id_feedback_ll);
        Activity feedback = TestApp.next();
        clickText(feedback.findViewById(R.id.basetitle), "提交");
        // An empty 提交 must show 内容不能为空 at once. With text typed, the screen finishes and 提交成功 is
        // the latest toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.modify_info, "希望增加离线下载");
        clickText(feedback.findViewById(R.id.basetitle), "提交");
        TestApp.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        click(set, R.id.id_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnRight).performClick();
        // Confirming logout must clear isLogin, set the user id to the empty string, and start
        // LoginRegistActivity.
        assertTrue(!AppSetting.getInstance().isLogin());
        assertEquals("", AppSetting.getUserId());
        assertStarted(LoginRegistActivity.class);
    }

    @Test
    public void accountChecksAndLoginElsewhere() throws Exception {
        // 11 digits starting with 1 pass. 10 digits or a leading 2 fail, and an address with no
        // part after @ fails.
        assertTrue(RegexUtil.isMobileNumber("13912345678"));
        assertTrue(!RegexUtil.isMobileNumber("1391234567"));
        assertTrue(!RegexUtil.isMobileNumber("23912345678"));
        assertTrue(RegexUtil.isEmal("li.si@mail.example"));
        assertTrue(!RegexUtil.isEmal("li.si@"));
        account("13900000061", "pass12");
        click(hub("0"), R.id.phonelogin);
        Activity login = TestApp.next();
        login(login, "13900000061", "pass12");
        TestApp.waitFor(login::isFinishing);
        JsonObject other = login("13900000061", "pass12");
        // A second login for the same account is sent with device_num another-phone. The password
        // change that follows must bring up a dialog, and tvBtnLeft on it leaves the app logged
        // out. The password is still pass12, so it still logs in.
        other.addProperty("device_num", "another-phone");
        backend.handle("login", other);
        Activity modify = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class));
        type(modify, R.id.modify_pwd_old_password_et, "pass12");
        type(modify, R.id.modify_pwd_new_pwd_et, "new456");
        type(modify, R.id.modify_pwd_commit_pwd_et, "new456");
        click(modify, R.id.modify_pwd_submit_btn);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnLeft).performClick();
        assertTrue(!AppSetting.getInstance().isLogin());
        assertTrue(canLogIn("13900000061", "pass12"));
    }
}
