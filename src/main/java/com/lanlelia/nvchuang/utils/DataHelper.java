/*
 * Wraps one private SharedPreferences file with typed getters and setters for the user's profile,
 * session and sync state. It also uses Gson to store the login user, the live-list items and the
 * letter positions. Missing strings read as "" and missing numbers as 0, and several of the Gson
 * readers turn a stored "" into null. Writes go through apply(), so they take effect in memory at
 * once and reach disk in the background. A changeable key lets one instance work with different
 * "cache_" entries in turn.
 */
package com.lanlelia.nvchuang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.LetterPosModel;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.responseModel.JiangTopModel;

import java.util.List;

/** The stored user and app state of the older screens (SharedPreferences "nvchuang"). */
public class DataHelper {
    /**
     * Every instance refers to the same preferences file whatever Context built it, since a
     * process holds one SharedPreferences object per name.
     */
    private final SharedPreferences sp;
    /** Names the cached data this helper reads and writes (stored as "cache_" + key). */
    private String key = "";

    public DataHelper(Context context) {
        sp = context.getSharedPreferences("nvchuang", Context.MODE_PRIVATE);
    }

    /** Waits until the stored values have been read from disk. */
    public void init() {
        // The result is thrown away; the call is made only so that it waits for the initial load.
        sp.getAll();
    }

    public void setKey(String key) {
        // Changes which entry later getCache and setCache calls use; for example, the key "news"
        // makes them use "cache_news".
        this.key = key;
    }

    /** The cached data stored under this helper's key; "" when none. */
    public String getCache() {
        return getString("cache_" + key);
    }

    public void setCache(String data) {
        // Overwrites the entry for the current key, which is the last one set, so call setKey
        // first.
        putString("cache_" + key, data);
    }

    String getString(String key) {
        // Returns "" for a missing key; a value of another type stored under the key makes this
        // throw ClassCastException.
        return sp.getString(key, "");
    }

    void putString(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk asynchronously, without
        // reporting whether the write failed.
        sp.edit().putString(key, value).apply();
    }

    long getLong(String key) {
        return sp.getLong(key, 0);
    }

    void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * Each accessor pair below maps one property to a fixed preference key; the getters return ""
     * when the value is unset.
     */
    public String getUserId() { return getString("user_id"); }
    public void setUserId(String v) { putString("user_id", v); }
    public String getToken() { return getString("token"); }
    public void setToken(String v) { putString("token", v); }
    public String getNickname() { return getString("nickname"); }
    public void setNickname(String v) { putString("nickname", v); }
    public String getAvatarUrl() { return getString("avatar_url"); }
    public void setAvatarUrl(String v) { putString("avatar_url", v); }
    public String getPhone() { return getString("phone"); }
    public void setPhone(String v) { putString("phone", v); }
    public String getCity() { return getString("city"); }
    public void setCity(String v) { putString("city", v); }
    public void setCityName(String v) { putString("city_name", v); }
    public void setRegion(String v) { putString("region", v); }
    public void setSchoolId(String v) { putString("school_id", v); }
    public String getAccessToken() { return getString("access_token"); }
    public void setAccessToken(String v) { putString("access_token", v); }
    public void setDeviceId(String v) { putString("device_id", v); }
    public void setPushToken(String v) { putString("push_token", v); }
    public String getEmail() { return getString("email"); }
    public void setEmail(String v) { putString("email", v); }
    public String getRealName() { return getString("real_name"); }
    public void setRealName(String v) { putString("real_name", v); }
    /**
     * 0 means no login time has been stored.
     */
    public long getLastLoginTime() { return getLong("last_login_time"); }
    public void setLastLoginTime(long v) { putLong("last_login_time", v); }
    public String getGender() { return getString("gender"); }
    public void setGender(String v) { putString("gender", v); }
    public String getBirthday() { return getString("birthday"); }
    public void setBirthday(String v) { putString("birthday", v); }
    public String getSignature() { return getString("signature"); }
    public void setSignature(String v) { putString("signature", v); }
    public String getAddress() { return getString("address"); }
    public void setAddress(String v) { putString("address", v); }
    public String getCompany() { return getString("company"); }
    public void setCompany(String v) { putString("company", v); }
    public String getJob() { return getString("job"); }
    public void setJob(String v) { putString("job", v); }
    public String getWebsite() { return getString("website"); }
    public void setWebsite(String v) { putString("website", v); }
    public String getQq() { return getString("qq"); }
    public void setQq(String v) { putString("qq", v); }
    public String getWeixin() { return getString("weixin"); }
    public void setWeixin(String v) { putString("weixin", v); }
    public String getDescription() { return getString("description"); }
    public void setDescription(String v) { putString("description", v); }
    /**
     * Stored as an int under its own key, unlike the time values, which use the long helpers.
     */
    public int getUnreadCount() { return sp.getInt("unread_count", 0); }
    public void setUnreadCount(int v) { sp.edit().putInt("unread_count", v).apply(); }
    public void setLastAckTime(long v) { putLong("last_ack_time", v); }
    public long getSyncTime() { return getLong("sync_time"); }
    public void setSyncTime(long v) { putLong("sync_time", v); }
    public String getClassId() { return getString("class_id"); }
    public void setClassId(String v) { putString("class_id", v); }
    public String getGroupId() { return getString("group_id"); }
    public void setGroupId(String v) { putString("group_id", v); }
    public String getChatRoomId() { return getString("chat_room_id"); }
    public void setChatRoomId(String v) { putString("chat_room_id", v); }
    public String getDraft() { return getString("draft"); }
    public void setDraft(String v) { putString("draft", v); }

    /** The logged-in user as stored by setLoginUser; null when none is stored. */
    public LoginUserModel getLoginUser() {
        String json = getString("login_user");
        // setLoginUser writes "" for a null user, so clearing the user and reading it back gives
        // null; otherwise Gson rebuilds the model from the stored JSON.
        return "".equals(json) ? null : new Gson().fromJson(json, LoginUserModel.class);
    }

    public void setLoginUser(LoginUserModel user) {
        // A null user is stored as "" rather than removed, and getLoginUser reads that as no user.
        putString("login_user", user == null ? "" : new Gson().toJson(user));
    }

    /** The stored top item of the live list ("jiang_top"); null when none is stored. */
    public JiangTopModel parseJiangTop(Gson gson) {
        String json = getString("jiang_top");
        // When nothing is stored, this returns a new model whose getters all return null, rather
        // than returning null itself.
        return "".equals(json) ? new JiangTopModel() : gson.fromJson(json, JiangTopModel.class);
    }

    public List<JiangTopModel> parseJiangTopList(Gson gson) {
        String json = getString("jiang_top_list");
        // Returns null, not an empty list, when nothing is stored; the TypeToken keeps the element
        // type, so Gson builds JiangTopModel items.
        return "".equals(json) ? null : gson.<List<JiangTopModel>>fromJson(json, new TypeToken<List<JiangTopModel>>() {}.getType());
    }

    public List<LetterPosModel> parseLetterPosList(Gson gson) {
        String json = getString("letter_positions");
        // Follows the same pattern as the live list: null when nothing is stored, otherwise the
        // LetterPosModel list read back from the JSON that saveLetterPosList wrote.
        return "".equals(json) ? null : gson.<List<LetterPosModel>>fromJson(json, new TypeToken<List<LetterPosModel>>() {}.getType());
    }

    public void saveLetterPosList(Gson gson, List<LetterPosModel> list) {
        // Replaces the whole stored list in one write; there is no update for a single item.
        putString("letter_positions", gson.toJson(list));
    }
}
