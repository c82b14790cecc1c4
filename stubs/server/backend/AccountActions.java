// Part of the backend stand-in (see BackendServer): the account actions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class AccountActions extends Module {

    private final Random random = new Random();

    AccountActions(JsonObject db) {
        super(db);
    }

    /** The last code sent to a phone; no SMS goes out, so it is printed and readable here. */
    String codeFor(String phone) {
        return codes().has(phone) ? codes().get(phone).getAsString() : null;
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            case "sendCode": return sendCode(req);
            case "userRegister": return userRegister(req);
            case "login": return login(req);
            case "pwdForget": return pwdForget(req);
            case "pwdReset": return pwdReset(req);
            case "editMyUserInfo": return editMyUserInfo(req);
            case "userView": return userView(req);
            case "loginWX": return loginWX(req);
            case "bindWXNewios": return bindWX(req);
            case "version": return version();
            case "sendFeedback": return sendFeedback(req);
            case "Popout": return popout(req);
            default: return null;
        }
    }

    private JsonObject sendCode(JsonObject req) {
        String phone = str(req, "phone");
        if (phone.isEmpty()) {
            return fail("手机号不能为空");
        }
        if ("1".equals(str(req, "reg")) && find("users", "user_phone", phone) != null) {
            return fail("该手机号已注册");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes().addProperty(phone, code);
        System.out.println("[backend] sendCode " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private JsonObject userRegister(JsonObject req) {
        String phone = str(req, "phone");
        if (!codeMatches(req)) {
            return fail("验证码错误");
        }
        if (find("users", "user_phone", phone) != null) {
            return fail("该手机号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(1000 + table("users").size() + 1));
        user.addProperty("user_phone", phone);
        user.addProperty("password", str(req, "password"));
        user.addProperty("user_name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        table("users").add(user);
        codes().remove(phone);
        JsonObject r = ok("注册成功");
        r.add("data", profile(user));
        return r;
    }

    private JsonObject login(JsonObject req) {
        JsonObject user = find("users", "user_phone", str(req, "user_login"));
        if (user == null || !str(user, "password").equals(str(req, "user_pwd"))) {
            return fail("账号或密码错误");
        }
        if (!str(req, "device_num").isEmpty()) {
            user.addProperty("device_num", str(req, "device_num"));
        }
        JsonObject inner = new JsonObject();
        inner.add("data", profile(user));
        JsonObject r = ok("登录成功");
        r.add("data", inner);
        return r;
    }

    private JsonObject pwdForget(JsonObject req) {
        JsonObject user = find("users", "user_phone", str(req, "phone"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!codeMatches(req)) {
            return fail("验证码错误");
        }
        user.addProperty("password", str(req, "password"));
        codes().remove(str(req, "phone"));
        return ok("密码修改成功");
    }

    private JsonObject pwdReset(JsonObject req) {
        JsonObject user = user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        if (elsewhere(user, req)) {
            return reply("6", "您的账号已在其他设备登录，请重新登录");
        }
        if (!str(user, "password").equals(str(req, "pwd_old"))) {
            return fail("原密码错误");
        }
        user.addProperty("password", str(req, "pwd_new"));
        return ok("密码修改成功");
    }

    private JsonObject editMyUserInfo(JsonObject req) {
        JsonObject user = user(req);
        String field = str(req, "field");
        if (user == null || !field.startsWith("user_") || "user_id".equals(field)) {
            return fail("修改失败");
        }
        user.addProperty(field, str(req, "value"));
        return ok("修改成功");
    }

    private JsonObject userView(JsonObject req) {
        JsonObject user = user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", str(user, "user_id"));
        data.addProperty("phone", str(user, "user_phone"));
        data.addProperty("icon", str(user, "user_icon"));
        data.addProperty("real_name", str(user, "user_name"));
        data.addProperty("job", str(user, "user_job"));
        for (String key : new String[]{"city", "province", "company", "sex", "birthday", "industry"}) {
            data.addProperty(key, str(user, "user_" + key));
        }
        data.addProperty("openId", str(user, "openid"));
        data.addProperty("region", str(user, "user_native"));
        return data(data);
    }

    private JsonObject loginWX(JsonObject req) {
        String openid = str(req, "openid");
        if (openid.isEmpty()) {
            JsonObject r = fail("微信授权失败");
            r.addProperty("user_id", "");
            return r;
        }
        JsonObject user = find("users", "openid", openid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(1000 + table("users").size() + 1));
            user.addProperty("openid", openid);
            user.addProperty("user_name", str(req, "nickname"));
            user.addProperty("user_icon", str(req, "headimgurl"));
            user.addProperty("user_city", str(req, "city"));
            table("users").add(user);
        }
        JsonObject r = ok("登录成功");
        r.addProperty("user_id", str(user, "user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("user_id", str(user, "user_id"));
        r.add("data", data);
        return r;
    }

    /** Binds a phone to the WeChat account; a phone that already has an account takes the openid. */
    private JsonObject bindWX(JsonObject req) {
        if (!codeMatches(req)) {
            return fail("验证码错误");
        }
        JsonObject user = bindPhone(req, find("users", "user_id", str(req, "current_uid")));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject r = ok("绑定成功");
        r.add("data", profile(user));
        return r;
    }

    private JsonObject version() {
        JsonObject r = ok("");
        r.add("msg", db.getAsJsonObject("version"));
        r.add("data", db.getAsJsonObject("version"));
        return r;
    }

    /** The next pop-up advert the user has not opened; opening one (pop_id) marks it seen. */
    private JsonObject popout(JsonObject req) {
        JsonObject user = user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        if (!user.has("seen_popouts")) {
            user.add("seen_popouts", new JsonArray());
        }
        JsonArray seen = user.getAsJsonArray("seen_popouts");
        if (!str(req, "pop_id").isEmpty()) {
            seen.add(str(req, "pop_id"));
            return ok("");
        }
        for (JsonElement e : table("popouts")) {
            if (!seen.contains(e.getAsJsonObject().get("id"))) {
                JsonObject r = ok("");
                r.add("popout", e);
                return r;
            }
        }
        return fail("没有弹窗");
    }

    private JsonObject sendFeedback(JsonObject req) {
        if (user(req) == null || str(req, "content").isEmpty()) {
            return fail("提交失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", str(req, "current_uid"));
        row.addProperty("content", str(req, "content"));
        table("feedback").add(row);
        return ok("提交成功");
    }
}
