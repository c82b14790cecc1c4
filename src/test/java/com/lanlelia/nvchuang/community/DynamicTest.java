package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.lanlelia.nvchuang.dynamic.DynamicFragment;
import com.lanlelia.nvchuang.dynamic.SendReviewActivity;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    @Test
    public void feedOpensAPostPraisesAndComments() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        final DynamicFragment feed = DynamicFragment.newInstance();
        Nv.host(feed);
        final android.widget.ListView list = (android.widget.ListView) feed.getView().findViewById(R.id.dynamic_listView);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2 && Nv.row(list, list.getAdapter().getCount() - 2).contains("今天的课很有收获"));
        list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list).findViewById(R.id.dynamic_praise_linearlayout).performClick();
        TestApp.waitFor(() -> backend.rows("dynamics").get(0).getAsJsonObject().getAsJsonArray("praisers").size() == 1);
        // The detail screen opens SendReviewActivity so for a comment on the post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendReviewActivity.class);
        intent.putExtra("id", "1").putExtra("to_id", "").putExtra("reply_icon", "").putExtra("reply_name", "").putExtra("list_id", 1);
        SendReviewActivity review = TestApp.launch(intent);
        ((EditText) review.findViewById(R.id.review_content_edittext)).setText("说得好");
        review.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> backend.rows("dynamic_comments").size() == 2);
        assertEquals("说得好", backend.rows("dynamic_comments").get(1).getAsJsonObject().get("content").getAsString());
    }
}
