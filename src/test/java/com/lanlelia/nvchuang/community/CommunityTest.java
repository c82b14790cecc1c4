package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Actions;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    static CloudCommnunityModel community(Actions backend, String id, String uid) {
        com.google.gson.JsonObject req = new com.google.gson.JsonObject();
        req.addProperty("community_id", id);
        req.addProperty("user_id", uid);
        return new Gson().fromJson(backend.handle("getCommunity", req).get("data"), CloudCommnunityModel.class);
    }

    @Test
    public void homeListsTopicsSignsInOpensCommentsPraises() throws Exception {
        Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainCommunityActivity.class);
        intent.putExtra(NewMainCommunityActivity.modelExtraKey, community(backend, "1", "1001"));
        intent.putExtra(NewMainCommunityActivity.joinExtraKey, "1");
        final NewMainCommunityActivity home = TestApp.launch(intent);
        TestApp.waitFor(() -> home.topics.size() == 2);
        assertEquals("年会照片", home.topics.get(1).getTitle());

        home.findViewById(R.id.sign_rl).performClick();
        TestApp.waitFor(() -> home.getString(R.string.community_sign_already).equals(((TextView) home.findViewById(R.id.sign_name_tv)).getText().toString()));
        assertEquals("10", backend.rows("community_signs").get(0).getAsJsonObject().get("exp").getAsString());

        home.topicAdapter.getView(1, null, home.topicListView).performClick();
        TestApp.waitFor(() -> true);
        final CommunityDetailActivity detail = TestApp.next();
        TestApp.waitFor(() -> detail.topic != null && "0".equals(detail.topic.getCode()));
        assertEquals("欢迎大家来年会", detail.topic.getContent());
        assertEquals("6", backend.rows("topics").get(0).getAsJsonObject().get("read_count").getAsString());
        detail.findViewById(R.id.dynamic_praise_linearlayout).performClick();
        TestApp.waitFor(() -> backend.rows("topics").get(0).getAsJsonObject().getAsJsonArray("supporters").size() == 1);

        detail.findViewById(R.id.dynamic_review_linearlayout).performClick();
        TestApp.waitFor(() -> true);
        CommunitySendReview review = TestApp.next();
        ((EditText) review.findViewById(R.id.review_content_edittext)).setText("下次一起");
        review.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下次一起", backend.rows("topic_comments").get(1).getAsJsonObject().get("content").getAsString());
    }
}
