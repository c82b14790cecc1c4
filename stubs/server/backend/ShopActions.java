// Part of the backend stand-in (see BackendServer): the actions of events, membership and
// payment, points, messages, invites, the class schedule and card activation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ShopActions extends Module {

    ShopActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        JsonObject user = user(req);
        if (user != null && elsewhere(user, req)) {
            return reply("6", "您的账号已在其他设备登录，请重新登录");
        }
        switch (action) {
            case "active": return active(req);
            case "MyActive": return myActive(req);
            case "userTypeList": return userTypeList(req);
            case "userType": return userType(req);
            case "userPay": return userPay(req);
            case "integralMall": return integralMall(user);
            case "integralExchange": return integralExchange(user, req);
            case "integralList": return list("data", rows("integral_records", "user_id", str(req, "user_id")));
            case "YcMsg": return ycMsg(req);
            case "ShareClass": return list("data", table("invites"));
            case "classList": return classList();
            case "activateCard": return activateCard(req);
            case "YcMember": return ycMember(user, req);
            default: return null;
        }
    }

    private static JsonObject list(String key, Iterable<? extends JsonElement> rows) {
        JsonArray array = new JsonArray();
        for (JsonElement row : rows) {
            array.add(row);
        }
        JsonObject r = ok("");
        r.add(key, array);
        return r;
    }

    // ---- events ----

    private JsonObject signup(String actId, String userId) {
        return find("signups", "user_id", userId, "act_id", actId);
    }

    /** Membership types the user holds now (past "0"). */
    private List<String> held(String userId) {
        List<String> types = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject m : rows("memberships", "user_id", userId)) {
            if (!"1".equals(str(m, "past")) && (str(m, "end_time").isEmpty() || Long.parseLong(str(m, "end_time")) > now)) {
                types.add(str(m, "type"));
            }
        }
        return types;
    }

    private JsonObject active(JsonObject req) {
        if ("1".equals(str(req, "list"))) {
            JsonArray current = new JsonArray();
            JsonArray old = new JsonArray();
            for (JsonElement e : table("events")) {
                JsonObject ev = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", str(ev, "id"));
                row.addProperty("title", str(ev, "title"));
                row.addProperty("banner", str(ev, "banner"));
                ("1".equals(str(ev, "past")) ? old : current).add(row);
            }
            JsonObject r = ok("");
            r.add("list", current);
            r.add("oldList", old);
            return r;
        }
        JsonObject ev = find("events", "id", str(req, "act_id"));
        if (ev == null) {
            return fail("活动不存在");
        }
        if (!str(req, "u_id").isEmpty() || str(req, "user_id").isEmpty()) {
            JsonObject r = ok("");
            r.add("act", ev);
            r.addProperty("flag", str(ev, "flag"));
            r.addProperty("aprice", str(ev, "aprice"));
            r.addProperty("bprice", str(ev, "bprice"));
            r.addProperty("num", str(ev, "id") + "-" + str(req, "u_id"));
            if (signup(str(ev, "id"), str(req, "u_id")) != null) {
                r.addProperty("is_check", "1");
            }
            return r;
        }
        String userId = str(req, "user_id");
        if (signup(str(ev, "id"), userId) != null) {
            return ok("您已报名");
        }
        boolean entitled = paid(userId, "act_id", str(ev, "id"));
        for (JsonElement type : ev.getAsJsonArray("free_for")) {
            entitled |= held(userId).contains(type.getAsString());
        }
        if (!entitled) {
            return "1".equals(str(ev, "flag")) ? reply("3", "请先支付占位费") : reply("1", "本活动需购买单次课程或成为会员");
        }
        JsonObject s = new JsonObject();
        s.addProperty("act_id", str(ev, "id"));
        s.addProperty("user_id", userId);
        table("signups").add(s);
        return ok("报名成功");
    }

    private JsonObject myActive(JsonObject req) {
        JsonArray apply = new JsonArray();
        for (JsonObject s : rows("signups", "user_id", str(req, "user_id"))) {
            JsonObject ev = find("events", "id", str(s, "act_id"));
            JsonObject row = new JsonObject();
            row.addProperty("title", str(ev, "title"));
            row.addProperty("time", str(ev, "time"));
            row.addProperty("apply_status", "1".equals(str(ev, "past")) ? "已结束" : "已报名");
            apply.add(row);
        }
        JsonObject r = ok("");
        r.add("apply", apply);
        return r;
    }

    // ---- membership and payment ----

    private JsonObject userTypeList(JsonObject req) {
        List<String> held = held(str(req, "user_id"));
        JsonArray all = new JsonArray();
        JsonArray mine = new JsonArray();
        for (JsonElement e : table("user_types")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("isupdate", held.contains(str(t, "key")));
            all.add(t);
            if (held.contains(str(t, "key"))) {
                mine.add(t);
            }
        }
        JsonObject r = ok("");
        r.add("data", all);
        r.add("usertype1", mine);
        r.addProperty("flag", "0");
        return r;
    }

    private JsonObject userType(JsonObject req) {
        JsonArray data = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject m : rows("memberships", "user_id", str(req, "user_id"))) {
            JsonObject t = find("user_types", "key", str(m, "type"));
            if ("1".equals(str(m, "past")) || t == null) {
                continue;
            }
            long end = str(m, "end_time").isEmpty() ? now + 365L * 86400 : Long.parseLong(str(m, "end_time"));
            JsonObject row = new JsonObject();
            row.addProperty("type_id", str(t, "type_id"));
            row.addProperty("detail_bg", str(t, "detail_bg"));
            row.addProperty("end_time", String.valueOf(end));
            row.addProperty("end_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end * 1000)));
            row.addProperty("title", str(t, "title"));
            row.addProperty("user_id", str(req, "user_id"));
            row.addProperty("status", "1");
            for (String key : new String[]{"update_time", "create_time", "begin_date", "wx_unionid", "wx_openid"}) {
                row.addProperty(key, str(m, key));
            }
            data.add(row);
        }
        return data(data);
    }

    private boolean paid(String userId, String key, String value) {
        return find("orders", "user_id", userId, key, value, "paid", "1") != null;
    }

    /** Places an order (unpaid until the payment service confirms it) and answers WeChat Pay's request fields. */
    private JsonObject userPay(JsonObject req) {
        String userId = str(req, "user_id");
        if (find("users", "user_id", userId) == null) {
            return fail("请先登录");
        }
        JsonObject order = new JsonObject();
        String price;
        if (!str(req, "user_type_id").isEmpty()) {
            // The older screens send no device_num and buy their own membership types.
            JsonObject t = find(req.has("device_num") ? "user_types" : "nv_user_types", "type_id", str(req, "user_type_id"));
            if (t == null) {
                return fail("会员类型不存在");
            }
            price = str(t, "price");
            order.addProperty("user_type_id", str(t, "type_id"));
        } else if (!str(req, "act_id").isEmpty()) {
            JsonObject ev = find("events", "id", str(req, "act_id"));
            if (ev == null) {
                return fail("活动不存在");
            }
            price = str(req, "price").equals(str(ev, "aprice") + "00") ? str(ev, "aprice") + "00" : str(ev, "bprice") + "00";
            order.addProperty("act_id", str(ev, "id"));
        } else if (!str(req, "course_id").isEmpty()) {
            JsonObject c = course(str(req, "course_id"));
            if (c == null) {
                return fail("课程不存在");
            }
            price = String.valueOf(price(c));
            order.addProperty("course_id", str(c, "id"));
        } else {
            return fail("订单信息不完整");
        }
        String tradeNo = "YC" + System.currentTimeMillis() + (table("orders").size() + 1);
        order.addProperty("out_trade_no", tradeNo);
        order.addProperty("user_id", userId);
        order.addProperty("total_fee", price);
        order.addProperty("paid", "0");
        table("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("out_trade_no", tradeNo);
        data.add("appApiParameters", payRequest("YOUR_WX_APP_ID", tradeNo));
        data.add("data", data.deepCopy());
        JsonObject r = ok("下单成功");
        r.add("data", data);
        return r;
    }

    // ---- points ----

    private JsonObject integralMall(JsonObject user) {
        if (user == null) {
            return fail("请先登录");
        }
        JsonObject r = list("goods", table("goods"));
        r.addProperty("integral", str(user, "integral").isEmpty() ? "0" : str(user, "integral"));
        JsonObject data = new JsonObject();
        data.add("goods", r.get("goods"));
        data.add("integral", r.get("integral"));
        r.add("data", data);
        return r;
    }

    private JsonObject integralExchange(JsonObject user, JsonObject req) {
        JsonObject goods = find("goods", "goods_id", str(req, "goods_id"));
        if (user == null || goods == null) {
            return fail("兑换失败");
        }
        int balance = str(user, "integral").isEmpty() ? 0 : Integer.parseInt(str(user, "integral"));
        int cost = Integer.parseInt(str(goods, "goods_integral"));
        if (balance < cost) {
            return fail("积分不足");
        }
        user.addProperty("integral", String.valueOf(balance - cost));
        JsonObject record = new JsonObject();
        record.addProperty("user_id", str(user, "user_id"));
        record.addProperty("goods_name", str(goods, "goods_name"));
        record.addProperty("create_time", now());
        record.addProperty("integral_num", "-" + cost);
        table("integral_records").add(record);
        JsonObject r = ok("兑换成功");
        r.add("data", record);
        return r;
    }

    // ---- messages, invites, schedule, cards ----

    private JsonObject ycMsg(JsonObject req) {
        List<JsonObject> mine = rows("messages", "user_id", str(req, "user_id"));
        String type = str(req, "type");
        if ("2".equals(type) || "3".equals(type)) {
            for (JsonObject m : mine) {
                if ("3".equals(type) || str(req, "msg_id").equals(str(m, "id"))) {
                    m.addProperty("state", "1");
                }
            }
            return ok("");
        }
        if ("4".equals(type)) {
            return table("messages").remove(find("messages", "user_id", str(req, "user_id"), "id", str(req, "msg_id"))) ? ok("删除成功") : fail("消息不存在");
        }
        JsonArray msg = new JsonArray();
        int unread = 0;
        for (JsonObject m : mine) {
            JsonObject row = m.deepCopy();
            row.addProperty("msg_id", "0".equals(str(m, "state")) ? "" : str(m, "id"));
            msg.add(row);
            unread += "0".equals(str(m, "state")) ? 1 : 0;
        }
        if (msg.size() == 0) {
            return fail("暂无消息");
        }
        JsonObject r = ok("");
        r.addProperty("count", unread);
        r.add("msg", msg);
        return r;
    }

    private JsonObject classList() {
        JsonObject r = db.getAsJsonObject("schedule").deepCopy();
        r.addProperty("result", "0");
        r.addProperty("msg", "");
        return r;
    }

    private JsonObject activateCard(JsonObject req) {
        JsonObject card = find("cards", "card_num", str(req, "card_num"));
        if (card == null || !str(card, "card_pwd").equals(str(req, "card_pwd"))) {
            return fail("卡号或密码错误");
        }
        if (!str(card, "used_by").isEmpty()) {
            return fail("该卡已被激活");
        }
        card.addProperty("used_by", str(req, "user_id"));
        JsonObject m = new JsonObject();
        m.addProperty("user_id", str(req, "user_id"));
        m.addProperty("type", str(card, "type"));
        m.addProperty("past", "0");
        m.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + Long.parseLong(str(card, "days")) * 86400));
        table("memberships").add(m);
        JsonObject r = ok("激活成功");
        r.add("data", m);
        return r;
    }

    /** The buyer's name and checked phone, taken before a flash-sale order. */
    private JsonObject ycMember(JsonObject user, JsonObject req) {
        if (user == null) {
            return fail("请先登录");
        }
        if (!codeMatches(req)) {
            return fail("验证码错误");
        }
        codes().remove(str(req, "phone"));
        user.addProperty("member_name", str(req, "name"));
        user.addProperty("member_phone", str(req, "phone"));
        return ok("提交成功");
    }
}
