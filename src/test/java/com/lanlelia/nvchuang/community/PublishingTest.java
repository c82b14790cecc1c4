package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlelia.nvchuang.activity.MyActivitiesActivity;
import com.lanlelia.nvchuang.activity.NewActivityDetailActivity;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class PublishingTest {

    @Test
    public void myActivitiesListAndOpen() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        final MyActivitiesActivity mine = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class));
        final android.widget.ListView list = (android.widget.ListView) mine.findViewById(com.lanlelia.yingchuang.R.id.my_activities_lv);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1
                && Nv.row(list, list.getHeaderViewsCount()).contains("新年读书会"));
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        TestApp.waitFor(() -> true);
        final NewActivityDetailActivity detail = TestApp.next();
        TestApp.waitFor(() -> detail.getIntent().getSerializableExtra(NewActivityDetailActivity.modelKey) != null);
        ActivityDetailModel model = (ActivityDetailModel) detail.getIntent().getSerializableExtra(NewActivityDetailActivity.modelKey);
        assertEquals("北京市海淀区", model.getSite());
        assertEquals(2, model.getApplyList().size());
    }
}
