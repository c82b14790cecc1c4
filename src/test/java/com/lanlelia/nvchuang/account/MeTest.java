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

    static Activity meTab() throws Exception {
        Activity tabs = TestApp.launch(intent(MainTabActivity.class));
        ((ViewGroup) tabs.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        TestApp.waitFor(() -> "张三".equals(((TextView) tabs.findViewById(R.id.nv_me_user_name_tv)).getText().toString()));
        return tabs;
    }

    static int integral(Actions backend) {
        return Integer.parseInt(backend.rows("users").get(0).getAsJsonObject().get("integral").getAsString());
    }

    @Test
    public void meTabActivatesACardShowsTheLevelAndExchangesPoints() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        Activity tabs = meTab();
        tabs.findViewById(R.id.me_my_usecard).performClick();
        Activity card = TestApp.launch(next(CardActivity.class));
        type(card, R.id.carlayout_card, "YC20270003");
        type(card, R.id.cardlayout_psd, "000000");
        card.findViewById(R.id.cardlayout_login).performClick();
        waitForToast("卡号或密码错误");
        type(card, R.id.cardlayout_psd, "527104");
        card.findViewById(R.id.cardlayout_login).performClick();
        waitForToast("激活成功");
        tabs.findViewById(R.id.me_my_level_ll).performClick();
        Activity level = TestApp.launch(next(LevelDetailActivity.class));
        TestApp.waitFor(() -> TestApp.texts(level.getWindow().getDecorView()).toString().contains("您已开通铁杆会员"));

        int before = integral(backend);
        tabs.findViewById(R.id.jifenshop).performClick();
        Activity mall = TestApp.launch(next(IntegrateMarketActivity.class));
        TestApp.waitFor(() -> String.valueOf(before).equals(((TextView) mall.findViewById(R.id.integratemarket_integrate)).getText().toString()));
        GridView grid = mall.findViewById(R.id.gridview);
        TestApp.waitFor(() -> grid.getAdapter() != null);
        Shadows.shadowOf(grid).populateItems();
        Shadows.shadowOf(grid).performItemClick(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("兑换成功");
        TestApp.waitFor(() -> String.valueOf(before - 100).equals(((TextView) mall.findViewById(R.id.integratemarket_integrate)).getText().toString()));
        mall.findViewById(R.id.recordtext).performClick();
        Activity records = TestApp.launch(next(IntegrateMarketRecordActivity.class));
        TestApp.waitFor(() -> TestApp.texts(records.getWindow().getDecorView()).contains("定制笔记本"));
        Activity points = TestApp.launch(intent(MyPointsRecordsActivity.class));
        row(points.getWindow().getDecorView(), R.id.my_points_records_lv, "定制笔记本  -100");
    }
}
