// Part of the backend stand-in (see BackendServer): the base of the action modules, with the
// reply helpers and the lookups in the in-memory state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
