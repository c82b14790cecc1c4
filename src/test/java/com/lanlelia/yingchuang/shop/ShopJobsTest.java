/*
 * Robolectric tests for the shop and account screens: events, points mall, card activation,
 * messages, membership and course purchases, invite posters, web pages, TV casting, flash sale and
 * the online test. Each test drives a screen with clicks, then checks what the screen shows and
 * what the test backend holds, either by calling backend.handle with a named action or by scanning
 * its orders rows. account registers a fresh user through sendCode and userRegister, so tests that
 * need a blank user each pass their own phone number. rows forces a layout before reading a list's
 * children, and lastOrder picks one user's latest order.
 */
package com.lanlelia.yingchuang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;
import com.lanlelia.yingchuang.activity.BuyCourse2Activity;
import com.lanlelia.yingchuang.activity.CardActivity;
import com.lanlelia.yingchuang.activity.CertificateActivity;
import com.lanlelia.yingchuang.activity.EtichetActivity;
import com.lanlelia.yingchuang.activity.EventDetailActivity;
import com.lanlelia.yingchuang.activity.EventRegistrationActivity;
import com.lanlelia.yingchuang.activity.MessageActivity;
import com.lanlelia.yingchuang.activity.FlashSaleActivity;
import com.lanlelia.yingchuang.activity.InviteActivity;
import com.lanlelia.yingchuang.activity.MyCertificatesActivity;
import com.lanlelia.yingchuang.activity.MyWebViewActivity;
import com.lanlelia.yingchuang.activity.NewIntegrateMarketActivity;
import com.lanlelia.yingchuang.activity.NewIntegrateMarketRecordActivity;
import com.lanlelia.yingchuang.activity.NewToBeVIPActivity;
import com.lanlelia.yingchuang.activity.NewVIPDetailActivity;
import com.lanlelia.yingchuang.activity.OnlineTestActivity;
import com.lanlelia.yingchuang.activity.ScheduleActivity;
import com.lanlelia.yingchuang.activity.TVDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Taken fresh from TestApp.backend() before each test. The static helpers take the backend as
     * a parameter instead, so other test classes can call them.
     */
    private Actions backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
    }

    /** A fresh account, made as the register screen makes one; returns its user id. */
    static String account(Actions backend, String phone) {
        JsonObject req = new JsonObject();
        req.addProperty("phone", phone);
        req.addProperty("reg", "1");
        backend.handle("sendCode", req);
        // The verification code is read back with codeFor after sendCode and added to the same
        // request, which then also carries phone and reg into userRegister.
        req.addProperty("code", backend.codeFor(phone));
        req.addProperty("password", "pass12");
        // The returned id is read from data.user_id in the register reply.
        return backend.handle("userRegister", req).getAsJsonObject("data").get("user_id").getAsString();
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // extras are read as key/value pairs, so an odd count would make extras[i + 1] throw. For
        // example, open(X, "courseid", "1", "testnum", "0") adds two string extras.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return TestApp.launch(intent);
    }

    /** The rows a list shows once laid out, as a user sees them. */
    static List<View> rows(Activity screen, int listId) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        // Measuring and laying out here makes the RecyclerView create its row views before they
        // are counted. Only rows that fit within 1080 by 4000 pixels become children, so a long
        // list yields just that first stretch.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void confirmDialog() {
        // Clicks the right-hand button of the latest dialog, which these tests use to confirm. A
        // dialog must already have been shown, or getLatestDialog gives null.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnRight).performClick();
    }

    static Intent nextIntent() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so two calls return
        // two different starts. peekNextStartedActivity leaves the queue as it is.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eventsListDetailSignUpTicketAndMine() throws Exception {
        String member = account(backend, "13900000101");
        // Membership comes from activating a card sold into the backend beforehand, not from the
        // card screen.
        TestApp.sellCard("YC20270001", "834215", "iron");
        backend.handle("activateCard", card(member, "YC20270001", "834215"));
        TestApp.loginAs(member);
        EventRegistrationActivity events = open(EventRegistrationActivity.class);
        // recyclerView1 is expected to hold two events and recyclerView2 one. The first event in
        // recyclerView1 is the one signed up for.
        TestApp.waitFor(() -> rows(events, R.id.recyclerView1).size() == 2);
        assertEquals("2027 创新领袖年会", text(rows(events, R.id.recyclerView1).get(0), R.id.id_title));
        assertEquals(1, rows(events, R.id.recyclerView2).size());
        rows(events, R.id.recyclerView1).get(0).findViewById(R.id.id_item_event).performClick();
        EventDetailActivity detail = TestApp.next();
        TextView signUp = (TextView) detail.findViewById(R.id.id_baoming);
        TestApp.waitFor(() -> "立即抢座".equals(signUp.getText().toString()));
        // The same button signs up first; once its text changes to the e-ticket label, the second
        // tap opens EtichetActivity.
        signUp.performClick();
        TestApp.waitFor(() -> "查看电子票".equals(signUp.getText().toString()));
        signUp.performClick();
        Activity ticket = TestApp.next();
        assertTrue(ticket instanceof EtichetActivity);
        assertEquals("2027 创新领袖年会", text(ticket.getWindow().getDecorView(), R.id.id_title));
        JsonObject mine = new JsonObject();
        mine.addProperty("user_id", member);
        // MyActive confirms on the backend side that the first application is in the signed-up
        // state.
        assertEquals("已报名", backend.handle("MyActive", mine).getAsJsonArray("apply").get(0).getAsJsonObject().get("apply_status").getAsString());
    }

    @Test
    public void eventSignUpWithoutMembershipAsksToPayAndOrderStaysUnpaid() throws Exception {
        String user = account(backend, "13900000102");
        TestApp.loginAs(user);
        EventDetailActivity detail = open(EventDetailActivity.class, "activeid", "11");
        TextView signUp = (TextView) detail.findViewById(R.id.id_baoming);
        TestApp.waitFor(() -> "立即抢座".equals(signUp.getText().toString()));
        // A user without membership sees the single-course price on the left button.
        assertEquals("单次课程（299元）", text(detail.getWindow().getDecorView(), R.id.tv_left));
        signUp.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The left button closes the dialog. Tapping tv_left afterwards is what places the event
        // order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnLeft).performClick();
        detail.findViewById(R.id.tv_left).performClick();
        JsonObject mine = new JsonObject();
        mine.addProperty("user_id", user);
        // The wait needs both things at once: MyActive lists no application, while ordersOf finds
        // an order for event 11.
        TestApp.waitFor(() -> backend.handle("MyActive", mine).getAsJsonArray("apply").size() == 0
                && ordersOf(user) == 1);
        signUp.performClick();
        // A later tap still brings up a showing dialog, and the button keeps its sign-up text,
        // since the order was never paid.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("立即抢座", signUp.getText().toString());
    }

    private int ordersOf(String user) {
        JsonObject req = new JsonObject();
        req.addProperty("user_id", user);
        req.addProperty("act_id", "11");
        req.addProperty("list", "");
        // Sends the active action for event 11 with an empty list field. A result of "1" counts as
        // one order and anything else as zero, so it never reports more than one.
        return "1".equals(backend.handle("active", req).get("result").getAsString()) ? 1 : 0;
    }

    static JsonObject card(String user, String num, String pwd) {
        JsonObject req = new JsonObject();
        req.addProperty("user_id", user);
        req.addProperty("card_num", num);
        req.addProperty("card_pwd", pwd);
        return req;
    }

    @Test
    public void pointsMallExchangeLowersBalanceAndTooFewIsRefused() throws Exception {
        // User 1001 is an existing account. The wait below shows its balance starting at 300
        // points.
        TestApp.loginAs("1001");
        NewIntegrateMarketActivity mall = open(NewIntegrateMarketActivity.class);
        TextView balance = (TextView) mall.findViewById(R.id.id_tv_jifen);
        TestApp.waitFor(() -> balance.getText().toString().contains("300"));
        List<View> goods = rows(mall, R.id.recyclerView);
        goods.get(0).findViewById(R.id.id_goods_exchange_ll).performClick();
        confirmDialog();
        TestApp.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exchanging the first good takes the balance from 300 to 200, so it costs 100 points.
        TestApp.waitFor(() -> balance.getText().toString().contains("200"));
        // Exchanging the second good with 200 points left is refused with the insufficient-points
        // toast.
        rows(mall, R.id.recyclerView).get(1).findViewById(R.id.id_goods_exchange_ll).performClick();
        confirmDialog();
        TestApp.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        mall.findViewById(R.id.id_jifen_record_ll).performClick();
        Activity record = TestApp.next();
        assertTrue(record instanceof NewIntegrateMarketRecordActivity);
        // Only the successful exchange shows in the record list.
        TestApp.waitFor(() -> rows(record, R.id.recyclerView).size() == 1);
        assertEquals("定制笔记本", text(rows(record, R.id.recyclerView).get(0), R.id.id_goods_title));
    }

    @Test
    public void cardActivationRefusesWrongPasswordThenGrantsMembership() throws Exception {
        String user = account(backend, "13900000103");
        TestApp.loginAs(user);
        CardActivity card = open(CardActivity.class);
        ((EditText) card.findViewById(R.id.carlayout_card)).setText("YC20270002");
        ((EditText) card.findViewById(R.id.cardlayout_psd)).setText("190377");
        card.findViewById(R.id.cardlayout_login).performClick();
        // The card has not been sold yet, so the correct password still gets the
        // wrong-number-or-password toast.
        TestApp.waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.sellCard("YC20270002", "190377", "ironUp");
        // Resetting clears the last toast, so the next wait can only pass on a new toast rather
        // than the one already shown.
        ShadowToast.reset();
        ((EditText) card.findViewById(R.id.cardlayout_psd)).setText("000000");
        card.findViewById(R.id.cardlayout_login).performClick();
        TestApp.waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) card.findViewById(R.id.cardlayout_psd)).setText("190377");
        card.findViewById(R.id.cardlayout_login).performClick();
        // On success the card screen finishes itself and shows the activation toast. userType then
        // lists exactly one membership for the user.
        TestApp.waitFor(card::isFinishing);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        JsonObject req = new JsonObject();
        req.addProperty("user_id", user);
        assertEquals(1, backend.handle("userType", req).getAsJsonArray("data").size());
    }

    @Test
    public void messagesByTypeReadStateAndOpening() throws Exception {
        TestApp.loginAs("1001");
        MessageActivity messages = open(MessageActivity.class);
        TestApp.waitFor(() -> rows(messages, R.id.recyclerView).size() == 3);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.id_allread_rl).getVisibility());
        rows(messages, R.id.recyclerView).get(0).findViewById(R.id.item_ll).performClick();
        Intent opened = nextIntent();
        assertEquals(EventDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first message links to event 11, so opening it starts EventDetailActivity with
        // activeid "11".
        assertEquals("11", opened.getStringExtra("activeid"));
        JsonObject req = new JsonObject();
        req.addProperty("user_id", "1001");
        req.addProperty("type", "1");
        // After the message is opened, YcMsg reports a type-1 count of 1, and after mark-all-read
        // and confirm it reports 0.
        TestApp.waitFor(() -> backend.handle("YcMsg", req).get("count").getAsInt() == 1);
        messages.findViewById(R.id.id_allread_rl).performClick();
        confirmDialog();
        TestApp.waitFor(() -> backend.handle("YcMsg", req).get("count").getAsInt() == 0);
        // Long-pressing the third row and confirming deletes that message. Two rows remain, and
        // its title no longer appears anywhere in the list.
        rows(messages, R.id.recyclerView).get(2).findViewById(R.id.item_ll).performLongClick();
        confirmDialog();
        TestApp.waitFor(() -> rows(messages, R.id.recyclerView).size() == 2);
        assertEquals("积分商城上新", text(rows(messages, R.id.recyclerView).get(1), R.id.id_title));
        assertTrue(!TestApp.texts(messages.findViewById(R.id.recyclerView)).contains("系统维护通知"));
    }

    private JsonObject lastOrder(String user) {
        JsonObject last = null;
        // Keeps overwriting last while scanning, so the last matching row in storage order wins.
        // Returns null when the user has no order, which the waits use as not yet.
        for (com.google.gson.JsonElement e : backend.rows("orders")) {
            if (user.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    @Test
    public void membershipChoicesPricesAndAnUnpaidOrderThatUnlocksNothing() throws Exception {
        String user = account(backend, "13900000104");
        TestApp.loginAs(user);
        Activity vip = open(NewToBeVIPActivity.class);
        TestApp.waitFor(() -> rows(vip, R.id.recyclerView).size() == 4);
        // Tapping the first of the four choices opens a popup with its detail text. Confirming
        // there creates the order.
        rows(vip, R.id.recyclerView).get(0).performClick();
        PopupWindow detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("全年畅听全部读书课程，免费参加会员活动", text(detail.getContentView(), R.id.tv_detail));
        detail.getContentView().findViewById(R.id.tv_confirm).performClick();
        TestApp.waitFor(() -> lastOrder(user) != null);
        assertEquals("1", lastOrder(user).get("user_type_id").getAsString());
        // total_fee is the price times 100: the course test turns 1980 into 198000, so 199900 here
        // is 1999.
        assertEquals("199900", lastOrder(user).get("total_fee").getAsString());
        assertEquals("0", lastOrder(user).get("paid").getAsString());
        Activity mine = open(NewVIPDetailActivity.class);
        // The unpaid order grants nothing. The membership detail list stays empty, and userType
        // and courseStoreDetails both return empty arrays.
        TestApp.waitFor(() -> rows(mine, R.id.recyclerView).isEmpty());
        JsonObject req = new JsonObject();
        req.addProperty("user_id", user);
        assertEquals(0, backend.handle("userType", req).getAsJsonArray("data").size());
        assertEquals(0, backend.handle("courseStoreDetails", req).getAsJsonArray("one").size());
    }

    @Test
    public void eventOrderPriceFollowsTheChosenOption() throws Exception {
        String user = account(backend, "13900000105");
        JsonObject pay = new JsonObject();
        pay.addProperty("user_id", user);
        pay.addProperty("act_id", "12");
        pay.addProperty("price", "5000");
        // userPay answers "0" here and stores the sent price 5000 as the fee.
        assertEquals("0", backend.handle("userPay", pay).get("result").getAsString());
        assertEquals("5000", lastOrder(user).get("total_fee").getAsString());
        pay.addProperty("price", "1");
        backend.handle("userPay", pay);
        // Sending price "1" does not give a fee of 1. The order is stored at 19900, so the value
        // picks one of the event's options.
        assertEquals("19900", lastOrder(user).get("total_fee").getAsString());
        pay.addProperty("act_id", "99");
        // An act_id of 99 is answered with "1".
        assertEquals("1", backend.handle("userPay", pay).get("result").getAsString());
    }

    @Test
    public void invitePostersPosterWithQrCodeAndShareWithoutWeChat() throws Exception {
        TestApp.loginAs("1001");
        Activity invites = open(InviteActivity.class);
        TestApp.waitFor(() -> rows(invites, R.id.recyclerView).size() == 2);
        // Tapping the second poster passes its image address to the next screen as the url extra.
        // The wait then needs a QR drawable on the poster.
        rows(invites, R.id.recyclerView).get(1).performClick();
        Activity poster = TestApp.next();
        assertEquals("http://api.example/media/invite42.png", poster.getIntent().getStringExtra("url"));
        TestApp.waitFor(() -> ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        poster.findViewById(R.id.share_btn).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_wx_share_rl).performClick();
        // With the messaging app absent, tapping its share row only shows the not-installed toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scheduleAndWebPagesLoadTheirPages() throws Exception {
        TestApp.loginAs("1001");
        Activity schedule = open(ScheduleActivity.class);
        TextView join = (TextView) schedule.findViewById(R.id.id_joinus);
        TestApp.waitFor(() -> "加入会员".equals(join.getText().toString()));
        WebView page = (WebView) schedule.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL passed to load, so this checks what
        // was requested, not what was drawn.
        assertEquals("http://web.example/schedule/2027", Shadows.shadowOf(page).getLastLoadedUrl());
        join.performClick();
        assertEquals(NewToBeVIPActivity.class.getName(), nextIntent().getComponent().getClassName());
        // startWebView is a static launcher given a title and a URL. Its page is checked the same
        // way as the schedule page.
        MyWebViewActivity.startWebView(schedule, "服务协议", "http://web.example/about");
        Activity web = TestApp.next();
        assertEquals("http://web.example/about",
                Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void tvCastingFindsNoDeviceAndReturnsNothing() throws Exception {
        // Opened with an empty currentDevice extra. Once the tip starts with the not-found text,
        // backing out leaves RESULT_CANCELED.
        Activity tv = open(TVDeviceActivity.class, "currentDevice", "");
        TestApp.waitFor(() -> text(tv.getWindow().getDecorView(), R.id.id_tip).startsWith("未发现"));
        tv.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(tv).getResultCode());
    }

    @Test
    public void flashSaleTakesBuyerInfoThenOrders() throws Exception {
        String user = account(backend, "13900000106");
        TestApp.loginAs(user);
        Activity sale = open(FlashSaleActivity.class);
        TestApp.waitFor(() -> true);
        sale.findViewById(R.id.id_pay).performClick();
        Activity info = TestApp.next();
        ((EditText) info.findViewById(R.id.et_name)).setText("王五");
        ((EditText) info.findViewById(R.id.et_phonenum)).setText("13900000107");
        info.findViewById(R.id.get_code_btn).performClick();
        TestApp.waitFor(() -> backend.codeFor("13900000107") != null);
        ((EditText) info.findViewById(R.id.code_et)).setText("000000");
        info.findViewById(R.id.tv_pay).performClick();
        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) info.findViewById(R.id.code_et)).setText(backend.codeFor("13900000107"));
        info.findViewById(R.id.tv_pay).performClick();
        TestApp.waitFor(() -> lastOrder(user) != null);
        assertEquals("23", lastOrder(user).get("user_type_id").getAsString());
        // The order is for user type 23, with total_fee 9900, which under the times-100 rule is
        // 99.
        assertEquals("9900", lastOrder(user).get("total_fee").getAsString());
    }

    private static void answer(Activity test, int... choices) {
        List<View> questions = rows(test, R.id.recyclerView);
        for (int i = 0; i < choices.length; i++) {
            ((RadioGroup) questions.get(i).findViewById(R.id.id_radiogroup)).check(choices[i]);
        }
        test.findViewById(R.id.id_commit).performClick();
    }

    @Test
    public void onlineTestGradesMarksMistakesAndGivesCertificateOnPass() throws Exception {
        String user = account(backend, "13900000108");
        TestApp.loginAs(user);
        Activity test = open(OnlineTestActivity.class, "courseid", "1", "testnum", "0");
        TextView button = (TextView) test.findViewById(R.id.tv_button_content);
        TestApp.waitFor(() -> rows(test, R.id.recyclerView).size() == 2);
        // Answers 1 and 0 get one of the two questions right. The score shows 50, the first title
        // ends with the wrong mark and the second does not.
        answer(test, 1, 0);
        TestApp.waitFor(() -> "重新答题".equals(button.getText().toString()));
        assertEquals("50", text(test.getWindow().getDecorView(), R.id.id_score));
        assertTrue(text(rows(test, R.id.recyclerView).get(0), R.id.id_title).endsWith("（错误）"));
        assertTrue(!text(rows(test, R.id.recyclerView).get(1), R.id.id_title).endsWith("（错误）"));
        // The same commit button, now labelled retry, resets the test. The wait needs both
        // questions back and the submit label.
        test.findViewById(R.id.id_commit).performClick();
        TestApp.waitFor(() -> "提交答案".equals(button.getText().toString()) && rows(test, R.id.recyclerView).size() == 2);
        // Choosing 0 for both questions passes, and the button switches to the get-certificate
        // label.
        answer(test, 0, 0);
        TestApp.waitFor(() -> "获取证书".equals(button.getText().toString()));
        test.findViewById(R.id.id_commit).performClick();
        TestApp.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent certificate = nextIntent();
        assertEquals(CertificateActivity.class.getName(), certificate.getComponent().getClassName());
        // The certificate image address is built from course id 1 and the user's id, in both this
        // start and the one from the certificates list.
        assertEquals("http://api.example/media/certificate-1-" + user + ".png", certificate.getStringExtra("imgUrl"));
        Activity mine = open(MyCertificatesActivity.class);
        TestApp.waitFor(() -> rows(mine, R.id.recyclerView).size() == 1);
        assertEquals("初级证书", text(rows(mine, R.id.recyclerView).get(0), R.id.id_title));
        rows(mine, R.id.recyclerView).get(0).performClick();
        certificate = nextIntent();
        assertEquals(CertificateActivity.class.getName(), certificate.getComponent().getClassName());
        assertEquals("http://api.example/media/certificate-1-" + user + ".png", certificate.getStringExtra("imgUrl"));
        mine.findViewById(R.id.close_rl).performClick();
        assertTrue(mine.isFinishing());
        JsonObject attempts = new JsonObject();
        attempts.addProperty("user_id", user);
        attempts.addProperty("course_id", "1");
        attempts.addProperty("type", "0");
        // For course 1 with type 0, Judge reports num "2" after the two graded submissions.
        assertEquals("2", backend.handle("Judge", attempts).get("num").getAsString());
    }

    @Test
    public void buyingACourseOrdersItsPriceAndItStaysLocked() throws Exception {
        String user = account(backend, "13900000109");
        TestApp.loginAs(user);
        Activity buy = open(BuyCourse2Activity.class, "courseid", "201", "coursemoney", "1980", "coursetitle", "战略管理");
        // The coursemoney extra of 1980 appears in the title text. Times 100, it becomes the
        // order's total_fee of 198000.
        assertEquals("购买单课（1980元/年）", text(buy.getWindow().getDecorView(), R.id.id_title1));
        buy.findViewById(R.id.id_check_ll1).performClick();
        buy.findViewById(R.id.id_buy).performClick();
        TestApp.waitFor(() -> lastOrder(user) != null);
        assertEquals("201", lastOrder(user).get("course_id").getAsString());
        assertEquals("198000", lastOrder(user).get("total_fee").getAsString());
        JsonObject req = new JsonObject();
        req.addProperty("user_id", user);
        // Placing the order alone unlocks nothing: the one array from courseStoreDetails stays
        // empty.
        assertEquals(0, backend.handle("courseStoreDetails", req).getAsJsonArray("one").size());
        TestApp.waitFor(() -> !rows(buy, R.id.recyclerView).isEmpty());
        rows(buy, R.id.recyclerView).get(0).findViewById(R.id.id_check_ll).performClick();
        Thread.sleep(1100); // a second tap within a second is dropped as a double tap
        buy.findViewById(R.id.id_buy).performClick();
        // The wait needs an order carrying user_type_id, as the membership row's purchase has.
        // That order is then checked to be type 1 at 199900 and unpaid, the same as the first
        // membership choice.
        TestApp.waitFor(() -> lastOrder(user).has("user_type_id"));
        assertEquals("1", lastOrder(user).get("user_type_id").getAsString());
        assertEquals("199900", lastOrder(user).get("total_fee").getAsString());
        assertEquals("0", lastOrder(user).get("paid").getAsString());
    }
}
