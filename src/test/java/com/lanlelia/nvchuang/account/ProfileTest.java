/*
 * Edits the logged-in user's profile through the editing screens and checks what the backend then
 * stores or returns from userView. A picker launched on its own does not report back by itself, so
 * the test copies its result code and intent into the calling screen with receiveResult. Date
 * pickers live in popup windows whose content holds the DatePicker as child 1 and its confirm
 * button as child 0. The expected values are in the backend's form: sex 2 for the female choice,
 * birthday as yyyy-MM-dd and industry as an id.
 */
package com.lanlelia.nvchuang.account;

import static com.lanlelia.nvchuang.account.ContactsTest.row;
import static com.lanlelia.nvchuang.account.LoginHubTest.type;
import static com.lanlelia.nvchuang.account.StartTest.intent;
import static com.lanlelia.nvchuang.account.StartTest.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lanlelia.nvchuang.me.AddExpActivity;
import com.lanlelia.nvchuang.me.AddMBAExpActivity;
import com.lanlelia.nvchuang.me.MBASchoolActivity;
import com.lanlelia.nvchuang.me.ModifyDateActivityNew;
import com.lanlelia.nvchuang.me.ModifyGenderActivity;
import com.lanlelia.nvchuang.me.ModifyVocationActivity;
import com.lanlelia.nvchuang.me.MyExpActivity;
import com.lanlelia.nvchuang.me.VocationContactsActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    static JsonObject user(Actions backend) {
        return backend.rows("users").get(0).getAsJsonObject();
    }

    static Intent edit(Class<?> screen, String value) {
        // Every edit screen here gets the same key 3 and title; only the current value differs,
        // such as 男 for gender and empty for birthday and industry.
        return intent(screen).putExtra("key", 3).putExtra("value", value).putExtra("title", "行业");
    }

    @Test
    public void genderBirthdayAndIndustryAreSavedAndShownInTheProfile() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        Activity gender = TestApp.launch(edit(ModifyGenderActivity.class, "男"));
        gender.findViewById(R.id.radioFemale).performClick();
        gender.findViewById(R.id.right_text_btn).performClick();
        // The screen finishing is taken as the save having completed.
        TestApp.waitFor(gender::isFinishing);
        assertEquals("女", MyApplication.getGender());

        Activity birthday = TestApp.launch(edit(ModifyDateActivityNew.class, ""));
        birthday.findViewById(R.id.modify_birthday).performClick();
        // The date popup is held in a private field, so it is read by reflection after the click
        // has opened it.
        java.lang.reflect.Field f = ModifyDateActivityNew.class.getDeclaredField("datePicker");
        f.setAccessible(true);
        ViewGroup picker = (ViewGroup) ((PopupWindow) f.get(birthday)).getContentView();
        ((DatePicker) picker.getChildAt(1)).updateDate(1988, 4, 20);
        picker.getChildAt(0).performClick();
        birthday.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(birthday::isFinishing);

        Activity vocation = TestApp.launch(edit(ModifyVocationActivity.class, ""));
        vocation.findViewById(R.id.modify_vocation).performClick();
        Intent pick = next(VocationContactsActivity.class);
        Activity industries = TestApp.launch(pick);
        ExpandableListView list = industries.findViewById(R.id.list);
        TestApp.waitFor(() -> list.getExpandableListAdapter() != null);
        // Group 1 is expanded and the list laid out before the 软件 row can be found and clicked.
        list.expandGroup(1);
        Shadows.shadowOf(list).populateItems();
        View software = row(industries.getWindow().getDecorView(), R.id.list, "软件");
        list.performItemClick(software, list.getPositionForView(software), 0);
        // The industry list was launched by hand, so its result is delivered to the industry
        // screen here before saving.
        Shadows.shadowOf(vocation).receiveResult(pick, Shadows.shadowOf(industries).getResultCode(), Shadows.shadowOf(industries).getResultIntent());
        vocation.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(vocation::isFinishing);

        JsonObject req = LoginHubTest.req("user_id", "1001");
        JsonObject profile = backend.handle("userView", req).getAsJsonObject("data");
        // 2 is the sex stored for the female choice, and 202 the industry id stored for the 软件
        // pick.
        assertEquals("2", profile.get("sex").getAsString());
        assertEquals("1988-05-20", profile.get("birthday").getAsString());
        assertEquals("202", profile.get("industry").getAsString());
    }

    @Test
    public void educationAndWorkHistoryListsAndAnEditedJobIsSaved() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        Activity exp = TestApp.launch(intent(MyExpActivity.class));
        // Education and work entries share one list: the university row is only looked up, while
        // the company row is opened.
        row(exp.getWindow().getDecorView(), R.id.my_exp2_lv, "北京大学");
        row(exp.getWindow().getDecorView(), R.id.my_exp2_lv, "蓝乐").performClick();
        Activity work = TestApp.launch(next(AddExpActivity.class));
        // The edit screen must open filled with the chosen company.
        assertEquals("蓝乐", ((android.widget.EditText) work.findViewById(R.id.add_exp_name_et)).getText().toString());
        type(work, R.id.add_exp_info_et, "总经理");
        work.findViewById(R.id.add_exp_submit_btn).performClick();
        TestApp.waitFor(() -> backend.rows("works").toString().contains("\"job\":\"总经理\""));
        // An empty company name makes the submit stop with a tip, read at once because no request
        // is made.
        type(work, R.id.add_exp_name_et, "");
        work.findViewById(R.id.add_exp_submit_btn).performClick();
        assertEquals("您还没有填写公司～", ((android.widget.TextView) work.findViewById(R.id.add_exp_tip_tv)).getText().toString());
    }

    @Test
    public void anMbaRecordOffersTheClassesOfItsSchoolAndYearAndTheSchoolList() throws Exception {
        Actions backend = TestApp.backend();
        StartTest.loginAs("1001");
        Activity exp = TestApp.launch(intent(MyExpActivity.class));
        row(exp.getWindow().getDecorView(), R.id.my_exp2_lv, "北京大学").performClick();
        Activity mba = TestApp.launch(next(AddMBAExpActivity.class));
        // The class spinner is filled once the classes of the record's school and year have
        // loaded, so the test polls for it.
        TestApp.waitFor(() -> "MBA 2018级1班".equals(((android.widget.TextView) mba.findViewById(R.id.add_mba_exp_class_spinner)).getText().toString()));
        type(mba, R.id.add_mba_exp_des_et, "工商管理硕士，班长");
        mba.findViewById(R.id.add_mba_exp_submit_btn).performClick();
        TestApp.waitFor(() -> backend.rows("educations").toString().contains("工商管理硕士，班长"));
        mba.findViewById(R.id.add_mba_exp_name_ll).performClick();
        Activity schools = TestApp.launch(next(MBASchoolActivity.class));
        // The school picker must also list schools other than the record's own.
        row(schools.getWindow().getDecorView(), R.id.contact_view_lv, "清华大学");
    }

    /** A new MBA record: type and years first, then the school; its classes load once the school is picked. */
    @Test
    public void aNewMbaRecordLoadsTheClassesOfTheSchoolPickedLast() throws Exception {
        TestApp.backend();
        StartTest.loginAs("1001");
        Activity mba = TestApp.launch(intent(AddMBAExpActivity.class).putExtra("type", "2"));
        // Picks the record type through the first option button of the dialog the click opens.
        mba.findViewById(R.id.add_mba_exp_info_ll).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_dynamic_button).performClick();
        mba.findViewById(R.id.add_mba_exp_time_ll).performClick();
        // Two passes, one for each date, both set 2017-09-01 (month 8 counts from 0). The popup is
        // fetched anew each pass, so the second pass acts on whichever popup is latest after the
        // first confirm.
        for (int i = 0; i < 2; i++) {
            ViewGroup picker = (ViewGroup) Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((DatePicker) picker.getChildAt(1)).updateDate(2017, 8, 1);
            picker.getChildAt(0).performClick();
        }
        mba.findViewById(R.id.add_mba_exp_name_ll).performClick();
        Intent pick = next(MBASchoolActivity.class);
        Activity schools = TestApp.launch(pick);
        row(schools.getWindow().getDecorView(), R.id.contact_view_lv, "清华大学").performClick();
        // Hands the school pick back by hand, as for the industry pick.
        Shadows.shadowOf(mba).receiveResult(pick, Shadows.shadowOf(schools).getResultCode(), Shadows.shadowOf(schools).getResultIntent());
        // The classes shown must be those of the picked school for the 2017 year set above.
        TestApp.waitFor(() -> "MBA 2017级3班".equals(((android.widget.TextView) mba.findViewById(R.id.add_mba_exp_class_spinner)).getText().toString()));
    }
}
