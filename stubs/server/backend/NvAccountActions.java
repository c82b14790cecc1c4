// Part of the backend stand-in (see BackendServer): the actions of the older screens' start, account, contacts, me and settings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the app's account, contacts, collection, balance, membership and work/education actions
 * from the in-memory JSON tables that Module holds. handle maps each action name to a private
 * method and returns null for any name it does not serve; coursePay and coursePaySuccess are also
 * null unless course_id starts with "android_". Each method reads request fields through str, so a
 * missing field counts as "", and then finds or filters rows. It either edits the shared db
 * objects in place (balances, profile fields, class applications, collections, memberships,
 * orders) or builds fresh reply rows, and wraps the result with data, ok or fail. The asking user
 * is taken from current_uid in some actions and from user_id in others. A recharge is credited
 * only once its order's paid field is "1", and the order's credited flag stops it being credited a
 * second time.
 */
class NvAccountActions extends Module {

    NvAccountActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            case "bindWX": return bindWX(req);
            case "school": return school();
            case "schoolClass": return schoolClass(req);
            case "schoolUser": return schoolUser(req);
            case "userEducation": return userEducation(req);
            case "getToBeAddClassList": return toBeAdded(req);
            case "applyJoinClass": return applyJoinClass(req);
            case "search": return search(req);
            case "friend": return friends(req);
            case "friendCommon": return friendCommon(req);
            case "getAddressListClassList": return communityClasses(req);
            case "getAddressListStudentList": return communityStudents(req);
            case "userEdit": return userEdit(req);
            case "feedbackClass": return feedbackClass(req);
            case "articleCourseCollectList": return collectList(req);
            case "articleCourseCollectEdit": return collectEdit(req);
            case "userBalance": return userBalance(req);
            case "coursePay": return str(req, "course_id").startsWith("android_") ? recharge(req) : null;
            case "coursePaySuccess": return str(req, "course_id").startsWith("android_") ? rechargeDone(req) : null;
            case "courseConsumptionRecord": return data(mine("consumptions", str(req, "user_id")));
            case "getScoreRecordList": return scoreRecords(req);
            case "userTypeListAndroid": return memberTypes();
            case "userPayBalance": return payWithBalance(req);
            case "userPayCheck": return payCheck(req);
            case "eduList": return expList("educations", req);
            case "workList": return expList("works", req);
            case "eduSave": return expSave("educations", req);
            case "workSave": return expSave("works", req);
            case "industry": return data(table("industries"));
            default: return null;
        }
    }

    private JsonArray mine(String table, String userId) {
        return jsonArray(rows(table, "user_id", userId));
    }

    /** A user of the app or a seeded alumnus, as the contact lists show them. */
    private JsonObject person(String userId) {
        JsonObject s = someone(userId);
        if (s == null) {
            return null;
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("name", str(s, "name"));
        p.addProperty("avatar", str(s, "icon"));
        p.addProperty("remark", (str(s, "company") + " " + str(s, "job")).trim());
        return p;
    }

    // ---- account ----

    /** Binds a phone to the WeChat account signed in; a phone that has an account takes its openid. */
    private JsonObject bindWX(JsonObject req) {
        if (!codeMatches(req)) {
            return fail("验证码错误");
        }
        JsonObject user = bindPhone(req, user(req));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject r = data(profile(user));
        r.addProperty("msg", "绑定成功");
        return r;
    }

    private JsonObject userEdit(JsonObject req) {
        JsonObject user = user(req);
        JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : null;
        if (user == null || data == null) {
            return fail("保存失败");
        }
        if (data.has("user_name") && str(data, "user_name").isEmpty()) {
            return fail("姓名不能为空");
        }
        for (String key : new String[]{"user_icon", "user_name", "user_company", "user_job"}) {
            if (data.has(key)) {
                user.addProperty(key, str(data, key));
            }
        }
        return ok("保存成功");
    }

    // ---- contacts ----

    private JsonObject school() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table("schools")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", str(s, "id"));
            row.addProperty("name", str(s, "name"));
            row.addProperty("icon", str(s, "icon"));
            row.addProperty("firstLetter", str(s, "first_letter"));
            list.add(row);
        }
        list.sort((a, b) -> str(a, "firstLetter").compareTo(str(b, "firstLetter")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return data(out);
    }

    private JsonObject classRow(JsonObject c) {
        JsonObject s = find("schools", "id", str(c, "school_id"));
        int count = 0;
        for (JsonElement m : table("class_members")) {
            count += str(c, "id").equals(str(m.getAsJsonObject(), "class_id")) && "1".equals(str(m.getAsJsonObject(), "status")) ? 1 : 0;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", str(c, "id"));
        row.addProperty("name", str(c, "name"));
        row.addProperty("class_name", str(c, "name"));
        row.addProperty("icon", str(c, "icon"));
        row.addProperty("count", String.valueOf(count));
        row.addProperty("classId", str(c, "id"));
        row.addProperty("className", str(c, "name"));
        row.addProperty("classTeacher", str(c, "teacher"));
        row.addProperty("classTotal", String.valueOf(count));
        row.addProperty("classIcon", str(c, "icon"));
        row.addProperty("schoolName", s == null ? "" : str(s, "name"));
        row.addProperty("collegeName", str(c, "college"));
        row.addProperty("grade", str(c, "grade"));
        row.addProperty("classTitle", str(c, "name"));
        return row;
    }

    private JsonObject schoolClass(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("school_classes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "school_id").equals(str(req, "school_id"))
                    && (str(req, "is_mba_emba").isEmpty() || str(req, "is_mba_emba").equals(str(c, "is_mba_emba")))
                    && (str(req, "begin_year").isEmpty() || str(req, "begin_year").equals(str(c, "grade")))) {
                JsonObject row = classRow(c);
                JsonObject m = member(str(c, "id"), str(req, "current_uid"));
                // Whether the asking user is in the class ("0": the classmates page offers to apply).
                row.addProperty("is_has", m != null && "1".equals(str(m, "status")) ? "1" : "0");
                out.add(row);
            }
        }
        return data(out);
    }

    /** The membership of a user in a class: status "1" joined, "0" applied, or null. */
    private JsonObject member(String classId, String userId) {
        return find("class_members", "class_id", classId, "user_id", userId);
    }

    private JsonObject schoolUser(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("class_members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject c = find("school_classes", "id", str(m, "class_id"));
            boolean inClass = str(req, "class_id").isEmpty()
                    ? c != null && str(c, "school_id").equals(str(req, "school_id"))
                    : str(req, "class_id").equals(str(m, "class_id"));
            JsonObject p = person(str(m, "user_id"));
            if (inClass && "1".equals(str(m, "status")) && p != null && !out.contains(p)) {
                out.add(p);
            }
        }
        return data(out);
    }

    private JsonObject userEducation(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("class_members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject c = find("school_classes", "id", str(m, "class_id"));
            if (c != null && str(req, "current_uid").equals(str(m, "user_id"))
                    && ("1".equals(str(m, "status")) || !"1".equals(str(req, "is_auth")))) {
                JsonObject row = classRow(c);
                // The cached list of my classes is matched by school (ClassmatesActivity compares its school_id).
                row.addProperty("id", str(c, "school_id"));
                row.addProperty("status", str(m, "status"));
                out.add(row);
            }
        }
        return data(out);
    }

    /** Classes of the user's schools (by class or by education) that the user has not joined or applied to. */
    private JsonObject toBeAdded(JsonObject req) {
        String uid = str(req, "current_uid");
        List<String> schoolIds = new ArrayList<>();
        for (JsonObject m : rows("class_members", "user_id", uid)) {
            JsonObject c = find("school_classes", "id", str(m, "class_id"));
            if (c != null) {
                schoolIds.add(str(c, "school_id"));
            }
        }
        for (JsonElement e : mine("educations", uid)) {
            schoolIds.add(str(e.getAsJsonObject(), "school_id"));
        }
        JsonArray classes = new JsonArray();
        JsonArray schools = new JsonArray();
        for (JsonElement e : table("school_classes")) {
            JsonObject c = e.getAsJsonObject();
            if (schoolIds.contains(str(c, "school_id")) && member(str(c, "id"), uid) == null) {
                classes.add(classRow(c));
                JsonObject s = find("schools", "id", str(c, "school_id"));
                JsonObject school = new JsonObject();
                school.addProperty("schoolId", str(s, "id"));
                school.addProperty("schoolName", str(s, "name"));
                school.addProperty("name", str(s, "name"));
                if (!schools.contains(school)) {
                    schools.add(school);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("classes", classes);
        data.add("schools", schools);
        return data(data);
    }

    private JsonObject applyJoinClass(JsonObject req) {
        String uid = str(req, "current_uid");
        if (find("users", "user_id", uid) == null) {
            return fail("请先登录");
        }
        if (find("school_classes", "id", str(req, "class_id")) == null) {
            return fail("班级不存在");
        }
        JsonObject m = member(str(req, "class_id"), uid);
        if (m != null) {
            return fail("1".equals(str(m, "status")) ? "您已在该班级" : "您已申请，请等待审核");
        }
        m = new JsonObject();
        m.addProperty("class_id", str(req, "class_id"));
        m.addProperty("user_id", uid);
        m.addProperty("status", "0");
        table("class_members").add(m);
        return ok("申请已提交，请等待审核");
    }

    private JsonObject search(JsonObject req) {
        String q = str(req, "q").trim();
        if (q.isEmpty()) {
            return fail("请输入搜索内容");
        }
        List<JsonObject> hits = new ArrayList<>();
        for (String table : new String[]{"users", "alumni"}) {
            for (JsonElement e : table(table)) {
                JsonObject u = e.getAsJsonObject();
                JsonObject p = person(str(u, "user_id"));
                if (p != null && !str(u, "user_id").equals(str(req, "current_uid"))
                        && (str(p, "name").contains(q) || str(p, "remark").contains(q))) {
                    hits.add(p);
                }
            }
        }
        return data(jsonArray(page(hits, num(str(req, "p"), 1), num(str(req, "row"), 20))));
    }

    private List<String> friendsOf(String userId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : table("friends")) {
            JsonObject f = e.getAsJsonObject();
            if (userId.equals(str(f, "user_id"))) {
                out.add(str(f, "friend_id"));
            } else if (userId.equals(str(f, "friend_id"))) {
                out.add(str(f, "user_id"));
            }
        }
        return out;
    }

    /** The current user's friends (the friend sync and the contacts tab), those whose name or remark has the keyword. */
    private JsonObject friends(JsonObject req) {
        JsonArray out = new JsonArray();
        for (String id : friendsOf(str(req, "current_uid"))) {
            JsonObject p = person(id);
            if (p != null && (str(p, "name").contains(str(req, "keyword")) || str(p, "remark").contains(str(req, "keyword")))) {
                out.add(p);
            }
        }
        return data(out);
    }

    private JsonObject friendCommon(JsonObject req) {
        List<String> theirs = friendsOf(str(req, "user_id"));
        JsonArray out = new JsonArray();
        for (String id : friendsOf(str(req, "current_uid"))) {
            if (theirs.contains(id) && person(id) != null) {
                out.add(person(id));
            }
        }
        return data(out);
    }

    private JsonObject communityClasses(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows("school_classes", "community_id", str(req, "community_id"))) {
            out.add(classRow(c));
        }
        return data(out);
    }

    private JsonObject communityStudents(JsonObject req) {
        JsonObject r = schoolUser(req);
        for (JsonElement e : r.getAsJsonArray("data")) {
            e.getAsJsonObject().addProperty("id", str(e.getAsJsonObject(), "userId"));
            e.getAsJsonObject().addProperty("icon", str(e.getAsJsonObject(), "avatar"));
        }
        return r;
    }

    private JsonObject feedbackClass(JsonObject req) {
        if (user(req) == null || str(req, "content").trim().isEmpty()) {
            return fail("请填写反馈内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", str(req, "current_uid"));
        row.addProperty("content", str(req, "content"));
        row.addProperty("time", now());
        table("class_feedback").add(row);
        return ok("提交成功");
    }

    // ---- me ----

    private JsonObject collected(String userId, String relateId, String type) {
        return find("article_collections", "user_id", userId, "relate_id", relateId, "type", type);
    }

    private int collectCount(String relateId, String type) {
        return rows("article_collections", "relate_id", relateId, "type", type).size();
    }

    /** Type "1" is a course or one of its chapters (shown with the course's teacher and cover), any other an article. */
    private JsonObject collectable(String type, String id) {
        if (!"1".equals(type) || find("courses", "id", id) != null) {
            return find("1".equals(type) ? "courses" : "articles", "id", id);
        }
        for (JsonElement e : table("courses")) {
            JsonObject course = e.getAsJsonObject();
            for (JsonElement ch : course.has("courselist") ? course.getAsJsonArray("courselist") : new JsonArray()) {
                if (id.equals(str(ch.getAsJsonObject(), "child_id"))) {
                    JsonObject chapter = course.deepCopy();
                    chapter.addProperty("id", id);
                    chapter.addProperty("title", str(ch.getAsJsonObject(), "title"));
                    chapter.addProperty("url", str(ch.getAsJsonObject(), "url"));
                    return chapter;
                }
            }
        }
        return null;
    }

    /** Type "1" collects a course, any other an article. */
    private JsonObject collectEdit(JsonObject req) {
        String uid = str(req, "user_id");
        String id = str(req, "relate_id");
        String type = str(req, "type");
        if (find("users", "user_id", uid) == null) {
            return fail("请先登录");
        }
        if (collectable(type, id) == null) {
            return fail("内容不存在");
        }
        // A collect edit flips the collection: the collection list sends the state it wants, the course
        // and article pages the state they show, so "state" alone can't tell which way to go.
        JsonObject had = collected(uid, id, type);
        if (had == null) {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", uid);
            c.addProperty("relate_id", id);
            c.addProperty("type", type);
            table("article_collections").add(c);
        } else {
            table("article_collections").remove(had);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("state", had == null ? "1" : "0");
        data.addProperty("count", String.valueOf(collectCount(id, type)));
        return data(data);
    }

    private JsonObject collectList(JsonObject req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : mine("article_collections", str(req, "user_id"))) {
            JsonObject c = e.getAsJsonObject();
            boolean course = "1".equals(str(c, "type"));
            JsonObject item = collectable(str(c, "type"), str(c, "relate_id"));
            if (item == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(item, "id"));
            row.addProperty("type", str(c, "type"));
            row.addProperty("title", str(item, "title"));
            JsonObject author = course ? null : find("users", "user_id", str(item, "user_id"));
            row.addProperty("name", course ? str(item, "teacherInfo") : author == null ? "" : str(author, "user_name"));
            row.addProperty("picUrl", course ? str(item, "cover") : str(item, "imgurl"));
            row.addProperty("url", str(item, "url"));
            row.addProperty("commentsCount", String.valueOf(rows("comments", "relate_id", str(item, "id")).size()));
            row.addProperty("praiseCount", course ? str(item, "likeNum") : String.valueOf(rows("article_course_praises", "relate_id", str(item, "id")).size()));
            row.addProperty("collectCount", String.valueOf(collectCount(str(item, "id"), str(c, "type"))));
            row.addProperty("collectState", "1");
            row.addProperty("isFree", course ? NvCourseActions.free(item) : "");
            rows.add(row);
        }
        return data(jsonArray(page(rows, num(str(req, "p"), 1), 20)));
    }

    private JsonObject userBalance(JsonObject req) {
        JsonObject user = user(req);
        if (user == null) {
            return fail("请先登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("android_money", String.valueOf(num(str(user, "balance"), 0)));
        return data(data);
    }

    /** A recharge order, unpaid until WeChat Pay confirms it; the pay request fields go as a JSON string. */
    private JsonObject recharge(JsonObject req) {
        JsonObject product = find("recharges", "id", str(req, "course_id"));
        if (user(req) == null || product == null) {
            return fail("充值失败");
        }
        String tradeNo = "RC" + System.currentTimeMillis() + (table("orders").size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", tradeNo);
        order.addProperty("user_id", str(req, "user_id"));
        order.addProperty("recharge_id", str(product, "id"));
        order.addProperty("total_fee", str(product, "money"));
        order.addProperty("paid", "0");
        table("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("out_trade_no", tradeNo);
        data.addProperty("appApiParameters", payRequest("YOUR_WECHAT_APP_ID", tradeNo).toString());
        return data(data);
    }

    /** Credits a paid recharge once; an unpaid order is refused. */
    private JsonObject rechargeDone(JsonObject req) {
        JsonObject order = find("orders", "out_trade_no", str(req, "out_trade_no"));
        JsonObject user = user(req);
        if (order == null || user == null || !str(order, "user_id").equals(str(user, "user_id"))) {
            return fail("订单不存在");
        }
        if (!"1".equals(str(order, "paid"))) {
            return fail("支付未完成");
        }
        if (!"1".equals(str(order, "credited"))) {
            order.addProperty("credited", "1");
            user.addProperty("balance", String.valueOf(num(str(user, "balance"), 0) + num(str(order, "total_fee"), 0)));
        }
        return data(new JsonObject());
    }

    private JsonObject scoreRecords(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine("integral_records", str(req, "user_id"))) {
            JsonObject r = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("title", str(r, "goods_name"));
            row.addProperty("score", str(r, "integral_num"));
            row.addProperty("time", str(r, "create_time"));
            out.add(row);
        }
        return data(out);
    }

    /** The older screens' membership types (not the current program's). */
    private JsonObject memberTypes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("nv_user_types")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", str(t, "type_id"));
            row.addProperty("title_price", str(t, "title_price"));
            row.addProperty("description", str(t, "description"));
            out.add(row);
        }
        return data(out);
    }

    /** Buys a membership from the balance: refused when the balance is short. */
    private JsonObject payWithBalance(JsonObject req) {
        JsonObject user = user(req);
        JsonObject type = find("nv_user_types", "type_id", str(req, "user_type_id"));
        if (user == null || type == null) {
            return fail("购买失败");
        }
        int price = num(str(type, "price"), 0);
        if (num(str(user, "balance"), 0) < price) {
            return fail("余额不足");
        }
        user.addProperty("balance", String.valueOf(num(str(user, "balance"), 0) - price));
        JsonObject m = new JsonObject();
        m.addProperty("user_id", str(user, "user_id"));
        m.addProperty("type", str(type, "key"));
        m.addProperty("past", "0");
        m.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 365L * 86400));
        table("memberships").add(m);
        JsonObject record = new JsonObject();
        record.addProperty("user_id", str(user, "user_id"));
        record.addProperty("content", "购买" + str(type, "title") + " ￥" + String.format("%.2f", price / 100.0));
        record.addProperty("time", now());
        table("consumptions").add(record);
        return data(new JsonObject());
    }

    /** Whether the user now holds the membership type asked about. */
    private JsonObject payCheck(JsonObject req) {
        JsonObject type = find("nv_user_types", "type_id", str(req, "user_type_id"));
        if (user(req) == null || type == null) {
            return fail("查询失败");
        }
        boolean held = false;
        for (JsonElement e : mine("memberships", str(req, "user_id"))) {
            held |= str(type, "key").equals(str(e.getAsJsonObject(), "type")) && !"1".equals(str(e.getAsJsonObject(), "past"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("paid", held ? "1" : "0");
        return data(data);
    }

    private JsonObject expRow(String table, JsonObject r) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(r, "id"));
        row.addProperty("beginYear", str(r, "begin_year"));
        row.addProperty("endYear", str(r, "end_year"));
        row.addProperty("description", str(r, "description"));
        if ("educations".equals(table)) {
            row.addProperty("eduId", str(r, "id"));
            row.addProperty("schoolName", str(r, "school_name"));
            row.addProperty("schoolId", str(r, "school_id"));
            row.addProperty("department", str(r, "department"));
            row.addProperty("className", str(r, "class_name"));
            row.addProperty("mbaType", str(r, "is_mba_emba"));
        } else {
            row.addProperty("workId", str(r, "id"));
            row.addProperty("company", str(r, "company"));
            row.addProperty("job", str(r, "job"));
        }
        return row;
    }

    private JsonObject expList(String table, JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(table, str(req, "current_uid"))) {
            out.add(expRow(table, e.getAsJsonObject()));
        }
        return data(out);
    }

    /** Adds a record (empty edu_id/work_id) or changes the user's own one. */
    private JsonObject expSave(String table, JsonObject req) {
        boolean edu = "educations".equals(table);
        String[] keys = edu ? new String[]{"school_name", "department", "class_name", "school_id", "is_mba_emba"}
                : new String[]{"company", "job"};
        if (user(req) == null || str(req, keys[0]).trim().isEmpty()) {
            return fail(edu ? "请填写学校" : "请填写公司");
        }
        String id = str(req, edu ? "edu_id" : "work_id");
        JsonObject row = id.isEmpty() ? null : find(table, "id", id);
        if (!id.isEmpty() && (row == null || !str(row, "user_id").equals(str(req, "current_uid")))) {
            return fail("记录不存在");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", (edu ? "6" : "7") + (table(table).size() + 1));
            row.addProperty("user_id", str(req, "current_uid"));
            table(table).add(row);
        }
        for (String key : keys) {
            row.addProperty(key, str(req, key));
        }
        for (String key : new String[]{"begin_year", "end_year", "description"}) {
            row.addProperty(key, str(req, key));
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(row, "id"));
        return data(data);
    }
}
