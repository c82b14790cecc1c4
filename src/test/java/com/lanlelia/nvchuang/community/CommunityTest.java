/*
 * Robolectric tests for community screens: browsing a community home, signing in to it, opening a
 * topic with its comments and praises, and publishing topics with pictures through
 * PublishTopicService. They also cover a captain editing a child community and inviting a friend,
 * a non-member reporting and applying, an author deleting, a failed delete, and moving between
 * child communities. The helpers fetch community models from the backend, launch screens, tap
 * dialog buttons by their text, start the detail screen's tabs by hand and look up backend rows.
 * Outcomes are read from the backend's tables through Actions.rows and from the screens' own
 * fields.
 */
package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanlelia.nvchuang.db.ChatDao;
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
        // Asks the getCommunity action for the community as seen by the given user, and maps the
        // reply's "data" member onto CloudCommnunityModel.
        com.google.gson.JsonObject req = new com.google.gson.JsonObject();
        req.addProperty("community_id", id);
        req.addProperty("user_id", uid);
        return new Gson().fromJson(backend.handle("getCommunity", req).get("data"), CloudCommnunityModel.class);
    }

    /** A community's home as the community list opens it, for the signed-in 1001. */
    static NewMainCommunityActivity home(Actions backend, String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainCommunityActivity.class);
        // The screen receives the whole model plus its join status as separate extras. The
        // community is fetched once for each extra.
        intent.putExtra(NewMainCommunityActivity.modelExtraKey, community(backend, id, "1001"));
        intent.putExtra(NewMainCommunityActivity.joinExtraKey, community(backend, id, "1001").getJoinStatus());
        return TestApp.launch(intent);
    }

    /** Taps the view and brings up the screen it started. */
    static <T extends android.app.Activity> T open(View view) throws Exception {
        view.performClick();
        // The condition already holds, so only the work waitFor does around its check matters
        // before the started screen is taken.
        TestApp.waitFor(() -> true);
        return TestApp.next();
    }

    /** Taps the button with this text in the dialog shown last. */
    static boolean tap(View view, String text) {
        // Searches depth first. Buttons are TextViews too, so any view whose text equals the given
        // text matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // performClick() || true returns true whether or not a listener handled the click, so
            // the search stops at the first match.
            return view.performClick() || true;
        }
        // The loop ends at once for a view that is not a ViewGroup, so leaves without a match
        // return false.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (tap(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static void tap(String text) {
        // Fails with the button text as its message when no view in the latest dialog carries that
        // text.
        assertTrue(text, tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** A tab of the topic detail, started embedded in it as its TabHost starts it (Robolectric's TabHost starts none). */
    static <T extends android.app.Activity> T tab(CommunityDetailActivity detail, Class<T> type) {
        // The tab's intent carries the detail's topic id in the "id" extra.
        org.robolectric.android.controller.ActivityController<T> tab = org.robolectric.Robolectric.buildActivity(type, new Intent(detail, type).putExtra("id", detail.topicId));
        // The parent is set before setup, so the tab already sees the detail as its parent while
        // it is being created.
        org.robolectric.Shadows.shadowOf(tab.get()).setParent(detail);
        return tab.setup().get();
    }

    static JsonObject json(String text) {
        // JsonParser reads the text leniently, which accepts the unquoted keys and single-quoted
        // values in the tests' request strings.
        return new com.google.gson.JsonParser().parse(text).getAsJsonObject();
    }

    static JsonObject row(Actions backend, String table, String key, String id) {
        // Scans the table in order and returns the first row whose key matches as a string. It
        // returns null when there is none, which the delete tests rely on.
        for (com.google.gson.JsonElement e : backend.rows(table)) {
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void homeListsTopicsSignsInOpensCommentsPraises() throws Exception {
        Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        final NewMainCommunityActivity home = home(backend, "1");
        // Waits for at least two topics. The last topic in the list is the one titled for the
        // annual party.
        TestApp.waitFor(() -> home.topics.size() >= 2);
        int party = home.topics.size() - 1;
        assertEquals("年会照片", home.topics.get(party).getTitle());

        home.findViewById(R.id.sign_rl).performClick();
        // Signing in changes the label to the already-signed string, and community 1's sign row
        // records exp "10".
        TestApp.waitFor(() -> home.getString(R.string.community_sign_already).equals(((TextView) home.findViewById(R.id.sign_name_tv)).getText().toString()));
        assertEquals("10", row(backend, "community_signs", "community_id", "1").get("exp").getAsString());

        home.topicAdapter.getView(party, null, home.topicListView).performClick();
        TestApp.waitFor(() -> true);
        final CommunityDetailActivity detail = TestApp.next();
        TestApp.waitFor(() -> detail.topic != null && "0".equals(detail.topic.getCode()));
        assertEquals("欢迎大家来年会", detail.topic.getContent());
        // Opening the topic leaves read_count at "6" in the backend's first topics row.
        assertEquals("6", backend.rows("topics").get(0).getAsJsonObject().get("read_count").getAsString());
        detail.findViewById(R.id.dynamic_praise_linearlayout).performClick();
        // Tapping praise adds exactly one supporter to that topic.
        TestApp.waitFor(() -> backend.rows("topics").get(0).getAsJsonObject().getAsJsonArray("supporters").size() == 1);

        detail.findViewById(R.id.dynamic_review_linearlayout).performClick();
        TestApp.waitFor(() -> true);
        CommunitySendReview review = TestApp.next();
        ((EditText) review.findViewById(R.id.review_content_edittext)).setText("下次一起");
        // The right-hand title button submits the comment. Its text must appear as the content of
        // the last topic_comments row.
        review.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下次一起", backend.rows("topic_comments").get(backend.rows("topic_comments").size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void publishATopicWithAPicture() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The cloud community screen is opened before publishing, so its fragment can later show
        // the new topic.
        CloudCommunityActivity cloud = TestApp.launch(new Intent(app, CloudCommunityActivity.class));  // open, no community picked yet
        // Writes a 40 by 30 PNG into the cache folder as the picture to publish.
        java.io.File pic = new java.io.File(app.getCacheDir(), "party.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The topic count before publishing lets the new topics be found by index.
        final int before = backend.rows("topics").size();
        PublishTopicActivity publish = TestApp.launch(new Intent(app, PublishTopicActivity.class).putExtra("community_id", "1"));
        java.util.ArrayList<String> chosen = new java.util.ArrayList<String>();
        chosen.add(pic.getPath());
        // Delivers the picked path straight to onActivityResult with request code 1 and result
        // code 111.
        publish.onActivityResult(1, 111, new Intent().putStringArrayListExtra("dataList", chosen));
        // A long press on the shown picture asks to delete it, and the picker does not open over the question.
        final android.widget.GridView grid = (android.widget.GridView) publish.findViewById(R.id.publish_topic_pic_gridview);
        // Waits for two grid cells, with the first cell's picture no longer the default
        // placeholder, so the picture has loaded.
        TestApp.waitFor(() -> grid.getChildCount() == 2 && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) grid.getChildAt(0)
                .findViewById(R.id.dynamic_picture_imageview)).getDrawable()).getCreatedFromResId() != R.mipmap.defaultpic);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View cell = grid.getChildAt(0);
        // ACTION_DOWN, then one second on the looper, then ACTION_UP with an event time of 1000 ms
        // makes a long press on the cell.
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        TestApp.waitFor(() -> true);
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否删除图片？"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
        // Cancelling keeps the picture in the grid.
        tap("取消");
        ((EditText) publish.findViewById(R.id.publish_topic_title_et)).setText("周末聚会");
        ((EditText) publish.findViewById(R.id.publish_topic_content_et)).setText("照片一张");
        publish.findViewById(R.id.right_text_btn).performClick();
        // Skips any other started services until the publishing service's start intent is found.
        Intent service = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        while (!service.getComponent().getClassName().endsWith("PublishTopicService")) {
            service = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        }
        // Creates the service and starts it with id 1. The instance is kept so that the second
        // request is delivered to the same running service.
        PublishTopicService running = org.robolectric.Robolectric.buildService(PublishTopicService.class, service).create().startCommand(0, 1).get();
        // A second topic sent while the first picture is still uploading goes up after the first one.
        PublishTopicActivity again = TestApp.launch(new Intent(app, PublishTopicActivity.class).putExtra("community_id", "1"));
        again.onActivityResult(1, 111, new Intent().putStringArrayListExtra("dataList", chosen));
        ((EditText) again.findViewById(R.id.publish_topic_title_et)).setText("再聚一次");
        ((EditText) again.findViewById(R.id.publish_topic_content_et)).setText("照片一张");
        again.findViewById(R.id.right_text_btn).performClick();
        Intent second = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        while (!second.getComponent().getClassName().endsWith("PublishTopicService")) {
            second = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        }
        // The second publish request reaches the running service with start id 2 while the first
        // is still in progress.
        running.onStartCommand(second, 0, 2);
        // Only the first topic has arrived at this point, with its title and exactly one image.
        TestApp.waitFor(() -> backend.rows("topics").size() == before + 1);
        com.google.gson.JsonObject topic = backend.rows("topics").get(before).getAsJsonObject();
        assertEquals("周末聚会", topic.get("title").getAsString());
        assertEquals(1, topic.getAsJsonArray("images").size());
        // Moving the main looper forward two seconds lets the queued second upload go ahead. The
        // second topic then arrives after the first, also with one image.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        TestApp.waitFor(() -> backend.rows("topics").size() == before + 2);
        assertEquals("再聚一次", backend.rows("topics").get(before + 1).getAsJsonObject().get("title").getAsString());
        assertEquals(1, backend.rows("topics").get(before + 1).getAsJsonObject().getAsJsonArray("images").size());

        // The fragment shown inside the cloud community screen, checked later once another
        // community is picked.
        final NewMainCommunityFragment shown = (NewMainCommunityFragment) cloud.getSupportFragmentManager().findFragmentById(R.id.cloud_community_activity_fragment);
        final MoreCommunityActivity list = open(cloud.findViewById(R.id.more_child_community_tv));
        TestApp.waitFor(() -> list.communities != null && list.communities.size() == 2);
        list.adapter.getView(0, null, list.listView).performClick();  // 蓝乐校友会
        // Picking the first community closes the list, and the shown fragment then lists the topic
        // published above.
        TestApp.waitFor(() -> list.isFinishing() && shown.topics.stream().anyMatch(t -> "周末聚会".equals(t.getTitle())));
        assertEquals("蓝乐校友会", shown.communityNameText.getText().toString());
        // The fragment's header takes the picked community's name and its member count of 2.
        assertEquals("成员：2", shown.memberText.getText().toString());
    }

    @Test
    public void captainEditsChildCommunityInvitesAFriendWhoIsListed() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), com.lanlelia.nvchuang.main.MainTabActivity.class));
        // Skips other started services until the sync service's intent turns up.
        Intent sync = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!sync.getComponent().getClassName().endsWith(".DService")) {  // the signed-in tabs start the sync
            sync = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The sync service is only created, not given a start command. The test later waits for it
        // to stop itself.
        final android.app.Service service = org.robolectric.Robolectric.buildService(com.lanlelia.nvchuang.receiver.DService.class, sync).create().get();
        NewMainCommunityActivity home = home(backend, "1");
        final View second = home.findViewById(R.id.child_community_name_second_tv);
        // A non-null tag on the second child-community label shows that the home has loaded its
        // child communities.
        TestApp.waitFor(() -> second.getTag() != null);
        ChildCommunityActivity child = open(second);
        MainCommunitySetActivity set = open(child.findViewById(R.id.r1));
        final ModifyCommunityInfoActivity modify = open(set.findViewById(R.id.right_text_btn));
        // The edit screen has loaded the community it edits.
        TestApp.waitFor(() -> modify.editModel != null);
        EditCloudName name = open(modify.findViewById(R.id.c_name));
        ((EditText) name.findViewById(R.id.update_content_edittext)).setText("上海校友会");
        name.findViewById(R.id.right_text_btn).performClick();
        // The new name must reach both the edit screen's label and its model.
        TestApp.waitFor(() -> "上海校友会".equals(modify.nameText.getText().toString()) && "上海校友会".equals(modify.editModel.getCommunityName()));
        EditCloudIntroduce intro = open(modify.findViewById(R.id.com_bianji_txt));
        ((EditText) intro.findViewById(R.id.update_content_edittext)).setText("沪上校友交流");
        intro.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> "沪上校友交流".equals(modify.introduceText.getText().toString()));
        // Community 4 is the child community opened here. Its backend row holds both the new name
        // and the new remark.
        JsonObject saved = row(backend, "communities", "community_id", "4");
        assertEquals("上海校友会", saved.get("community_name").getAsString());
        assertEquals("沪上校友交流", saved.get("remark").getAsString());

        final ChatDao friends = new ChatDao();  // the friends the sync stored on the phone
        friends.init(RuntimeEnvironment.getApplication());
        // Waits until the sync has stored two friends for 1001 and the service has stopped itself.
        // Only then can the invite list be filled.
        TestApp.waitFor(() -> friends.getFriends("1001").size() == 2 && org.robolectric.Shadows.shadowOf(service).isStoppedBySelf());
        final InviteActivity invite = open(modify.findViewById(R.id.r4));
        TestApp.waitFor(() -> invite.friendsList.size() == 2);
        ((android.widget.CheckBox) invite.friendsAdapter.getView(0, null, invite.friendsListView)).setChecked(true);
        invite.findViewById(R.id.right_text_btn).performClick();
        TestApp.waitFor(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        final MemberCommunityListActivity members = open(set.findViewById(R.id.r2));
        // The member list then has two entries, and the second is the invited friend.
        TestApp.waitFor(() -> members.members.size() == 2);
        assertEquals("李四", members.members.get(1).getName());
    }

    @Test
    public void nonMemberReadsTabsReportsAndApplies() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        // Another user's comment on topic 3 is added before the home is opened, so the comment tab
        // has one entry to show.
        backend.handle("topicCommentadd", json("{user_id:'1002',topic_id:'3',reply_id:'0',comment_content:'先看商业模式'}"));
        final NewMainCommunityActivity home = home(backend, "2");
        TestApp.waitFor(() -> home.topics.size() == 1);
        final CommunityDetailActivity detail = open(home.topicAdapter.getView(0, null, home.topicListView));
        TestApp.waitFor(() -> detail.topic != null);
        // The comments tab has to be started by hand. Its results are then read from the tab
        // class's static comments list.
        tab(detail, CommunityTopicDetailCommentActivity.class);
        TestApp.waitFor(() -> CommunityTopicDetailCommentActivity.comments.size() == 1);
        assertEquals("先看商业模式", CommunityTopicDetailCommentActivity.comments.get(0).getContent());
        detail.findViewById(R.id.dynamic_praise_linearlayout).performClick();
        // The praise is stored by adding 1001 to topic 3's supporters.
        TestApp.waitFor(() -> row(backend, "topics", "topic_id", "3").get("supporters").toString().contains("1001"));
        detail.findViewById(R.id.community_topic_detail_praise_linearlayout).performClick();
        tab(detail, CommunityTopicDetailPraiseActivity.class);
        TestApp.waitFor(() -> CommunityTopicDetailPraiseActivity.supports.size() == 1
                && "张三".equals(CommunityTopicDetailPraiseActivity.supports.get(0).getUser().getName()));

        // The right button opens a dialog. Its report entry leads to a popup, where btn2 submits
        // the report.
        detail.findViewById(R.id.right_btn).performClick();
        tap("举报");
        detail.reportPopup.getContentView().findViewById(R.id.btn2).performClick();
        TestApp.waitFor(() -> "举报提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The report is stored against topic 3 with code_id "2".
        assertEquals("2", row(backend, "reports", "relevant_id", "3").get("code_id").getAsString());

        final MainCommunitySetActivity set = open(home.findViewById(R.id.r1));
        // The exit_group button's text is the apply label when the user is not a member, so tap
        // finds it by that text.
        tap(set.findViewById(R.id.exit_group), "申请加入");
        TestApp.waitFor(() -> set.getString(R.string.cloud_community_applied).equals(((TextView) set.findViewById(R.id.exit_group)).getText().toString()));
        // After applying, the label changes to the applied string and 1001 appears among community
        // 2's applicants.
        assertTrue(row(backend, "communities", "community_id", "2").getAsJsonArray("applicants").toString().contains("1001"));
    }

    @Test
    public void authorDeletesHisCommentAndTopic() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        backend.handle("addTopic", json("{user_id:'1001',community_id:'1',title:'旧闻',content:'作废',img_address:''}"));
        // The new topic's id is read from the last row of the topics table.
        final String id = backend.rows("topics").get(backend.rows("topics").size() - 1).getAsJsonObject().get("topic_id").getAsString();
        backend.handle("topicCommentadd", json("{user_id:'1001',topic_id:'" + id + "',reply_id:'0',comment_content:'写错了'}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("id", id);
        final CommunityDetailActivity detail = TestApp.launch(intent);
        TestApp.waitFor(() -> detail.topic != null);
        tab(detail, CommunityTopicDetailCommentActivity.class);
        TestApp.waitFor(() -> CommunityTopicDetailCommentActivity.comments.size() == 1);
        ListView comments = CommunityTopicDetailCommentActivity.listView;
        TextView content = (TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.main_cloud_commnunity_list_item_member);
        ((android.text.Spanned) content.getText()).getSpans(0, content.length(), android.text.style.ClickableSpan.class)[0].onClick(content);
        // btn2 in the comment popup deletes the comment. Afterwards no comment row is left for the
        // topic.
        detail.reviewPopup.getContentView().findViewById(R.id.btn2).performClick();
        TestApp.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && row(backend, "topic_comments", "topic_id", id) == null);

        // The right button, then delete, then confirm removes the topic and finishes the detail
        // screen.
        detail.findViewById(R.id.right_btn).performClick();
        tap("删除");
        tap("确定");
        TestApp.waitFor(() -> detail.isFinishing() && row(backend, "topics", "topic_id", id) == null);
    }

    @Test
    public void aTopicDeleteTheServerFailsClosesItsLoadingAndSaysSo() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        // The topic is placed in community 4 so that the child community's topic list has one to
        // delete.
        backend.handle("addTopic", json("{user_id:'1001',community_id:'4',title:'旧闻',content:'作废',img_address:''}"));
        final View second = home(backend, "1").findViewById(R.id.child_community_name_second_tv);
        TestApp.waitFor(() -> second.getTag() != null);
        final ChildCommunityActivity child = open(second);
        TestApp.waitFor(() -> child.topicList != null && child.topicList.size() > 0);
        View topic = child.adapter.getView(0, null, child.topicListView);
        // By reflection, the backend's topics table is replaced with a plain string, so the delete
        // action fails to read it. The finally block puts the real table back.
        java.lang.reflect.Field db = Actions.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject tables = (JsonObject) db.get(backend);
        com.google.gson.JsonElement topics = tables.get("topics");
        tables.add("topics", new com.google.gson.JsonPrimitive("unreadable"));
        try {
            topic.findViewById(R.id.community_topic_item_delete_tv).performClick();
            TestApp.waitFor(() -> true);
            tap("确定");
            TestApp.waitFor(() -> "删除失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure, the screen's progress dialog must no longer be showing.
            assertTrue(!child.progressDialog.isShowing());
        } finally {
            tables.add("topics", topics);
        }
    }

    @Test
    public void moreChildCommunitiesAndQuitOne() throws Exception {
        final Actions backend = TestApp.backend();
        Nv.login("1001", "张三");
        NewMainCommunityActivity home = home(backend, "1");
        final MoreCommunityActivity more = open(home.findViewById(R.id.more_child_community_tv));
        TestApp.waitFor(() -> more.communities != null && more.communities.size() == 2);
        // The more list shows two child communities, and the first is the one the next screen must
        // show by name.
        assertEquals("北京分会", more.communities.get(0).getName());
        NewMainCommunityActivity picked = open(more.adapter.getView(0, null, more.listView));
        assertEquals("北京分会", ((TextView) picked.findViewById(R.id.main_cloud_commnunity_list_item_name)).getText().toString());
        ChildCommunityActivity child = open(home.findViewById(R.id.child_community_name_first_tv));
        // The first child community's own more list holds one grandchild community.
        final MoreCommunityActivity grandchildren = open(child.findViewById(R.id.more_child_community_tv));
        TestApp.waitFor(() -> grandchildren.communities != null && grandchildren.communities.size() == 1);
        NewMainCommunityActivity grandchild = open(grandchildren.adapter.getView(0, null, grandchildren.listView));
        assertEquals("海淀小组", ((TextView) grandchild.findViewById(R.id.main_cloud_commnunity_list_item_name)).getText().toString());
        grandchild.findViewById(R.id.main_cloud_community_status_tv).performClick();  // a member of 北京分会 may apply
        tap("确定");
        // The application is stored as 1001 among community 5's applicants.
        TestApp.waitFor(() -> row(backend, "communities", "community_id", "5").getAsJsonArray("applicants").toString().contains("1001"));
        final MainCommunitySetActivity set = open(child.findViewById(R.id.r1));
        set.findViewById(R.id.exit_group).performClick();
        tap("确定");
        TestApp.waitFor(() -> set.isFinishing());
        // After quitting, community 3's members list holds only 1002.
        assertEquals("[\"1002\"]", row(backend, "communities", "community_id", "3").get("members").toString());
    }
}
