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
        TestApp.waitFor(() -> home.topics.size() >= 2);
        int party = home.topics.size() - 1;
        assertEquals("年会照片", home.topics.get(party).getTitle());

        home.findViewById(R.id.sign_rl).performClick();
        TestApp.waitFor(() -> home.getString(R.string.community_sign_already).equals(((TextView) home.findViewById(R.id.sign_name_tv)).getText().toString()));
        assertEquals("10", backend.rows("community_signs").get(0).getAsJsonObject().get("exp").getAsString());

        home.topicAdapter.getView(party, null, home.topicListView).performClick();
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

    @Test
    public void publishATopicWithAPicture() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.io.File pic = new java.io.File(app.getCacheDir(), "party.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        final int before = backend.rows("topics").size();
        PublishTopicActivity publish = TestApp.launch(new Intent(app, PublishTopicActivity.class).putExtra("community_id", "1"));
        java.util.ArrayList<String> chosen = new java.util.ArrayList<String>();
        chosen.add(pic.getPath());
        publish.onActivityResult(1, 111, new Intent().putStringArrayListExtra("dataList", chosen));
        ((EditText) publish.findViewById(R.id.publish_topic_title_et)).setText("周末聚会");
        ((EditText) publish.findViewById(R.id.publish_topic_content_et)).setText("照片一张");
        publish.findViewById(R.id.right_text_btn).performClick();
        Intent service = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        while (!service.getComponent().getClassName().endsWith("PublishTopicService")) {
            service = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        }
        org.robolectric.Robolectric.buildService(PublishTopicService.class, service).create().startCommand(0, 1);
        TestApp.waitFor(() -> backend.rows("topics").size() == before + 1);
        com.google.gson.JsonObject topic = backend.rows("topics").get(before).getAsJsonObject();
        assertEquals("周末聚会", topic.get("title").getAsString());
        assertEquals(1, topic.getAsJsonArray("images").size());
    }
}
