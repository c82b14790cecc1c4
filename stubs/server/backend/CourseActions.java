// Part of the backend stand-in (see BackendServer): the actions of courses, players and live rooms.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class CourseActions extends Module {

    CourseActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            case "main": return main(req);
            case "findPage": return findPage(req);
            case "NewCourseListV3": return courseList(req);
            case "courseListCateAd": return cateList(req);
            case "searchCourse": return search(req);
            case "myCourse": return myCourse(req);
            case "CourseDetails": return details(req);
            case "courseStoreDetails": return storeDetails(req);
            case "like": return like(req);
            case "point": return point(req);
            case "CourseHistory": return history(req, "1");
            case "NewCourseHistory": return history(req, "2");
            case "NewHistory": return lastHistory(req);
            case "Judge": return judge(req);
            case "SaveCard": return saveCard(req);
            case "articleCourseCommentList": return comments(req);
            case "articleCourseCommentEdit": return editComment(req);
            case "articleCoursePraise": return praiseComment(req);
            case "NewPlayBack": return liveList(req);
            case "playBack": return "1".equals(str(req, "type")) ? liveList(req) : playBack(req);
            case "PlayBackHistory": return playBackHistory(req);
            case "NewPpt": return coursePpt(req);
            default: return null;
        }
    }

    /** A course as the lists show it. */
    private static JsonObject item(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "typeid", "title", "booknum", "cover", "teacher_header", "model_num", "class_money"}) {
            o.addProperty(k, str(c, k));
        }
        for (String k : new String[]{"class_id", "course_id", "courseId", "audioId"}) {
            o.addProperty(k, str(c, "id"));
        }
        o.addProperty("courseType", str(c, "typeid"));
        o.addProperty("is_free", NvCourseActions.free(c));
        return o;
    }

    private JsonArray items(List<JsonObject> courses) {
        JsonArray out = new JsonArray();
        for (JsonObject c : courses) {
            out.add(item(c));
        }
        return out;
    }

    /** The memberships a user holds (or held, past "1"): iron, ironUp, model1..3, sz. */
    private JsonObject memberships(String uid, String past) {
        JsonObject o = new JsonObject();
        for (JsonObject m : rows("memberships", "user_id", uid, "past", past)) {
            o.addProperty(str(m, "type"), "1");
        }
        return o;
    }

    private JsonObject main(JsonObject req) {
        String uid = str(req, "user_id");
        JsonObject r = db.getAsJsonObject("home").deepCopy();
        r.addProperty("result", "0");
        r.addProperty("count", rows("messages", "user_id", uid, "state", "0").size());
        r.addProperty("bname", memberships(uid, "0").size() == 0 ? "立即加入" : "查看详情");
        for (String list : new String[]{"mba", "nmba", "read"}) {
            List<JsonObject> home = rows("courses", "home", list);
            if (!home.isEmpty() || !"nmba".equals(list)) {
                r.add(list, items(home));
            }
        }
        return r;
    }

    private JsonObject findPage(JsonObject req) {
        JsonArray image = new JsonArray();
        for (JsonObject b : rows("banners", "typeid", str(req, "typeid"))) {
            image.add(b);
        }
        for (JsonObject b : rows("nv_banners", "typeid", str(req, "typeid"))) {
            image.add(b);
        }
        JsonObject r = ok("");
        r.add("image", image);
        r.add("data", r.deepCopy());
        return r;
    }

    /** typeid "1" read courses, "2" EMBA courses with their levels, exam banners and passed levels. */
    private JsonObject courseList(JsonObject req) {
        String typeid = str(req, "typeid");
        JsonObject data = new JsonObject();
        data.add("member", items(page(rows("courses", "typeid", typeid), req)));
        if ("2".equals(typeid)) {
            for (String level : new String[]{"1", "2", "3"}) {
                data.add("list" + level, items(page(rows("courses", "typeid", "2", "model_num", level), req)));
                JsonObject exam = find("exams", "course_id", level);
                data.addProperty("a" + level, exam == null ? "" : str(exam, "banner"));
                data.add("dip" + level, passed(str(req, "user_id"), level) ? new JsonObject() : JsonNull.INSTANCE);
            }
        }
        return data(data);
    }

    private JsonObject cateList(JsonObject req) {
        // The current screens send device_num and take an empty list as a result other than "0"; the older ones read it under "0".
        if (req.has("device_num") && rows("courses", "cate_id", str(req, "cate_id")).isEmpty()) {
            return fail("暂无数据");
        }
        JsonObject inner = new JsonObject();
        inner.add("data", items(rows("courses", "cate_id", str(req, "cate_id"))));
        return data(inner);
    }

    private JsonObject search(JsonObject req) {
        String name = str(req, "name").trim();
        List<JsonObject> found = new ArrayList<>();
        if (!name.isEmpty()) {
            for (JsonObject c : rows("courses")) {
                if (str(c, "title").contains(name) || str(c, "teacherInfo").contains(name)) {
                    found.add(c);
                }
            }
        }
        JsonObject r = ok("");
        r.add("hot", db.getAsJsonArray("hot_words"));
        r.add("course", items(found));
        return r;
    }

    /** The courses a user bought (paid orders). */
    private List<JsonObject> bought(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows("orders", "user_id", uid)) {
            JsonObject c = find("courses", "id", str(o, "course_id"));
            if ("1".equals(str(o, "paid")) && c != null) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject myCourse(JsonObject req) {
        if (user(req) == null) {
            return fail("请先登录");
        }
        // The current screens send device_num and take an empty list as a result other than "0"; the older ones read it under "0".
        if (req.has("device_num") && bought(str(req, "user_id")).isEmpty()) {
            return fail("您没有购买过单课哦");
        }
        JsonObject r = ok("");
        r.add("one", items(bought(str(req, "user_id"))));
        JsonObject d = new JsonObject();
        d.addProperty("code", r.getAsJsonArray("one").size() == 0 ? "1" : "0");
        d.add("data", r.get("one"));
        r.add("data", d);
        return r;
    }

    private JsonObject storeDetails(JsonObject req) {
        String uid = str(req, "user_id");
        JsonObject r = memberships(uid, "1".equals(str(req, "is_past")) ? "1" : "0");
        r.addProperty("result", "0");
        JsonArray one = new JsonArray();
        for (JsonObject c : bought(uid)) {
            JsonObject o = new JsonObject();
            o.addProperty("class_id", str(c, "id"));
            one.add(o);
        }
        r.add("one", one);
        r.add("data", nvAccess(uid, course(str(req, "course_id")), one));
        return r;
    }

    /**
     * The access of the older screens: read (reading-club member) and iron (upgraded), each the end of the
     * membership in epoch seconds or null when not held, the bought courses, and for a course its store page and
     * whether the user may play it.
     */
    private JsonObject nvAccess(String uid, JsonObject c, JsonArray one) {
        JsonObject held = memberships(uid, "0");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"read", "iron", "ironUp"}) {
            d.add(k, JsonNull.INSTANCE);
        }
        for (JsonObject m : rows("memberships", "user_id", uid)) {
            String end = str(m, "end_time").isEmpty() ? String.valueOf(System.currentTimeMillis() / 1000 + 365L * 86400) : str(m, "end_time");
            if (!"1".equals(str(m, "past")) && "iron".equals(str(m, "type"))) {
                d.addProperty("read", end);
            }
            if (!"1".equals(str(m, "past")) && "ironUp".equals(str(m, "type"))) {
                d.addProperty("iron", end);
                d.addProperty("ironUp", end);
            }
        }
        d.add("one", one);
        if (c != null) {
            boolean bought = one.toString().contains("\"" + str(c, "id") + "\"");
            boolean member = "1".equals(str(c, "typeid")) ? d.get("read").isJsonPrimitive() || d.get("iron").isJsonPrimitive() : held.has("model" + str(c, "model_num"));
            d.addProperty("title", str(c, "title"));
            d.addProperty("cover_url", str(c, "cover"));
            d.addProperty("price", String.valueOf((int) Math.round(Double.parseDouble(str(c, "class_money")) * 100)));
            d.addProperty("have_audio", "1");
            d.addProperty("have_video", "1");
            d.addProperty("have_text", "0");
            d.addProperty("is_user_level", held.size() > 0 ? "1" : "0");
            d.addProperty("can_play", num(str(c, "class_money"), 0) == 0 || bought || member ? "1" : "0");
            d.addProperty("details_url", "http://web.example/course/" + str(c, "id"));
            d.addProperty("share_url", "http://share.example/course/" + str(c, "id"));
            d.addProperty("forwards_count", "0");
        }
        return d;
    }

    private JsonObject details(JsonObject req) {
        JsonObject c = find("courses", "id", str(req, "course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        String uid = str(req, "user_id");
        JsonObject r = ok("");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"title", "teacherInfo", "course_details", "class_money", "playNum", "likeNum"}) {
            d.addProperty(k, str(c, k));
        }
        d.addProperty("course_cover", str(c, "cover"));
        d.addProperty("type_id", str(c, "typeid"));
        d.addProperty("course_id", str(c, "id"));
        r.add("course_details", d);
        for (String k : new String[]{"courseall", "courselist", "allClass"}) {
            if (c.has(k)) {
                r.add(k, c.get(k).deepCopy());
            }
        }
        JsonObject h = null;
        for (JsonObject o : rows("course_history", "user_id", uid)) {
            if (str(c, "id").equals(str(o, "course_id")) && (h == null || str(o, "update_time").compareTo(str(h, "update_time")) >= 0)) {
                h = o;
            }
        }
        r.add("courseHistory", h == null ? JsonNull.INSTANCE : h.deepCopy());
        String level = str(c, "model_num");
        r.addProperty("istest", find("exams", "course_id", level) == null ? "0" : "1");
        r.addProperty("diploma", passed(uid, level) ? "1" : "0");
        r.addProperty("is_like", find("course_praises", "user_id", uid, "course_id", str(c, "id")) == null ? "0" : "1");
        r.addProperty("is_store", find("collections", "user_id", uid, "course_id", str(c, "id")) == null ? "0" : "1");
        r.addProperty("share_title", "邀请你收听《" + str(c, "title") + "》");
        r.addProperty("share_desc", str(c, "teacherInfo"));
        r.addProperty("share_bg", str(c, "cover"));
        return r;
    }

    /** Collections: type "1" adds, "2" removes, "3" lists (paged by p/row). */
    private JsonObject like(JsonObject req) {
        String uid = str(req, "user_id");
        if (user(req) == null) {
            return fail("请先登录");
        }
        String type = str(req, "type");
        if ("3".equals(type)) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : rows("collections", "user_id", uid)) {
                JsonObject c = find("courses", "id", str(o, "course_id"));
                if (c != null) {
                    list.add(0, c);
                }
            }
            JsonObject inner = new JsonObject();
            inner.add("data", items(page(list, req)));
            inner.addProperty("code", list.isEmpty() ? "1" : "0");
            for (JsonElement e : inner.getAsJsonArray("data")) {
                e.getAsJsonObject().addProperty("type", str(e.getAsJsonObject(), "typeid"));
                e.getAsJsonObject().addProperty("teacher", str(find("courses", "id", str(e.getAsJsonObject(), "id")), "teacherInfo"));
            }
            return data(inner);
        }
        String courseId = str(req, "course_id");
        JsonObject had = find("collections", "user_id", uid, "course_id", courseId);
        if ("1".equals(type)) {
            if (find("courses", "id", courseId) == null) {
                return fail("课程不存在");
            }
            if (had == null) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", uid);
                o.addProperty("course_id", courseId);
                table("collections").add(o);
            }
            return mirrored(ok("收藏成功"));
        }
        if ("2".equals(type)) {
            table("collections").remove(had);
            return mirrored(ok("取消收藏"));
        }
        return fail("参数错误");
    }

    /** A like of a course: once per user, counted in likeNum. */
    private JsonObject point(JsonObject req) {
        String uid = str(req, "user_id");
        JsonObject c = find("courses", "id", str(req, "course_id"));
        if (user(req) == null || c == null) {
            return fail("点赞失败");
        }
        if (find("course_praises", "user_id", uid, "course_id", str(c, "id")) != null) {
            return fail("您已赞过该课程哦~");
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid);
        o.addProperty("course_id", str(c, "id"));
        table("course_praises").add(o);
        addOne(c, "likeNum");
        return mirrored(ok("点赞成功"));
    }

    /** The reply, also under "data" where the older screens read it. */
    private static JsonObject mirrored(JsonObject r) {
        r.add("data", r.deepCopy());
        return r;
    }

    /** The play item of a child id: its course, section and bar (1-based), list index and length. */
    private String[] locate(String childId) {
        for (JsonObject c : rows("courses")) {
            if (c.has("allClass")) {
                JsonArray sections = c.getAsJsonArray("allClass");
                for (int s = 0; s < sections.size(); s++) {
                    JsonArray bars = sections.get(s).getAsJsonObject().getAsJsonArray("bar");
                    for (int b = 0; b < bars.size(); b++) {
                        JsonObject bar = bars.get(b).getAsJsonObject();
                        if (childId.equals(str(bar, "child_id"))) {
                            return new String[]{str(c, "id"), String.valueOf(s + 1), String.valueOf(b + 1), str(bar, "totaltime")};
                        }
                    }
                }
            }
            if (c.has("courselist")) {
                if ("0".equals(childId)) {
                    continue;
                }
                JsonArray list = c.getAsJsonArray("courselist");
                for (int i = 0; i < list.size(); i++) {
                    if (childId.equals(str(list.get(i).getAsJsonObject(), "child_id"))) {
                        return new String[]{str(c, "id"), String.valueOf(i + 1), "", str(list.get(i).getAsJsonObject(), "time")};
                    }
                }
            }
        }
        return null;
    }

    /**
     * Play history of read courses (CourseHistory, kind "1") or EMBA courses (NewCourseHistory, kind "2"):
     * type "2" writes the position of the user in a course (per audio "1" / video "0"), type "1" lists them.
     */
    private JsonObject history(JsonObject req, String kind) {
        String uid = str(req, "user_id");
        if (user(req) == null) {
            return fail("请先登录");
        }
        String typeId = str(req, "type_id");
        if ("2".equals(str(req, "type"))) {
            String childId = str(req, "child_id");
            String[] at = locate(childId);
            String courseId = str(req, "course_id");
            if (courseId.isEmpty() && at != null) {
                courseId = at[0];
            }
            JsonObject c = find("courses", "id", courseId);
            if (c == null) {
                return fail("课程不存在");
            }
            JsonObject h = null;
            for (JsonObject o : rows("course_history", "user_id", uid)) {
                if (courseId.equals(str(o, "course_id")) && typeId.equals(str(o, "type_id"))) {
                    h = o;
                }
            }
            if (h == null) {
                h = new JsonObject();
                h.addProperty("user_id", uid);
                h.addProperty("course_id", courseId);
                h.addProperty("type_id", typeId);
                table("course_history").add(h);
            }
            h.addProperty("child_id", childId);
            h.addProperty("section", req.has("section") ? str(req, "section") : at == null ? "1" : at[1]);
            h.addProperty("bar", at == null ? "" : at[2]);
            h.addProperty("totaltime", at == null ? str(c.getAsJsonObject("courseall"), "time") : at[3]);
            h.addProperty("play_time", String.valueOf(num(str(req, "play_time"), 0)));
            h.addProperty("update_time", now());
            return ok("保存成功");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("course_history", "user_id", uid)) {
            JsonObject c = find("courses", "id", str(o, "course_id"));
            if (c != null && kind.equals(str(c, "typeid")) && typeId.equals(str(o, "type_id"))) {
                JsonObject d = o.deepCopy();
                d.remove("user_id");
                for (String k : new String[]{"typeid", "title", "cover", "teacher_header", "model_num"}) {
                    d.addProperty(k, str(c, k));
                }
                int total = num(str(o, "totaltime"), 0);
                d.addProperty("count", String.valueOf(c.has("allClass") ? c.getAsJsonArray("allClass").size() : c.getAsJsonArray("courselist").size()));
                d.addProperty("schedule", total == 0 ? 0 : Math.min(1.0, num(str(o, "play_time"), 0) / (double) total));
                list.add(0, d);
            }
        }
        list.sort((a, b) -> str(b, "update_time").compareTo(str(a, "update_time")));
        JsonArray data = new JsonArray();
        for (JsonObject d : list) {
            data.add(d);
        }
        return data(data);
    }

    /** The course a user played last: type 1 read / 2 EMBA. */
    private JsonObject lastHistory(JsonObject req) {
        JsonObject h = null;
        for (JsonObject o : rows("course_history", "user_id", str(req, "user_id"))) {
            if (h == null || str(o, "update_time").compareTo(str(h, "update_time")) >= 0) {
                h = o;
            }
        }
        JsonObject c = h == null ? null : find("courses", "id", str(h, "course_id"));
        if (c == null) {
            return fail("暂无记录");
        }
        JsonObject data = item(c);
        data.addProperty("course_id", str(c, "id"));
        data.addProperty("type_id", str(h, "type_id"));
        JsonObject r = ok("");
        r.addProperty("type", num(str(c, "typeid"), 1));
        r.add("data", data);
        return r;
    }

    /** The exam a course_id names: an EMBA level ("1".."3"), or a course, whose exam is its level's. */
    private String level(String courseId) {
        JsonObject c = find("courses", "id", courseId);
        return c == null ? courseId : str(c, "model_num");
    }

    private boolean passed(String uid, String level) {
        JsonObject e = find("exam_results", "user_id", uid, "course_id", level);
        return e != null && "1".equals(str(e, "pass"));
    }

    /** The exam of an EMBA level: type "0" gives the questions and the attempts so far, "1" grades the answers. */
    private JsonObject judge(JsonObject req) {
        String uid = str(req, "user_id");
        String level = level(str(req, "course_id"));
        if (user(req) == null) {
            return fail("请先登录");
        }
        List<JsonObject> questions = rows("exam_questions", "course_id", level);
        if (questions.isEmpty()) {
            return fail("暂无考试");
        }
        JsonObject rec = find("exam_results", "user_id", uid, "course_id", level);
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("user_id", uid);
            rec.addProperty("course_id", level);
            rec.addProperty("num", "0");
            rec.addProperty("pass", "0");
            table("exam_results").add(rec);
        }
        if ("0".equals(str(req, "type"))) {
            JsonArray all = new JsonArray();
            for (JsonObject q : questions) {
                JsonObject o = q.deepCopy();
                o.remove("right");
                o.remove("course_id");
                all.add(o);
            }
            JsonObject r = ok("");
            r.addProperty("num", str(rec, "num"));
            r.add("all", all);
            return r;
        }
        JsonArray answers;
        try {
            answers = new JsonParser().parse(str(req, "result")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("答题结果有误");
        }
        JsonArray mistaken = new JsonArray();
        for (JsonObject q : questions) {
            boolean right = false;
            for (JsonElement a : answers) {
                right |= str(q, "id").equals(str(a.getAsJsonObject(), "q_id")) && str(q, "right").equals(str(a.getAsJsonObject(), "a_id"));
            }
            if (!right) {
                mistaken.add(str(q, "id"));
            }
        }
        int grade = 100 * (questions.size() - mistaken.size()) / questions.size();
        addOne(rec, "num");
        if (grade >= 60) {
            rec.addProperty("pass", "1");
        }
        JsonObject result = new JsonObject();
        result.add("mistaken", mistaken);
        result.addProperty("grade", grade);
        JsonObject r = ok(grade >= 60 ? "测试通过" : "测试未通过");
        r.add("result", result);
        return r;
    }

    /** The certificate of a passed level: its image URL in msg. */
    private JsonObject saveCard(JsonObject req) {
        String uid = str(req, "user_id");
        String level = level(str(req, "course_id"));
        if (!passed(uid, level)) {
            return fail("您还未通过该阶段考试");
        }
        return ok("http://api.example/media/certificate-" + level + "-" + uid + ".png");
    }

    private JsonObject comments(JsonObject req) {
        String uid = str(req, "user_id");
        List<JsonObject> common = new ArrayList<>();
        for (JsonObject c : rows("comments", "relate_id", str(req, "relate_id"))) {
            JsonObject o = new JsonObject();
            JsonObject u = find("users", "user_id", str(c, "user_id"));
            o.addProperty("id", str(c, "id"));
            o.addProperty("user_id", str(c, "user_id"));
            o.addProperty("real_name", u == null ? str(c, "real_name") : str(u, "user_name"));
            o.addProperty("icon", u == null ? "" : str(u, "user_icon"));
            o.addProperty("content", str(c, "content"));
            o.addProperty("create_time", str(c, "create_time"));
            JsonArray praisers = c.getAsJsonArray("praisers");
            o.addProperty("praise_num", praisers.size());
            o.addProperty("is_praise", praisers.contains(new com.google.gson.JsonPrimitive(uid)) ? "1" : "0");
            common.add(0, o);
        }
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject o : common) {
            if (o.get("praise_num").getAsInt() > 0) {
                hot.add(o);
            }
        }
        hot.sort((a, b) -> b.get("praise_num").getAsInt() - a.get("praise_num").getAsInt());
        JsonObject data = new JsonObject();
        data.add("hot", jsonArray(hot.subList(0, Math.min(3, hot.size()))));
        data.add("common", jsonArray(common));
        data.add("hotComments", nvComments(hot.subList(0, Math.min(3, hot.size()))));
        data.add("comments", nvComments(page(common, req)));
        return data(data);
    }

    /** Comments as the older screens read them. */
    private static JsonArray nvComments(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            JsonObject c = new JsonObject();
            for (String[] k : new String[][]{{"id", "id"}, {"content", "content"}, {"time", "create_time"}, {"userId", "user_id"},
                    {"praiseCount", "praise_num"}, {"praiseState", "is_praise"}, {"headImageUrl", "icon"}, {"userName", "real_name"}, {"nickname", "real_name"}}) {
                c.addProperty(k[0], str(o, k[1]));
            }
            out.add(c);
        }
        return out;
    }

    /** Posts a comment, or with an id and no content deletes one's own. */
    private JsonObject editComment(JsonObject req) {
        String uid = str(req, "user_id");
        if (user(req) == null) {
            return fail("请先登录");
        }
        String content = str(req, "content").trim();
        String id = str(req, "id");
        if (!id.isEmpty() && content.isEmpty()) {
            JsonObject c = find("comments", "id", id);
            if (c == null || !uid.equals(str(c, "user_id"))) {
                return fail("只能删除自己的评论");
            }
            table("comments").remove(c);
            return counted(ok("删除成功"), id, "", rows("comments", "relate_id", str(c, "relate_id")).size());
        }
        if (content.isEmpty()) {
            return fail("评论不能为空哦");
        }
        int next = 1;
        for (JsonObject c : rows("comments")) {
            next = Math.max(next, num(str(c, "id"), 0) + 1);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(next));
        c.addProperty("relate_id", str(req, "relate_id"));
        c.addProperty("user_id", uid);
        c.addProperty("content", content);
        c.addProperty("create_time", now());
        c.add("praisers", new JsonArray());
        table("comments").add(c);
        JsonObject r = ok("评论成功");
        r.addProperty("id", str(c, "id"));
        return counted(r, str(c, "id"), "", rows("comments", "relate_id", str(c, "relate_id")).size());
    }

    /** The older screens read a write's item, the user's new state and its count under "data". */
    static JsonObject counted(JsonObject r, String id, String state, int count) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("state", state);
        d.addProperty("count", String.valueOf(count));
        r.add("data", d);
        return r;
    }

    /** state "0" likes a comment, "1" takes the like back. */
    private JsonObject praiseComment(JsonObject req) {
        String uid = str(req, "user_id");
        if ("3".equals(str(req, "type"))) {
            return praiseCourse(req);
        }
        if ("2".equals(str(req, "type"))) {
            return praiseArticle(req);
        }
        JsonObject c = find("comments", "id", str(req, "relate_id"));
        if (user(req) == null || c == null) {
            return fail("操作失败");
        }
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(uid);
        JsonArray praisers = c.getAsJsonArray("praisers");
        praisers.remove(me);
        if ("0".equals(str(req, "state"))) {
            praisers.add(me);
        }
        return counted(ok("0".equals(str(req, "state")) ? "点赞成功" : "取消点赞"), str(c, "id"), praisers.contains(me) ? "1" : "0", praisers.size());
    }

    /** Type "2" of the older screens: state "0" praises an article (the older screens' articles), "1" takes it back. */
    private JsonObject praiseArticle(JsonObject req) {
        String uid = str(req, "user_id");
        String id = str(req, "relate_id");
        if (user(req) == null || find("articles", "id", id) == null) {
            return fail("操作失败");
        }
        JsonObject had = find("article_course_praises", "user_id", uid, "relate_id", id);
        boolean praise = "0".equals(str(req, "state"));
        if (praise && had == null) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("relate_id", id);
            table("article_course_praises").add(o);
        } else if (!praise && had != null) {
            table("article_course_praises").remove(had);
        }
        return counted(ok(praise ? "点赞成功" : "取消点赞"), id, praise ? "1" : "0", rows("article_course_praises", "relate_id", id).size());
    }

    /**
     * Type "3" of the older screens: state "0" praises a course or chapter, "1" takes the praise back. A course's
     * count is its likeNum, a chapter's its praises.
     */
    private JsonObject praiseCourse(JsonObject req) {
        String uid = str(req, "user_id");
        String id = str(req, "relate_id");
        JsonObject c = find("courses", "id", id);
        if (user(req) == null || c == null && (id.equals("0") || locate(id) == null)) {
            return fail("操作失败");
        }
        JsonObject had = find("course_praises", "user_id", uid, "course_id", id);
        boolean praise = "0".equals(str(req, "state"));
        if (praise == (had == null)) {
            if (praise) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", uid);
                o.addProperty("course_id", id);
                table("course_praises").add(o);
            } else {
                table("course_praises").remove(had);
            }
            if (c != null) {
                c.addProperty("likeNum", String.valueOf(num(str(c, "likeNum"), 0) + (praise ? 1 : -1)));
            }
        }
        int count = c != null ? num(str(c, "likeNum"), 0) : rows("course_praises", "course_id", id).size();
        return counted(ok(praise ? "点赞成功" : "取消点赞"), id, praise ? "1" : "0", count);
    }

    private static JsonArray brief(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            JsonObject b = new JsonObject();
            b.addProperty("id", str(o, "id"));
            b.addProperty("title", str(o, "title"));
            b.addProperty("banner", str(o, "banner"));
            out.add(b);
        }
        return out;
    }

    /**
     * NewPlayBack (and playBack): type "1" lists the live rooms (live) and the playbacks (list); type "" gives a live room,
     * type "0" a playback, by back_id.
     */
    private JsonObject liveList(JsonObject req) {
        String type = str(req, "type");
        if ("0".equals(type)) {
            return playBack(req);
        }
        if (!"1".equals(type)) {
            JsonObject room = find("live_rooms", "id", str(req, "back_id"));
            if (room == null) {
                return fail("直播不存在");
            }
            JsonObject r = viewing(room, req);
            JsonObject playback = r.getAsJsonObject("playback");
            long start = Long.parseLong(str(room, "start"));
            playback.addProperty("start_time", start > System.currentTimeMillis() / 1000 ? String.valueOf(start) : "0");
            return r;
        }
        JsonObject r = ok("");
        r.add("live", brief(rows("live_rooms")));
        r.add("list", brief(rows("playbacks")));
        return r;
    }

    /** A room or playback as its screen shows it: flag 1 when the user may watch (free, or a member). */
    private JsonObject viewing(JsonObject item, JsonObject req) {
        String uid = str(req, "user_id");
        JsonObject r = ok("");
        boolean member = user(req) != null && memberships(uid, "0").size() > 0;
        r.addProperty("flag", "1".equals(str(item, "free")) || member ? 1 : 0);
        r.add("playback", item.getAsJsonObject("playback").deepCopy());
        r.add("allback", item.getAsJsonArray("allback"));
        return r;
    }

    /** A playback: its details, guests, where the user stopped, and PPT pages (count "0" without PPT), paged by p/row. */
    private JsonObject playBack(JsonObject req) {
        JsonObject b = find("playbacks", "id", str(req, "back_id"));
        if (b == null) {
            return fail("回看不存在");
        }
        List<JsonObject> ppt = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("ppt")) {
            ppt.add(e.getAsJsonObject());
        }
        JsonObject r = viewing(b, req);
        r.addProperty("count", String.valueOf(ppt.size()));
        r.add("ppt", jsonArray(page(ppt, req)));
        JsonObject h = find("playback_history", "user_id", str(req, "user_id"), "back_id", str(b, "id"));
        if (h != null) {
            r.addProperty("history", str(h, "time"));
        }
        return r;
    }

    /** Where a user stopped in a playback, in seconds. */
    private JsonObject playBackHistory(JsonObject req) {
        String uid = str(req, "user_id");
        if (user(req) == null || find("playbacks", "id", str(req, "back_id")) == null) {
            return fail("保存失败");
        }
        JsonObject h = find("playback_history", "user_id", uid, "back_id", str(req, "back_id"));
        if (h == null) {
            h = new JsonObject();
            h.addProperty("user_id", uid);
            h.addProperty("back_id", str(req, "back_id"));
            table("playback_history").add(h);
        }
        h.addProperty("time", String.valueOf(num(str(req, "time"), 0)));
        return ok("保存成功");
    }

    /** The PPT pages of an EMBA course, paged. */
    private JsonObject coursePpt(JsonObject req) {
        JsonObject c = find("courses", "id", str(req, "course_id"));
        List<JsonObject> ppt = new ArrayList<>();
        if (c != null && c.has("ppt")) {
            for (JsonElement e : c.getAsJsonArray("ppt")) {
                ppt.add(e.getAsJsonObject());
            }
        }
        JsonObject r = ok("");
        r.addProperty("count", String.valueOf(ppt.size()));
        r.add("pptlist", jsonArray(page(ppt, req)));
        return r;
    }
}
