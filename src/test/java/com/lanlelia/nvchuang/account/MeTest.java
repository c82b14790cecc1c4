/*
 * Tests the third main tab and the screens opened from it after StartTest.loginAs("1001"),
 * checking both what the screens show and what the backend rows hold. Where a click cannot reach a
 * step, the tests use reflection: the backend's private db field to mark an order paid, a screen's
 * outTradeNo to learn its order number, and TIMManager's private receive to deliver a chat
 * message. Screens whose return from an outside step matters are built with an ActivityController,
 * so pause and resume can be replayed. Money in backend rows is in cents, so 38800 is shown as ￥
 * 388.00.
 */
package com.lanlelia.nvchuang.account;

import static com.lanlelia.nvchuang.account.ContactsTest.row;
import static com.lanlelia.nvchuang.account.LoginHubTest.type;
import static com.lanlelia.nvchuang.account.LoginHubTest.waitForToast;
import static com.lanlelia.nvchuang.account.StartTest.intent;
import static com.lanlelia.nvchuang.account.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.me.TobememberActivity;
import com.lanlelia.nvchuang.nv_me.NvMyBalanceActivity;
import com.lanlelia.nvchuang.nv_me.NvMyBuyRecordActivity;
import com.lanlelia.nvchuang.nv_me.NvMyCollectionActivity;
import com.lanlelia.nvchuang.me.MyPointsRecordsActivity;
import com.lanlelia.nvchuang.nv_me.CardActivity;
import com.lanlelia.nvchuang.nv_me.IntegrateMarketActivity;
import com.lanlelia.nvchuang.nv_me.IntegrateMarketRecordActivity;
import com.lanlelia.nvchuang.nv_me.LevelDetailActivity;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Clicks the tab bar child at index 2 and waits until the user name is filled in, which shows
     * the profile has loaded; callers then click entries on the returned tabs activity.
     */
    static Activity meTab() throws Exception {
        Activity tabs = TestApp.launch(intent(MainTabActivity.class));
        ((ViewGroup) tabs.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        TestApp.waitFor(() -> "张三".equals(((TextView) tabs.findViewById(R.id.nv_me_user_name_tv)).getText().toString()));
        return tabs;
    }

    /** The stand-in's state: only tests set what is paid for. */
    static com.google.gson.JsonObject db() throws Exception {
        // Reads the private db field of the Actions instance; the JsonObject returned is that same
        // object, so edits to it are seen by later calls on that instance.
        java.lang.reflect.Field f = Actions.class.getDeclaredField("db");
        f.setAccessible(true);
        return (com.google.gson.JsonObject) f.get(TestApp.backend());
    }

    static int integral(Actions backend) {
        // Reads integral from the first users row, stored as a string; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(backend.rows("users").get(0).getAsJsonObject().get("integral").getAsString());
    }

    @Test
    public void meTabActivatesACardShowsTheLevelAndExchangesPoints() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        Activity tabs = meTab();
        tabs.findViewById(R.id.me_my_usecard).performClick();
        Activity card = TestApp.launch(next(CardActivity.class));
        // The card is put on sale before it is activated; 000000 is then refused and 527104, the
        // password given here, accepted.
        TestApp.sellCard("YC20270003", "527104", "iron");
        type(card, R.id.carlayout_card, "YC20270003");
        type(card, R.id.cardlayout_psd, "000000");
        card.findViewById(R.id.cardlayout_login).performClick();
        waitForToast("卡号或密码错误");
        type(card, R.id.cardlayout_psd, "527104");
        card.findViewById(R.id.cardlayout_login).performClick();
        waitForToast("激活成功");
        com.lanlelia.nvchuang.utils.MyApplication.setAvatarUrl("http://img.example/zhangsan.png"); // as the login stores the user's icon
        tabs.findViewById(R.id.me_my_level_ll).performClick();
        Activity level = TestApp.launch(next(LevelDetailActivity.class));
        // Asks the image loader which URI it is loading into the icon view, so no download has to
        // finish.
        String icon = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView((android.widget.ImageView) level.findViewById(R.id.nv_me_user_icon_iv));
        // The avatar URL must arrive with an 80 by 80 resize query appended.
        assertTrue(icon, icon.startsWith("http://img.example/zhangsan.png?imageView2/1/w/80/h/80"));
        TestApp.waitFor(() -> TestApp.texts(level.getWindow().getDecorView()).toString().contains("您已开通铁杆会员"));

        int before = integral(backend);
        tabs.findViewById(R.id.jifenshop).performClick();
        Activity mall = TestApp.launch(next(IntegrateMarketActivity.class));
        // The mall must first show the same total as the users row, so the later drop is measured
        // from a known start.
        TestApp.waitFor(() -> String.valueOf(before).equals(((TextView) mall.findViewById(R.id.integratemarket_integrate)).getText().toString()));
        GridView grid = mall.findViewById(R.id.gridview);
        TestApp.waitFor(() -> grid.getAdapter() != null);
        // populateItems lays out the grid's children so performItemClick(0) has a view to click.
        Shadows.shadowOf(grid).populateItems();
        Shadows.shadowOf(grid).performItemClick(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("兑换成功");
        // The first item costs 100 points: starting from 500, for example, the field must read
        // 400.
        TestApp.waitFor(() -> String.valueOf(before - 100).equals(((TextView) mall.findViewById(R.id.integratemarket_integrate)).getText().toString()));
        mall.findViewById(R.id.recordtext).performClick();
        Activity records = TestApp.launch(next(IntegrateMarketRecordActivity.class));
        TestApp.waitFor(() -> TestApp.texts(records.getWindow().getDecorView()).contains("定制笔记本"));
        Activity points = TestApp.launch(intent(MyPointsRecordsActivity.class));
        // The points record list must show the item name followed by its -100 change.
        row(points.getWindow().getDecorView(), R.id.my_points_records_lv, "定制笔记本  -100");
    }

    @Test
    public void collectionsPurchaseRecordsAndRechargesStayUnpaidUntilWeChatPays() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        // Seeds one like for course 101 and one collection for 102 straight through the backend
        // before any screen opens.
        backend.handle("like", LoginHubTest.req("user_id", "1001", "course_id", "101", "type", "1"));
        backend.handle("articleCourseCollectEdit", LoginHubTest.req("user_id", "1001", "relate_id", "102", "type", "1", "state", "1"));
        Activity tabs = meTab();
        tabs.findViewById(R.id.nv_me_my_shoouchang).performClick();
        Activity liked = TestApp.launch(next(com.lanlelia.nvchuang.nv_me.CollectionCourseActivity.class));
        // The expected count comes from asking the backend for the same list, not from a fixed
        // number.
        int count = backend.handle("like", LoginHubTest.req("user_id", "1001", "type", "3")).getAsJsonObject("data").getAsJsonArray("data").size();
        android.widget.ListView likes = liked.findViewById(R.id.nvCourseStoreLv);
        // A ListView with headers or footers counts them in its adapter, so they are subtracted: 3
        // rows and 1 footer give 4 - 0 - 1 = 3.
        TestApp.waitFor(() -> likes.getAdapter().getCount() - likes.getHeaderViewsCount() - likes.getFooterViewsCount() == count);
        Activity collected = TestApp.launch(intent(NvMyCollectionActivity.class));
        // The collected course opens its detail with its free flag, which the detail's video button reads.
        row(collected.getWindow().getDecorView(), R.id.nv_my_collection_lv, "管理者的第一课").performClick();
        Activity course = TestApp.launch(next(com.lanlelia.nvchuang.nv_course.NvCourseStoreDetailActivity.class));
        course.findViewById(R.id.nv_my_course_detail_video_btn1).performClick();
        waitForToast("免费视频可直接播放");
        // The video screen must be started with the free extra set to 1.
        assertEquals("1", next(com.lanlelia.nvchuang.nv_course.NewNvCourseVideoActivity.class).getStringExtra("free"));
        row(collected.getWindow().getDecorView(), R.id.nv_my_collection_lv, "管理者的第一课")
                .findViewById(R.id.nv_me_my_collection_item_cancel_btn).performClick();
        // Cancelling from the row must empty the article_collections rows.
        TestApp.waitFor(() -> backend.rows("article_collections").size() == 0);
        tabs.findViewById(R.id.nv_me_my_course).performClick();
        Activity bought = TestApp.launch(next(NvMyBuyRecordActivity.class));
        row(bought.getWindow().getDecorView(), R.id.nv_my_buy_record_lv, "购买课程《营销的本质》 ￥0.00");

        org.robolectric.android.controller.ActivityController<NvMyBalanceActivity> wallet =
                org.robolectric.Robolectric.buildActivity(NvMyBalanceActivity.class, intent(NvMyBalanceActivity.class)).setup();
        Activity balance = wallet.get();
        TestApp.waitFor(() -> "￥ 0.00".equals(((TextView) balance.findViewById(R.id.nv_my_balance_value_tv)).getText().toString()));
        balance.findViewById(R.id.nv_my_balance_first_recharge_btn).performClick();
        // The order number is held only in a private field; it starts empty and is set once the
        // order request has answered.
        java.lang.reflect.Field order = NvMyBalanceActivity.class.getDeclaredField("outTradeNo");
        order.setAccessible(true);
        TestApp.waitFor(() -> !"".equals(order.get(balance)));
        // The first recharge option is stored as an unpaid order of 38800 cents, that is ￥388.
        assertTrue(backend.rows("orders").toString().contains("\"recharge_id\":\"android_388\",\"total_fee\":\"38800\",\"paid\":\"0\""));
        // Resuming while the order is unpaid must raise the failure toast and keep the balance at
        // zero.
        wallet.pause().resume();
        waitForToast("支付失败");
        assertEquals("￥ 0.00", ((TextView) balance.findViewById(R.id.nv_my_balance_value_tv)).getText().toString());
        // A second recharge creates a new order number, the one the test then marks paid.
        balance.findViewById(R.id.nv_my_balance_first_recharge_btn).performClick();
        TestApp.waitFor(() -> !"".equals(order.get(balance)));
        String paid = (String) order.get(balance);
        // Marks only the order with that number paid in the backend's own rows; the earlier order
        // stays unpaid.
        for (com.google.gson.JsonElement o : db().getAsJsonArray("orders")) {
            if (paid.equals(o.getAsJsonObject().get("out_trade_no").getAsString())) {
                o.getAsJsonObject().addProperty("paid", "1");
            }
        }
        wallet.pause().resume();
        // After resume the balance must read ￥ 388.00, the 38800 cents of the paid order.
        TestApp.waitFor(() -> "￥ 388.00".equals(((TextView) balance.findViewById(R.id.nv_my_balance_value_tv)).getText().toString()));
        // Confirming the same order again through coursePaySuccess must not add to the balance,
        // which is checked to stay at 38800 cents.
        backend.handle("coursePaySuccess", LoginHubTest.req("user_id", "1001", "course_id", "android_388", "out_trade_no", paid));
        assertEquals("38800", backend.handle("userBalance", LoginHubTest.req("user_id", "1001")).getAsJsonObject("data").get("android_money").getAsString());

        tabs.findViewById(R.id.me_my_label_ll).performClick();
        TobememberActivity member = TestApp.launch(next(TobememberActivity.class));
        // Waits for the first membership row to load, then checks that the other rows are listed
        // too.
        TestApp.waitFor(() -> TestApp.texts(member.getWindow().getDecorView()).contains("365元1年读书会员"));
        assertTrue(TestApp.texts(member.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("一年畅听读书会全部课程", "5980元1年12+MiniMBA会员")));
        member.findViewById(R.id.topaybemember).performClick();
        // The sheet names only its WeChat Pay button (key 1); the balance button (key 0) stays hidden.
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_dynamic_button).getVisibility());
        // Chooses the visible payment button in the sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_circle_dynamic_button).performClick();
        // The confirm dialog must name the tier and its ￥ 5980 price before anything is ordered.
        assertTrue(TestApp.texts(member.confirmDialog.getWindow().getDecorView()).contains("您购买的铁杆会员, 价格: ￥ 5980"));
        member.confirmDialog.getSureBtn().performClick();
        // Waits until an order with user_type_id 2 exists, so the loop below finds one.
        TestApp.waitFor(() -> backend.rows("orders").toString().contains("\"user_type_id\":\"2\""));
        // The second row, shown as 5980元, is ordered at ￥5980 (unpaid).
        com.google.gson.JsonObject typeOrder = null;
        // Keeps the last order that has a user_type_id, skipping the recharge orders.
        for (com.google.gson.JsonElement e : backend.rows("orders")) {
            typeOrder = e.getAsJsonObject().has("user_type_id") ? e.getAsJsonObject() : typeOrder;
        }
        // Price and paid flag are joined so one assertion checks both: 598000 cents is ￥5980,
        // still unpaid.
        assertEquals("598000 0", typeOrder.get("total_fee").getAsString() + " " + typeOrder.get("paid").getAsString());
        assertEquals("0", backend.handle("userPayCheck", LoginHubTest.req("user_id", "1001", "user_type_id", "2")).getAsJsonObject("data").get("paid").getAsString());
        // Paying tier 2 from the balance is refused, since 38800 cents is less than 598000; the
        // next check shows nothing was deducted.
        assertEquals("余额不足", backend.handle("userPayBalance", LoginHubTest.req("user_id", "1001", "user_type_id", "2", "device", "1")).get("msg").getAsString());
        assertEquals("38800", backend.handle("userBalance", LoginHubTest.req("user_id", "1001")).getAsJsonObject("data").get("android_money").getAsString());
    }

    @Test
    public void likedCoursesPastAFullPageLoadTheRestOnce() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        com.google.gson.JsonArray courses = db().getAsJsonArray("courses");
        // Pads the course rows to 21 by deep-copying the first course with the id 300+i; with 3
        // courses, ids 303 to 320 are added. The deep copy keeps each new id off the original row,
        // and with 21 or more courses nothing is added.
        for (int i = courses.size(); i < 21; i++) {
            com.google.gson.JsonObject copy = courses.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(300 + i));
            courses.add(copy);
        }
        for (com.google.gson.JsonElement c : courses) {
            // Likes every course, so the liked list holds at least 21 entries, one more than a
            // page of 20.
            backend.handle("like", LoginHubTest.req("user_id", "1001", "course_id", c.getAsJsonObject().get("id").getAsString(), "type", "1"));
        }
        com.lanlelia.nvchuang.nv_me.CollectionCourseActivity liked = TestApp.launch(intent(com.lanlelia.nvchuang.nv_me.CollectionCourseActivity.class));
        android.widget.ListView likes = liked.findViewById(R.id.nvCourseStoreLv);
        // The first page must stop at 20 rows.
        TestApp.waitFor(() -> likes.getAdapter().getCount() - likes.getHeaderViewsCount() - likes.getFooterViewsCount() == 20);
        // Calling onLoadMore directly must fetch the next page, which here adds exactly the one
        // remaining row.
        liked.onLoadMore();
        TestApp.waitFor(() -> likes.getAdapter().getCount() - likes.getHeaderViewsCount() - likes.getFooterViewsCount() == 21);
    }

    /** A text from another user, as the IM stand-in hands it to the service's listeners. */
    static void arrive(String from, String text) throws Exception {
        // Wraps the text in a one-element message and calls TIMManager's private receive on the
        // shared instance, passing the sender id and null as its third argument.
        com.tencent.TIMMessage msg = new com.tencent.TIMMessage();
        com.tencent.TIMTextElem elem = new com.tencent.TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        java.lang.reflect.Method receive = com.tencent.TIMManager.class.getDeclaredMethod("receive", com.tencent.TIMMessage.class, String.class, String.class);
        receive.setAccessible(true);
        receive.invoke(com.tencent.TIMManager.getInstance(), msg, from, null);
    }

    @Test
    public void theNotificationSwitchesDecideHowCServiceAlertsAMessage() throws Exception {
        TestApp.backend();
        StartTest.loginAs("1001");
        android.content.Intent set = intent(com.lanlelia.nvchuang.set.NotificationSetActivity.class);
        // Built with a controller so the screen can be paused and resumed around each switch
        // change.
        org.robolectric.android.controller.ActivityController<?> screen = org.robolectric.Robolectric.buildActivity(com.lanlelia.nvchuang.set.NotificationSetActivity.class, set).setup();
        ((android.widget.CompoundButton) screen.get().findViewById(R.id.notification_sound_switch)).setChecked(true);
        ((android.widget.CompoundButton) screen.get().findViewById(R.id.notification_vibrate_switch)).setChecked(false);
        // The test relies on pausing the settings screen for the switch states to be in effect
        // before the service handles a message.
        screen.pause();
        // Creates CService and starts it with flags 0 and start id 1 before any message arrives.
        org.robolectric.Robolectric.buildService(com.lanlelia.nvchuang.receiver.CService.class).create().startCommand(0, 1);
        arrive("1002", "在吗");
        android.app.NotificationManager nm = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        TestApp.waitFor(() -> Shadows.shadowOf(nm).getAllNotifications().size() == 1);
        // Sound on and vibration off must give defaults equal to DEFAULT_SOUND alone.
        assertEquals(android.app.Notification.DEFAULT_SOUND, Shadows.shadowOf(nm).getAllNotifications().get(0).defaults);
        screen.resume();
        ((android.widget.CompoundButton) screen.get().findViewById(R.id.notification_switch)).setChecked(false);
        screen.pause();
        // Clears the first notification so the count below reflects only the second message.
        nm.cancelAll();
        arrive("1002", "在吗？");
        // Waiting until two chats between 1001 and 1002 are stored shows the second message was
        // handled; with the main switch off it is kept but must raise no notification.
        TestApp.waitFor(() -> new com.lanlelia.nvchuang.db.ChatDao() {{ init(org.robolectric.RuntimeEnvironment.getApplication()); }}.getChats("1001", "1002", 0).size() == 2);
        assertEquals(0, Shadows.shadowOf(nm).getAllNotifications().size());
    }
}
