// Part of the backend stand-in (see BackendServer): the base of the action modules, with the
// reply helpers and the lookups in the in-memory state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

abstract class Module {

    final JsonObject db;

    Module(JsonObject db) {
        this.db = db;
    }

    /** The reply to the action, or null when the action is not this module's. */
    abstract JsonObject handle(String action, JsonObject req);

    static JsonObject ok(String msg) {
        return reply("0", msg);
    }

    static JsonObject fail(String msg) {
        return reply("1", msg);
    }

    static JsonObject reply(String result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The rows of a table whose fields have the given values (key, value, key, value...); all rows without any. */
    List<JsonObject> rows(String table, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= keyValues[i + 1].equals(str(e.getAsJsonObject(), keyValues[i]));
            }
            if (match) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first of those rows, or null. */
    JsonObject find(String table, String... keyValues) {
        List<JsonObject> found = rows(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonArray jsonArray(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            out.add(o);
        }
        return out;
    }

    /** The rows of a list for page p of row rows (p from 1). */
    static List<JsonObject> page(List<JsonObject> rows, JsonObject req) {
        return page(rows, num(str(req, "p"), 1), num(str(req, "row"), rows.size()));
    }

    static List<JsonObject> page(List<JsonObject> rows, int p, int row) {
        p = Math.max(1, p);
        return rows.subList(Math.min(rows.size(), (p - 1) * row), Math.min(rows.size(), p * row));
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static JsonObject data(JsonElement data) {
        JsonObject r = ok("");
        r.add("data", data);
        return r;
    }

    JsonObject user(JsonObject req) {
        String id = str(req, "user_id");
        return find("users", "user_id", id.isEmpty() ? str(req, "current_uid") : id);
    }

    /** The user as the app reads it: every field but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        return p;
    }

    /**
     * Binds the phone of a checked code to the WeChat account wx; a phone that already has an account takes the
     * openid (and wx goes). The account bound, or null when there is none.
     */
    JsonObject bindPhone(JsonObject req, JsonObject wx) {
        JsonObject user = find("users", "user_phone", str(req, "phone"));
        if (user == null) {
            user = wx;
        } else if (wx != null && wx != user) {
            table("users").remove(wx);
        }
        if (user == null) {
            return null;
        }
        user.addProperty("user_phone", str(req, "phone"));
        if (!str(req, "openid").isEmpty()) {
            user.addProperty("openid", str(req, "openid"));
        }
        codes().remove(str(req, "phone"));
        return user;
    }

    /** Adds one to a count field (missing: 0) and gives its new value. */
    static String addOne(JsonObject o, String key) {
        o.addProperty(key, String.valueOf(num(str(o, key), 0) + 1));
        return str(o, key);
    }

    /**
     * A user of the app, or else a seeded alumnus (a user's friend or classmate, who has no account of the app), as
     * name, icon, company and job; null when neither.
     */
    JsonObject someone(String userId) {
        JsonObject u = find("users", "user_id", userId);
        JsonObject row = u != null ? u : find("alumni", "user_id", userId);
        if (row == null) {
            return null;
        }
        String[] from = u != null ? new String[]{"user_name", "user_icon", "user_company", "user_job"} : new String[]{"real_name", "icon", "company", "job"};
        String[] to = {"name", "icon", "company", "job"};
        JsonObject s = new JsonObject();
        for (int i = 0; i < to.length; i++) {
            s.addProperty(to[i], str(row, from[i]));
        }
        return s;
    }

    /** A course, or else an activity of the older screens' latest list (sold as a course is). */
    JsonObject course(String id) {
        JsonObject c = find("courses", "id", id);
        return c != null ? c : find("nv_latest", "id", id);
    }

    /** A course's price in cents. */
    static int price(JsonObject c) {
        return (int) Math.round(Double.parseDouble(str(c, "class_money").isEmpty() ? "0" : str(c, "class_money")) * 100);
    }

    /** The fields of a WeChat Pay request for an order of the app appId, signed. */
    static JsonObject payRequest(String appId, String tradeNo) {
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", appId);
        pay.addProperty("partnerid", "1000000001");
        pay.addProperty("prepayid", "wx" + tradeNo);
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("package", "Sign=WXPay");
        try {
            StringBuilder text = new StringBuilder();
            for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                text.append(key).append('=').append(str(pay, key)).append('&');
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            pay.addProperty("sign", hex.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return pay;
    }


    /** The account has logged in on another device since this one did ("6" to the app). */
    static boolean elsewhere(JsonObject user, JsonObject req) {
        String device = str(req, "device_num");
        return !device.isEmpty() && !str(user, "device_num").isEmpty() && !device.equals(str(user, "device_num"));
    }

    /** The codes sent to phones by sendCode, by phone. */
    JsonObject codes() {
        if (!db.has("sms_codes")) {
            db.add("sms_codes", new JsonObject());
        }
        return db.getAsJsonObject("sms_codes");
    }

    boolean codeMatches(JsonObject req) {
        String phone = str(req, "phone");
        return codes().has(phone) && codes().get(phone).getAsString().equals(str(req, "code"));
    }
}
