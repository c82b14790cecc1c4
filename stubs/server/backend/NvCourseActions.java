// Part of the backend stand-in (see BackendServer): the actions of the older screens' course store, mini-MBA, reading club and find.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class NvCourseActions extends Module {

    NvCourseActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            case "courseListV3": return courseList(req, false);
            case "courseListV2": return courseList(req, true);
            case "courseListV3In":
            case "courseListVideoAndAudio": return chapterList(req);
            case "coursePlayDetails": return playDetails(req);
            case "YCourseDetails": return yDetails(req);
            case "lookNum": return countUp(find("courses", "id", str(req, "course_id")), "playNum", "课程不存在");
            case "courseMyList": return myList(req);
            case "coursePay": return coursePay(req);
            case "coursePayBalance": return payBalance(req);
            case "coursePaySuccess": return paySuccess(req);
            case "latestActivity": return list(latest(), req, null);
            case "articleShare": return list(rows("nv_articles"), req, "4");
            case "dailyReport": return list(rows("nv_reports"), req, "5");
            case "articleReading": return countUp(find("nv_articles", "article_id", str(req, "article_id")), "num", "文章不存在");
            case "djtTop": return djtTop();
            case "djt": return data(jsonArray(rows("nv_live")));
            case "communityCourseList": return data(jsonArray(rows("nv_community_courses", "community_id", str(req, "community_id"))));
            default: return null;
        }
    }

    /** "1" when a course is free to all: its price is 0. */
    static String free(JsonObject c) {
        return num(str(c, "class_money"), 0) == 0 ? "1" : "0";
    }

    /** A course's chapters: read courses' courselist, or EMBA courses' bars; a bar without a free flag is paid. */
    static List<JsonObject> chapters(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        if (c.has("courselist")) {
            for (JsonElement e : c.getAsJsonArray("courselist")) {
                out.add(e.getAsJsonObject());
            }
        }
        if (c.has("allClass")) {
            for (JsonElement s : c.getAsJsonArray("allClass")) {
                for (JsonElement b : s.getAsJsonObject().getAsJsonArray("bar")) {
                    JsonObject bar = b.getAsJsonObject();
                    JsonObject ch = new JsonObject();
                    ch.addProperty("child_id", str(bar, "child_id"));
                    ch.addProperty("title", str(bar, "title"));
                    ch.addProperty("url", str(bar, "content"));
                    ch.addProperty("time", str(bar, "totaltime"));
                    ch.addProperty("free", str(bar, "free").isEmpty() ? "0" : str(bar, "free"));
                    out.add(ch);
                }
            }
        }
        return out;
    }

    /** A course as the old lists read it (TotalMemberInfo). */
    static JsonObject member(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "class_id", "course_id"}) {
            o.addProperty(k, str(c, "id"));
        }
        for (String[] k : new String[][]{{"title", "title"}, {"bookname", "title"}, {"booknum", "booknum"}, {"cover", "cover"},
                {"teacher_header", "teacher_header"}, {"teacher", "teacherInfo"}, {"teacher_intro", "teacherInfo"},
                {"details", "course_details"}, {"content", "course_details"}, {"class_money", "class_money"},
                {"price", "class_money"}, {"typeid", "typeid"}, {"play_num", "playNum"}, {"like_num", "likeNum"}}) {
            o.addProperty(k[0], str(c, k[1]));
        }
        o.addProperty("is_free", free(c));
        o.addProperty("have_audio", "1");
        o.addProperty("have_video", "1");
        return o;
    }

    /** courseListV3 (typeid "1" reading club, "2" mini-MBA) and courseListV2 (with the free ones apart), paged. */
    private JsonObject courseList(JsonObject req, boolean split) {
        JsonArray member = new JsonArray();
        JsonArray free = new JsonArray();
        for (JsonObject c : page(rows("courses", "typeid", str(req, "typeid")), req)) {
            (split && "1".equals(free(c)) ? free : member).add(member(c));
        }
        JsonObject d = new JsonObject();
        d.add("member", member);
        d.add("free", free);
        d.add("data", d.deepCopy());
        return data(d);
    }

    /** The chapters of a course (class_id) as list rows, paged: audio for reading-club courses, video for EMBA. */
    private JsonObject chapterList(JsonObject req) {
        JsonObject c = find("courses", "id", str(req, "class_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        JsonArray member = new JsonArray();
        for (JsonObject ch : page(chapters(c), req)) {
            JsonObject o = member(c);
            o.addProperty("id", str(ch, "child_id"));
            o.addProperty("child_id", str(ch, "child_id"));
            o.addProperty("title", str(ch, "title"));
            o.addProperty("content", str(ch, "url"));
            o.addProperty("totaltime", str(ch, "time"));
            o.addProperty("duration", str(ch, "time"));
            o.addProperty("is_free", "1".equals(free(c)) ? str(ch, "free") : "0");
            o.addProperty("type", "1".equals(str(c, "typeid")) ? "audio" : "video");
            member.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("member", member);
        d.add("data", d.deepCopy());
        return data(d);
    }

    /** The course, or the course of a chapter, with that chapter (null for a course). */
    private JsonObject[] locate(String id) {
        JsonObject c = find("courses", "id", id);
        if (c != null) {
            return new JsonObject[]{c, null};
        }
        for (JsonObject course : rows("courses")) {
            for (JsonObject ch : chapters(course)) {
                if (id.equals(str(ch, "child_id"))) {
                    return new JsonObject[]{course, ch};
                }
            }
        }
        return null;
    }

    private boolean has(String table, String uid, String id) {
        return find(table, "course_id", id, "user_id", uid) != null;
    }

    /** Praises of a course are its likeNum; of a chapter, its praise rows. */
    private String praiseCount(String id) {
        JsonObject c = find("courses", "id", id);
        return c != null ? str(c, "likeNum") : String.valueOf(rows("course_praises", "course_id", id).size());
    }

    /** Who collected a course on its pages (articleCourseCollectEdit, type "1"). */
    private List<JsonObject> collectors(String id) {
        return rows("article_collections", "relate_id", id, "type", "1");
    }

    /** A course or chapter page: media, texts, counts and whether the user praised and collected it. */
    private JsonObject playDetails(JsonObject req) {
        String id = str(req, "course_id");
        String uid = str(req, "user_id");
        JsonObject[] at = locate(id);
        if (at == null) {
            return fail("课程不存在");
        }
        JsonObject c = at[0];
        String url = at[1] != null ? str(at[1], "url") : c.has("courseall") ? str(c.getAsJsonObject("courseall"), "url") : chapters(c).isEmpty() ? "" : str(chapters(c).get(0), "url");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("title", at[1] != null ? str(at[1], "title") : str(c, "title"));
        d.addProperty("cover", str(c, "cover"));
        d.addProperty("content", url);
        d.addProperty("audio_url", url);
        d.addProperty("video_id", url);
        d.addProperty("teacher", str(c, "teacherInfo"));
        d.addProperty("teacher_intro", str(c, "teacherInfo"));
        d.addProperty("details", str(c, "course_details"));
        d.addProperty("create_time", "");
        d.addProperty("uuid", id);
        d.addProperty("comment_num", String.valueOf(rows("comments", "relate_id", id).size()));
        d.addProperty("collect_num", String.valueOf(collectors(id).size()));
        d.addProperty("praise_num", praiseCount(id));
        d.addProperty("is_praise", has("course_praises", uid, id) ? "1" : "0");
        boolean collected = false;
        for (JsonObject o : collectors(id)) {
            collected |= uid.equals(str(o, "user_id"));
        }
        d.addProperty("is_collect", collected ? "1" : "0");
        return data(d);
    }

    /**
     * An audio or video course page: the course, its whole audio, its chapters and the user's praise and collect
     * flags, under each name the old screens' beans read.
     */
    private JsonObject yDetails(JsonObject req) {
        JsonObject c = find("courses", "id", str(req, "course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        String uid = str(req, "user_id");
        JsonObject all = c.has("courseall") ? c.getAsJsonObject("courseall") : new JsonObject();
        String praised = has("course_praises", uid, str(c, "id")) ? "1" : "0";
        String collected = has("collections", uid, str(c, "id")) ? "1" : "0";
        JsonObject course = new JsonObject();
        course.addProperty("title", str(c, "title"));
        course.addProperty("subtitle", str(c, "teacherInfo"));
        course.addProperty("time", str(all, "time"));
        course.addProperty("keywords", str(c, "teacherInfo"));
        course.addProperty("content", str(c, "course_details"));
        course.addProperty("introduction", str(c, "course_details"));
        course.addProperty("detail", str(c, "course_details"));
        course.addProperty("coverUrl", str(c, "cover"));
        for (String k : new String[]{"playCount", "playNum", "watchCount"}) {
            course.addProperty(k, str(c, "playNum"));
        }
        for (String k : new String[]{"likeCount", "praiseCount"}) {
            course.addProperty(k, str(c, "likeNum"));
        }
        JsonObject audio = new JsonObject();
        audio.addProperty("id", str(all, "free"));
        audio.addProperty("courseType", str(all, "free"));
        audio.addProperty("title", str(all, "title"));
        audio.addProperty("duration", str(all, "time"));
        audio.addProperty("time", str(all, "time"));
        audio.addProperty("url", str(all, "url"));
        JsonArray list = new JsonArray();
        for (JsonObject ch : chapters(c)) {
            JsonObject e = new JsonObject();
            e.addProperty("id", str(ch, "child_id"));
            e.addProperty("vid", str(ch, "url"));
            e.addProperty("title", str(ch, "title"));
            e.addProperty("url", str(ch, "url"));
            e.addProperty("courseType", str(ch, "free"));
            e.addProperty("freeType", str(ch, "free"));
            list.add(e);
        }
        JsonObject brief = new JsonObject();
        brief.addProperty("name", str(c, "title"));
        brief.addProperty("duration", str(all, "time"));
        brief.addProperty("summary", str(c, "course_details"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"course", "courseInfo", "info"}) {
            d.add(k, course);
        }
        d.add("audio", audio);
        d.add("audioInfo", audio);
        d.add("brief", brief);
        for (String k : new String[]{"list", "episodes", "chapters"}) {
            d.add(k, list);
        }
        for (String k : new String[]{"praise", "praised", "likeState"}) {
            d.addProperty(k, praised);
        }
        for (String k : new String[]{"collect", "collected", "collectState"}) {
            d.addProperty(k, collected);
        }
        return data(d);
    }

    /** The courses the user bought (paid orders) as list rows, 20 a page. */
    private JsonObject myList(JsonObject req) {
        if (user(req) == null) {
            return fail("请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : rows("orders", "user_id", str(req, "user_id"))) {
            JsonObject c = find("courses", "id", str(o, "course_id"));
            if ("1".equals(str(o, "paid")) && c != null) {
                mine.add(member(c));
            }
        }
        return data(jsonArray(page(mine, num(str(req, "p"), 1), 20)));
    }

    /** One more play of a course (lookNum) or reading of a shared article (articleReading): its new count. */
    private JsonObject countUp(JsonObject row, String field, String missing) {
        if (row == null) {
            return fail(missing);
        }
        JsonObject d = new JsonObject();
        d.addProperty("num", addOne(row, field));
        return data(d);
    }

    /** A WeChat Pay order for a course (the userPay order), its parameters as the JSON text the old screens read. */
    private JsonObject coursePay(JsonObject req) {
        JsonObject r = new ShopActions(db).handle("userPay", req);
        if (r.has("data")) {
            JsonObject d = r.getAsJsonObject("data");
            d.remove("data");
            d.addProperty("appApiParameters", d.get("appApiParameters").toString());
        }
        return r;
    }

    /** Pays a course from the user's balance (in cents): refused when it is short. */
    private JsonObject payBalance(JsonObject req) {
        JsonObject u = user(req);
        JsonObject c = course(str(req, "course_id"));
        if (u == null || c == null) {
            return fail("支付失败");
        }
        int balance = num(str(u, "balance"), 0);
        if (balance < price(c)) {
            return fail("余额不足");
        }
        u.addProperty("balance", String.valueOf(balance - price(c)));
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", "YB" + System.currentTimeMillis() + (table("orders").size() + 1));
        order.addProperty("user_id", str(u, "user_id"));
        order.addProperty("course_id", str(c, "id"));
        order.addProperty("total_fee", String.valueOf(price(c)));
        order.addProperty("paid", "1");
        table("orders").add(order);
        return data(order.deepCopy());
    }

    /** Confirms an order after WeChat Pay: only a paid order of this user is confirmed. */
    private JsonObject paySuccess(JsonObject req) {
        JsonObject o = find("orders", "out_trade_no", str(req, "out_trade_no"));
        if (o == null || !str(req, "user_id").equals(str(o, "user_id")) || !"1".equals(str(o, "paid"))) {
            return fail("订单未支付");
        }
        return data(o.deepCopy());
    }

    /** A list of the find pages (rows paged by p/row), with the banners of its typeid under "image". */
    private JsonObject list(List<JsonObject> rows, JsonObject req, String bannerType) {
        JsonObject d = new JsonObject();
        d.add("data", jsonArray(page(rows, req)));
        if (bannerType != null) {
            d.add("image", jsonArray(rows("nv_banners", "typeid", bannerType)));
        }
        return data(d);
    }

    /** The latest activities, each also as the old lists read a course (TotalMemberInfo): picture, text, time, free flag. */
    private List<JsonObject> latest() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows("nv_latest")) {
            JsonObject o = a.deepCopy();
            o.addProperty("cover", str(a, "img"));
            o.addProperty("content", str(a, "introduce"));
            o.addProperty("teacher_intro", str(a, "time"));
            o.addProperty("is_free", free(a));
            out.add(o);
        }
        return out;
    }

    /** The live card: the live item marked top. */
    private JsonObject djtTop() {
        List<JsonObject> top = rows("nv_live", "top", "1");
        return top.isEmpty() ? fail("暂无直播") : data(top.get(0));
    }
}
