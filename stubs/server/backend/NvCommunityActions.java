// Part of the backend stand-in (see BackendServer): the actions of the older screens' chat, community, publishing and dynamic feed.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

class NvCommunityActions extends Module {

    private static final int PAGE = 10;

    NvCommunityActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            case "getCommunityListV2": return communityList(req);
            case "communityMenu": return data(arr(community(req), "menu"));
            case "communityApply": return apply(req);
            case "quitCommunity": return quit(req);
            case "signedGet": return sign(req, false);
            case "signedSetV2": return sign(req, true);
            case "getCommunity": return getCommunity(req);
            case "modifyCommunity": return modifyCommunity(req);
            case "getCommunityUserList": return members(req);
            case "inviteCommunityUser": return invite(req);
            case "GetTopicListV2": return topicList(req);
            case "getTopic": return getTopic(req);
            case "getTopicCommentList": return topicComments(req);
            case "getTopicSupportList": return topicSupports(req);
            case "topicSupportset": return topicSupport(req);
            case "topicCommentadd": return topicComment(req);
            case "deleteTopic": return deleteTopic(req);
            case "deleteTopicComment": return deleteTopicComment(req);
            case "sendReport": return report(req);
            case "addTopic": case "addTopic2": return addTopic(req);
            case "fileList": return fileList(req);
            case "fileAdd": return fileAdd(req);
            case "fileDel": return fileDel(req);
            case "articleEdit": case "articleEditV3": return articleEdit(req);
            case "articleList": return articleList(req);
            case "articleDel": return articleDel(req);
            case "ArticleTails": case "ArticleTailsV2": return articleDetail(req);
            case "articleCourseIsPraise": return articleState(req);
            case "getDynamicV2": return dynamicList(req);
            case "publishDynamic": return publishDynamic(req);
            case "getDynamicDetails": return dynamicDetail(req);
            case "getComment": return dynamicComments(req);
            case "sendComment": return sendComment(req);
            case "delComments": return delComment(req);
            case "dynamicPraise": return dynamicPraise(req);
            case "getDynamicPraise": return dynamicPraises(req);
            case "delDynamic": return delDynamic(req);
            default: return null;
        }
    }

    // ---- helpers

    static JsonObject data(JsonElement data) {
        JsonObject o = ok("ok");
        o.add("data", data);
        return o;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (o == null) {
            return new JsonArray();
        }
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray a, String v) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            if (it.next().getAsString().equals(v)) {
                it.remove();
            }
        }
    }

    static String uid(JsonObject req) {
        String id = str(req, "current_uid");
        return id.isEmpty() ? str(req, "user_id") : id;
    }

    /** The next id of a table: one more than the largest. */
    String nextId(String table, String key) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** A user as the older screens show an author. */
    JsonObject person(String id) {
        JsonObject s = someone(id);
        s = s == null ? new JsonObject() : s;
        JsonObject p = new JsonObject();
        p.addProperty("user_id", id);
        p.addProperty("name", str(s, "name"));
        p.addProperty("nickname", str(s, "name"));
        p.addProperty("head_url", str(s, "icon"));
        p.addProperty("company", str(s, "company"));
        p.addProperty("job", str(s, "job"));
        p.addProperty("position", str(s, "job"));
        p.addProperty("school", "");
        p.addProperty("department", "");
        p.addProperty("level", "1");
        p.addProperty("level_name", "Lv1");
        return p;
    }

    /** Rows after the one with id lastId ("" or "0": from the start), at most PAGE. */
    static JsonArray after(JsonArray rows, String key, String lastId) {
        JsonArray page = new JsonArray();
        boolean on = lastId.isEmpty() || "0".equals(lastId);
        for (JsonElement e : rows) {
            if (on && page.size() < PAGE) {
                page.add(e);
            }
            on |= lastId.equals(str(e.getAsJsonObject(), key));
        }
        return page;
    }

    /** Newest first. */
    static JsonArray reversed(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            r.add(a.get(i));
        }
        return r;
    }

    // ---- communities

    JsonObject community(JsonObject req) {
        return find("communities", "community_id", str(req, "community_id"));
    }

    JsonObject communityView(JsonObject c, String uid) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"community_id", "community_name", "logo_img", "remark", "parent_id"}) {
            v.addProperty(k, str(c, k));
        }
        v.addProperty("member_count", String.valueOf(arr(c, "members").size()));
        v.addProperty("join_status", has(arr(c, "members"), uid) ? "1" : "0");
        v.addProperty("apply_status", has(arr(c, "applicants"), uid) ? "1" : "0");
        v.add("captain", person(str(c, "captain_id")));
        return v;
    }

    JsonObject communityList(JsonObject req) {
        String parent = str(req, "parent_id").isEmpty() ? "0" : str(req, "parent_id");
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("communities", "parent_id", parent)) {
            list.add(communityView(c, str(req, "user_id")));
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(list.size()));
        d.add("list", list);
        return data(d);
    }

    JsonObject apply(JsonObject req) {
        JsonObject c = community(req);
        String uid = str(req, "user_id");
        if (c == null || uid.isEmpty()) {
            return fail("社群不存在");
        }
        if (has(arr(c, "members"), uid)) {
            return fail("您已加入该社群");
        }
        if (has(arr(c, "applicants"), uid)) {
            return fail("您已申请，请等待审核");
        }
        arr(c, "applicants").add(uid);
        return ok("申请已提交");
    }

    JsonObject quit(JsonObject req) {
        JsonObject c = community(req);
        String uid = str(req, "user_id");
        if (c == null || !has(arr(c, "members"), uid)) {
            return fail("您不是该社群成员");
        }
        if (uid.equals(str(c, "captain_id"))) {
            return fail("群主不能退出社群");
        }
        remove(arr(c, "members"), uid);
        return ok("已退出");
    }

    JsonObject sign(JsonObject req, boolean set) {
        JsonObject c = community(req);
        String uid = uid(req);
        if (c == null || !has(arr(c, "members"), uid)) {
            return fail("加入社群后才能签到");
        }
        JsonObject row = null;
        for (JsonElement e : table("community_signs")) {
            JsonObject s = e.getAsJsonObject();
            if (uid.equals(str(s, "user_id")) && str(c, "community_id").equals(str(s, "community_id"))) {
                row = s;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", uid);
            row.addProperty("community_id", str(c, "community_id"));
            row.addProperty("exp", "0");
            row.addProperty("last_day", "");
            table("community_signs").add(row);
        }
        String today = now().substring(0, 10);
        if (set) {
            if (today.equals(str(row, "last_day"))) {
                return fail("今天已签到");
            }
            row.addProperty("last_day", today);
            row.addProperty("exp", String.valueOf(Integer.parseInt(str(row, "exp")) + 10));
        }
        int exp = Integer.parseInt(str(row, "exp"));
        JsonObject m = new JsonObject();
        m.addProperty("signStatus", today.equals(str(row, "last_day")) ? "1" : "0");
        m.addProperty("level", String.valueOf(exp / 100 + 1));
        m.addProperty("levelName", "Lv" + (exp / 100 + 1));
        m.addProperty("experience", String.valueOf(exp % 100));
        m.addProperty("maxExperience", "100");
        m.addProperty("experienceTotal", "100");  // the child screen reads the level's total here
        return data(m);
    }

    JsonObject getCommunity(JsonObject req) {
        JsonObject c = community(req);
        return c == null ? fail("社群不存在") : data(communityView(c, uid(req)));
    }

    JsonObject modifyCommunity(JsonObject req) {
        JsonObject c = community(req);
        if (c == null || !str(req, "user_id").equals(str(c, "captain_id"))) {
            return fail("只有群主可以修改社群资料");
        }
        String name = str(req, "community_name").trim();
        if (name.isEmpty() || name.length() > 30 || str(req, "remark").length() > 800) {
            return fail("名称或简介长度不符");
        }
        c.addProperty("community_name", name);
        c.addProperty("logo_img", str(req, "logo_img"));
        c.addProperty("remark", str(req, "remark"));
        return ok("修改成功");
    }

    JsonObject members(JsonObject req) {
        JsonObject c = community(req);
        JsonArray all = new JsonArray();
        for (JsonElement id : arr(c, "members")) {
            JsonObject p = person(id.getAsString());
            p.addProperty("level", id.getAsString().equals(str(c, "captain_id")) ? "1" : "0");
            all.add(p);
        }
        return c == null ? fail("社群不存在") : data(all);
    }

    JsonObject invite(JsonObject req) {
        JsonObject c = community(req);
        if (c == null || !has(arr(c, "members"), str(req, "invite_id"))) {
            return fail("加入社群后才能邀请");
        }
        int n = 0;
        for (String id : str(req, "user_ids").split(",")) {
            // Nothing in the app answers an invite: an invited friend joins at once and is listed among the members.
            if (!id.trim().isEmpty() && !has(arr(c, "members"), id.trim())) {
                arr(c, "members").add(id.trim());
                n++;
            }
        }
        return n == 0 ? fail("请选择要邀请的好友") : ok("邀请已发送");
    }

    // ---- topics

    JsonObject topic(JsonObject req) {
        return find("topics", "topic_id", str(req, "topic_id"));
    }

    JsonObject topicView(JsonObject t, String uid) {
        JsonObject v = t.deepCopy();
        v.remove("supporters");
        v.add("user", person(str(t, "user_id")));
        v.addProperty("support_count", String.valueOf(arr(t, "supporters").size()));
        v.addProperty("support_status", has(arr(t, "supporters"), uid) ? "1" : "0");
        v.addProperty("comment_count", String.valueOf(rows("topic_comments", "topic_id", str(t, "topic_id")).size()));
        v.addProperty("share_url", "http://share.example/topic/" + str(t, "topic_id"));
        return v;
    }

    JsonObject topicList(JsonObject req) {
        String cid = str(req, "community_id");
        String type = str(req, "type");
        boolean essence = "1".equals(str(req, "is_essence"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : reversed(table("topics"))) {
            JsonObject t = e.getAsJsonObject();
            if (cid.equals(str(t, "community_id")) && (type.isEmpty() || "0".equals(type) || type.equals(str(t, "type")))
                    && (!essence || "1".equals(str(t, "is_essence")))) {
                rows.add(t);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonElement e : after(rows, "topic_id", str(req, "topic_id"))) {
            page.add(topicView(e.getAsJsonObject(), str(req, "user_id")));
        }
        return data(page);
    }

    JsonObject getTopic(JsonObject req) {
        JsonObject t = topic(req);
        if (t == null) {
            return reply("10006", "该话题已删除");
        }
        addOne(t, "read_count");
        JsonObject r = topicView(t, str(req, "user_id"));
        r.addProperty("result", "0");
        return r;
    }

    JsonObject topicComments(JsonObject req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : reversed(table("topic_comments"))) {
            if (str(req, "topic_id").equals(str(e.getAsJsonObject(), "topic_id"))) {
                rows.add(e);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonElement e : after(rows, "comment_id", str(req, "list_last_id"))) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.add("user", person(str(v, "user_id")));
            page.add(v);
        }
        return data(page);
    }

    JsonObject topicSupports(JsonObject req) {
        JsonObject t = topic(req);
        JsonArray rows = new JsonArray();
        for (JsonElement id : reversed(arr(t, "supporters"))) {
            JsonObject s = new JsonObject();
            s.addProperty("support_id", id.getAsString());
            s.add("user", person(id.getAsString()));
            rows.add(s);
        }
        return t == null ? fail("该话题已删除") : data(after(rows, "support_id", str(req, "list_last_id")));
    }

    JsonObject topicSupport(JsonObject req) {
        JsonObject t = topic(req);
        String uid = str(req, "user_id");
        if (t == null || uid.isEmpty()) {
            return fail("该话题已删除");
        }
        remove(arr(t, "supporters"), uid);
        // The status the topic had before the tap: "0" (not praised) praises it, "1" takes it back.
        if ("0".equals(str(req, "support_status"))) {
            arr(t, "supporters").add(uid);
        }
        return data(topicView(t, uid));
    }

    JsonObject topicComment(JsonObject req) {
        JsonObject t = topic(req);
        String content = str(req, "comment_content").trim();
        if (t == null) {
            return fail("该话题已删除");
        }
        if (content.isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", nextId("topic_comments", "comment_id"));
        c.addProperty("topic_id", str(t, "topic_id"));
        c.addProperty("user_id", str(req, "user_id"));
        c.addProperty("content", content);
        c.addProperty("create_time", now());
        String replyId = str(req, "reply_id");
        JsonObject to = replyId.isEmpty() || "0".equals(replyId) ? null : find("users", "user_id", replyId);
        c.addProperty("reply_id", to == null ? "0" : replyId);  // "0": no reply, as the app sends and reads it
        c.addProperty("reply_name", to == null ? "" : str(to, "user_name"));
        table("topic_comments").add(c);
        JsonObject d = new JsonObject();
        d.addProperty("comment_id", str(c, "comment_id"));
        return data(d);
    }

    JsonObject deleteTopic(JsonObject req) {
        JsonObject t = topic(req);
        String uid = str(req, "user_id");
        JsonObject c = t == null ? null : find("communities", "community_id", str(t, "community_id"));
        if (t == null || !(uid.equals(str(t, "user_id")) || c != null && uid.equals(str(c, "captain_id")))) {
            return fail("只能删除自己的话题");
        }
        table("topics").remove(t);
        for (Iterator<JsonElement> it = table("topic_comments").iterator(); it.hasNext(); ) {
            if (str(t, "topic_id").equals(str(it.next().getAsJsonObject(), "topic_id"))) {
                it.remove();
            }
        }
        return ok("删除成功");
    }

    JsonObject deleteTopicComment(JsonObject req) {
        JsonObject c = find("topic_comments", "comment_id", str(req, "comment_id"));
        JsonObject t = c == null ? null : find("topics", "topic_id", str(c, "topic_id"));
        String uid = str(req, "user_id");
        if (c == null || !(uid.equals(str(c, "user_id")) || t != null && uid.equals(str(t, "user_id")))) {
            return fail("只能删除自己的评论");
        }
        table("topic_comments").remove(c);
        return ok("删除成功");
    }

    JsonObject report(JsonObject req) {
        if (str(req, "relevant_id").isEmpty() || str(req, "code_id").isEmpty()) {
            return fail("请选择举报原因");
        }
        JsonObject r = new JsonObject();
        for (String k : new String[]{"current_uid", "user_id", "column_id", "code_id", "content", "relevant_id"}) {
            r.addProperty(k, str(req, k));
        }
        table("reports").add(r);
        return ok("举报成功");
    }

    JsonObject addTopic(JsonObject req) {
        JsonObject c = community(req);
        String uid = str(req, "user_id");
        if (c == null || !has(arr(c, "members"), uid)) {
            return fail("加入社群后才能发布");
        }
        String images = str(req, "img_address");
        String[] pics = images.isEmpty() ? new String[0] : images.split(",");
        if (str(req, "title").trim().isEmpty() && str(req, "content").trim().isEmpty() && pics.length == 0) {
            return fail("内容不能为空");
        }
        if (pics.length > 9) {
            return fail("最多九张图片");
        }
        JsonObject t = new JsonObject();
        t.addProperty("topic_id", nextId("topics", "topic_id"));
        t.addProperty("community_id", str(c, "community_id"));
        t.addProperty("user_id", uid);
        t.addProperty("title", str(req, "title"));
        t.addProperty("content", str(req, "content"));
        boolean shared = "addTopic2".equals(str(req, "action"));
        t.addProperty("type", !shared ? "0" : "1".equals(str(req, "type")) ? "1" : "2");
        t.addProperty("jump_url", str(req, "jump_url"));
        t.addProperty("create_time", now());
        t.addProperty("read_count", "0");
        t.addProperty("is_essence", "0");
        t.addProperty("top_flag", "0");
        t.addProperty("status", "1");
        t.addProperty("audit_state", "1");
        t.addProperty("shield_state", "0");
        JsonArray list = new JsonArray();
        for (String p : pics) {
            list.add(p);
        }
        t.add("images", list);
        t.add("supporters", new JsonArray());
        table("topics").add(t);
        JsonObject d = new JsonObject();
        d.addProperty("topic_id", str(t, "topic_id"));
        return data(d);
    }

    // ---- community files

    JsonObject fileList(JsonObject req) {
        String parent = str(req, "parent_id").isEmpty() ? "0" : str(req, "parent_id");
        JsonArray rows = new JsonArray();
        for (JsonObject f : rows("community_files", "communityId", str(req, "community_id"), "parentId", parent)) {
            JsonObject v = f.deepCopy();
            v.addProperty("userName", str(person(str(f, "userId")), "name"));
            rows.add(v);
        }
        int start = str(req, "start").isEmpty() ? 0 : Integer.parseInt(str(req, "start"));
        int length = str(req, "length").isEmpty() ? PAGE : Integer.parseInt(str(req, "length"));
        JsonArray page = new JsonArray();
        for (int i = start; i < rows.size() && i < start + length; i++) {
            page.add(rows.get(i));
        }
        return data(page);
    }

    JsonObject fileAdd(JsonObject req) {
        JsonObject c = community(req);
        String uid = str(req, "user_id");
        if (c == null || !has(arr(c, "members"), uid)) {
            return fail("加入社群后才能上传");
        }
        if (str(req, "file_name").trim().isEmpty()) {
            return fail("文件名不能为空");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId("community_files", "id"));
        f.addProperty("communityId", str(c, "community_id"));
        f.addProperty("parentId", str(req, "parent_id").isEmpty() ? "0" : str(req, "parent_id"));
        // A file is handed out as its download link: the media path, which BackendServer serves from the Qiniu store.
        f.addProperty("name", ("1".equals(str(req, "is_dir")) ? "" : "http://api.example/media/") + str(req, "file_name"));
        f.addProperty("fileSize", str(req, "file_size"));
        f.addProperty("fileType", str(req, "file_type"));
        f.addProperty("isDir", str(req, "is_dir"));
        f.addProperty("userId", uid);
        f.addProperty("createTime", now());
        table("community_files").add(f);
        JsonObject d = new JsonObject();
        d.addProperty("doc_id", str(f, "id"));
        return data(d);
    }

    JsonObject fileDel(JsonObject req) {
        JsonObject f = find("community_files", "id", str(req, "doc_id"));
        JsonObject c = f == null ? null : find("communities", "community_id", str(f, "communityId"));
        String uid = str(req, "user_id");
        if (f == null || !(uid.equals(str(f, "userId")) || c != null && uid.equals(str(c, "captain_id")))) {
            return fail("只能删除自己上传的文件");
        }
        for (Iterator<JsonElement> it = table("community_files").iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (o == f || str(f, "id").equals(str(o, "parentId"))) {
                it.remove();
            }
        }
        return ok("删除成功");
    }

    // ---- activities and articles

    JsonObject articleView(JsonObject a) {
        JsonObject v = new JsonObject();
        v.addProperty("id", str(a, "id"));
        v.addProperty("type", str(a, "type"));
        v.addProperty("title", str(a, "title"));
        v.addProperty("content", str(a, "content"));
        v.addProperty("startTime", str(a, "start_time"));
        v.addProperty("endTime", str(a, "end_time"));
        v.addProperty("site", str(a, "site"));
        v.addProperty("imgUrl", str(a, "imgurl"));
        v.addProperty("isIssue", str(a, "is_issue"));
        v.addProperty("link", "http://share.example/article/" + str(a, "id"));
        v.addProperty("url", "http://share.example/article/" + str(a, "id"));
        v.addProperty("shareUrl", "http://share.example/article/" + str(a, "id"));
        JsonArray apply = new JsonArray();
        for (JsonElement e : arr(a, "froms")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", str(f, "id"));
            item.addProperty("status", str(f, "status"));
            item.addProperty("inputName", str(f, "input_name"));
            item.addProperty("value", str(f, "input_name"));
            apply.add(item);
        }
        v.add("applyList", apply);
        v.addProperty("praiseCount", String.valueOf(marks(a, "article_course_praises")));
        v.addProperty("collectCount", String.valueOf(marks(a, "article_collections")));
        v.addProperty("commentCount", String.valueOf(marks(a, "comments")));
        return v;
    }

    /**
     * How many rows of a table the article has: comments (the shared table of articleCourseCommentEdit), praises
     * (articleCoursePraise type "2") or collections (articleCourseCollectEdit; type "1" rows are courses').
     */
    int marks(JsonObject a, String table) {
        int n = 0;
        for (JsonElement e : table(table)) {
            n += str(a, "id").equals(str(e.getAsJsonObject(), "relate_id")) && !"1".equals(str(e.getAsJsonObject(), "type")) ? 1 : 0;
        }
        return n;
    }

    JsonObject articleEdit(JsonObject req) {
        String uid = str(req, "user_id");
        if (find("users", "user_id", uid) == null) {
            return fail("请先登录");
        }
        if (str(req, "title").trim().isEmpty()) {
            return fail("标题不能为空");
        }
        JsonObject a;
        if ("edit".equals(str(req, "save"))) {
            a = find("articles", "id", str(req, "id"));
            if (a == null || !uid.equals(str(a, "user_id"))) {
                return fail("只能修改自己的内容");
            }
        } else {
            a = new JsonObject();
            a.addProperty("id", nextId("articles", "id"));
            a.addProperty("user_id", uid);
            a.addProperty("create_time", now());
            a.addProperty("is_issue", "1");
            table("articles").add(a);
        }
        for (String k : new String[]{"title", "type", "start_time", "end_time", "content", "site", "imgurl", "is_issue"}) {
            if (req.has(k)) {
                a.addProperty(k, str(req, k));
            }
        }
        if (req.has("froms")) {
            JsonElement froms = req.get("froms");
            JsonArray sent = froms.isJsonArray() ? froms.getAsJsonArray() : new com.google.gson.JsonParser().parse(froms.getAsString().isEmpty() ? "[]" : froms.getAsString()).getAsJsonArray();
            JsonArray items = arr(a, "froms");
            for (JsonElement e : sent) {
                JsonObject f = e.getAsJsonObject();
                if (str(f, "id").isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", String.valueOf(items.size() == 0 ? 1 : Integer.parseInt(str(items.get(items.size() - 1).getAsJsonObject(), "id")) + 1));
                    item.addProperty("input_name", str(f, "input_name"));
                    item.addProperty("status", "0");
                    items.add(item);
                } else if ("1".equals(str(f, "status"))) {
                    for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
                        if (str(f, "id").equals(str(it.next().getAsJsonObject(), "id"))) {
                            it.remove();
                        }
                    }
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", str(a, "id"));
        d.addProperty("url", "http://share.example/article/" + str(a, "id"));
        return data(d);
    }

    JsonObject articleList(JsonObject req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : reversed(table("articles"))) {
            JsonObject a = e.getAsJsonObject();
            if ((!req.has("user_id") || str(req, "user_id").equals(str(a, "user_id")))
                    && (!req.has("type") || str(req, "type").equals(str(a, "type")))
                    && (!req.has("is_issue") || str(req, "is_issue").equals(str(a, "is_issue")))) {
                rows.add(articleView(a));
            }
        }
        int p = str(req, "p").isEmpty() ? 1 : Integer.parseInt(str(req, "p"));
        JsonArray page = new JsonArray();
        for (int i = (p - 1) * PAGE; i < rows.size() && i < p * PAGE; i++) {
            page.add(rows.get(i));
        }
        return data(page);
    }

    JsonObject articleDel(JsonObject req) {
        JsonObject a = find("articles", "id", str(req, "id"));
        if (a == null || !str(req, "user_id").equals(str(a, "user_id"))) {
            return fail("只能删除自己的内容");
        }
        table("articles").remove(a);
        return ok("删除成功");
    }

    JsonObject articleDetail(JsonObject req) {
        JsonObject a = find("articles", "id", str(req, "id"));
        return a == null ? fail("内容已删除") : data(articleView(a));
    }

    JsonObject articleState(JsonObject req) {
        JsonObject a = find("articles", "id", str(req, "relate_id"));
        if (a == null) {
            return fail("内容已删除");
        }
        JsonObject d = new JsonObject();
        d.addProperty("praiseState", marked("article_course_praises", req) ? "1" : "0");
        d.addProperty("collectState", marked("article_collections", req) ? "1" : "0");
        return data(d);
    }

    boolean marked(String table, JsonObject req) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (str(req, "relate_id").equals(str(o, "relate_id")) && str(req, "user_id").equals(str(o, "user_id")) && !"1".equals(str(o, "type"))) {
                return true;
            }
        }
        return false;
    }

    // ---- dynamic feed

    JsonObject dynamic(JsonObject req) {
        return find("dynamics", "topic_id", str(req, "topic_id"));
    }

    JsonObject dynamicView(JsonObject d, String uid) {
        JsonObject v = d.deepCopy();
        v.remove("praisers");
        for (java.util.Map.Entry<String, JsonElement> e : person(str(d, "user_id")).entrySet()) {
            v.add(e.getKey(), e.getValue());
        }
        v.addProperty("dynamic_id", str(d, "topic_id"));
        v.add("pictures", v.get("images"));
        v.addProperty("praise_num", String.valueOf(arr(d, "praisers").size()));
        v.addProperty("praise_state", has(arr(d, "praisers"), uid) ? "1" : "0");
        int n = 0;
        for (JsonElement e : table("dynamic_comments")) {
            n += str(d, "topic_id").equals(str(e.getAsJsonObject(), "topic_id")) ? 1 : 0;
        }
        v.addProperty("review_num", String.valueOf(n));
        return v;
    }

    JsonObject dynamicList(JsonObject req) {
        String last = "1".equals(str(req, "ref")) ? str(req, "topic_id") : "";
        JsonArray page = new JsonArray();
        for (JsonElement e : after(reversed(table("dynamics")), "topic_id", last)) {
            page.add(dynamicView(e.getAsJsonObject(), uid(req)));
        }
        return data(page);
    }

    JsonObject publishDynamic(JsonObject req) {
        String uid = uid(req);
        String images = str(req, "img_url");
        String[] pics = images.isEmpty() ? new String[0] : images.split(",");
        if (find("users", "user_id", uid) == null) {
            return fail("请先登录");
        }
        if (str(req, "content").trim().isEmpty() && str(req, "title").trim().isEmpty() && pics.length == 0) {
            return fail("动态内容不能为空");
        }
        if (pics.length > 9) {
            return fail("最多九张图片");
        }
        JsonObject d = new JsonObject();
        d.addProperty("topic_id", nextId("dynamics", "topic_id"));
        d.addProperty("user_id", uid);
        d.addProperty("title", str(req, "title"));
        d.addProperty("content", str(req, "content"));
        d.addProperty("create_time", now());
        d.addProperty("read_num", "0");
        JsonArray list = new JsonArray();
        for (String p : pics) {
            list.add(p);
        }
        d.add("images", list);
        d.add("praisers", new JsonArray());
        table("dynamics").add(d);
        JsonObject r = new JsonObject();
        r.addProperty("topic_id", str(d, "topic_id"));
        return data(r);
    }

    JsonObject dynamicDetail(JsonObject req) {
        JsonObject d = dynamic(req);
        if (d == null) {
            return fail("该动态已不存在");
        }
        addOne(d, "read_num");
        JsonObject v = dynamicView(d, uid(req));
        v.add("comments", commentRows(req, ""));
        return data(v);
    }

    JsonArray commentRows(JsonObject req, String last) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : reversed(table("dynamic_comments"))) {
            if (str(req, "topic_id").equals(str(e.getAsJsonObject(), "topic_id"))) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("nickname", str(person(str(v, "user_id")), "name"));
                v.addProperty("head_url", str(person(str(v, "user_id")), "head_url"));
                rows.add(v);
            }
        }
        return after(rows, "comment_id", last);
    }

    JsonObject dynamicComments(JsonObject req) {
        return dynamic(req) == null ? fail("该动态已不存在") : data(commentRows(req, str(req, "comment_id")));
    }

    JsonObject sendComment(JsonObject req) {
        JsonObject d = dynamic(req);
        String content = str(req, "content").trim();
        if (d == null) {
            return fail("该动态已不存在");
        }
        if (content.isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", nextId("dynamic_comments", "comment_id"));
        c.addProperty("topic_id", str(d, "topic_id"));
        c.addProperty("user_id", str(req, "current_uid"));
        c.addProperty("content", content);
        c.addProperty("create_time", now());
        JsonObject to = find("users", "user_id", str(req, "user_id"));
        c.addProperty("to_name", to == null || str(req, "user_id").equals(str(req, "current_uid")) ? "" : str(to, "user_name"));
        table("dynamic_comments").add(c);
        JsonObject r = new JsonObject();
        r.addProperty("comment_id", str(c, "comment_id"));
        return data(r);
    }

    JsonObject delComment(JsonObject req) {
        JsonObject c = find("dynamic_comments", "comment_id", str(req, "comment_id"));
        if (c == null || !str(req, "topic_id").equals(str(c, "topic_id"))) {
            return fail("评论不存在");
        }
        table("dynamic_comments").remove(c);
        return ok("删除成功");
    }

    JsonObject dynamicPraise(JsonObject req) {
        JsonObject d = dynamic(req);
        String uid = uid(req);
        if (d == null || find("users", "user_id", uid) == null) {
            return fail("该动态已不存在");
        }
        remove(arr(d, "praisers"), uid);
        if (!"1".equals(str(req, "is_cancel"))) {
            arr(d, "praisers").add(uid);
        }
        return ok("ok");
    }

    JsonObject dynamicPraises(JsonObject req) {
        JsonObject d = dynamic(req);
        JsonArray rows = new JsonArray();
        for (JsonElement id : reversed(arr(d, "praisers"))) {
            JsonObject p = person(id.getAsString());
            p.addProperty("userId", id.getAsString());
            rows.add(p);
        }
        return d == null ? fail("该动态已不存在") : data(rows);
    }

    JsonObject delDynamic(JsonObject req) {
        JsonObject d = dynamic(req);
        if (d == null) {
            return fail("该动态已不存在");
        }
        table("dynamics").remove(d);
        for (Iterator<JsonElement> it = table("dynamic_comments").iterator(); it.hasNext(); ) {
            if (str(d, "topic_id").equals(str(it.next().getAsJsonObject(), "topic_id"))) {
                it.remove();
            }
        }
        return ok("删除成功");
    }
}
