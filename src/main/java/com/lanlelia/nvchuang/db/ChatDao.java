/*
 * Wraps one SQLite file that every instance shares through a static open helper, while each
 * instance opens its own writable handle on first use, through init() or the application. Writes
 * go through ContentValues and reads through raw queries whose cursors are closed in finally
 * blocks. Conversations keep one row per owner and friend pair, replaced on each save; chats,
 * requests, notices and topics get a new row on every save, and friends are swapped as a whole for
 * each owner. Most reads and counts filter by owner, so data of several users can sit side by
 * side.
 */
package com.lanlelia.nvchuang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.model.ApplyRecordModel;
import com.lanlelia.nvchuang.model.ChatModel;
import com.lanlelia.nvchuang.model.CommunityNewMsgModel;
import com.lanlelia.nvchuang.model.DynamicNewMsgModel;
import com.lanlelia.nvchuang.model.MessageModel2;
import com.lanlelia.nvchuang.model.TempMessageModel;
import com.lanlelia.nvchuang.model.UserModel;
import com.lanlelia.nvchuang.responseModel.FriendsModel;
import com.lanlelia.nvchuang.responseModel.GlobalContactModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The local chat store on SQLite: users, chat rows, one conversation row per friend (its last
 * message and unread count), friend requests, dynamic and community notices, friends, global
 * contacts and draft topics. Status strings follow the callers: read status "0" is unread.
 * Server beans (notices, friends, contacts, topics) are kept as their Gson JSON.
 */
public class ChatDao {
    private static final String DB_NAME = "nvchat.db";
    /**
     * Static and created once under the class lock, so all ChatDao instances share one helper and
     * one database file.
     */
    private static Helper helper;
    private final Gson gson = new Gson();
    /**
     * Handle for this instance; it is null until init() runs and again after close().
     */
    private SQLiteDatabase db;

    public void init(Context context) {
        synchronized (ChatDao.class) {
            // The application context is passed so the static helper holds no reference to a
            // short-lived activity or service context.
            if (helper == null) helper = new Helper(context.getApplicationContext());
        }
        // Opened outside the lock; on first use getWritableDatabase may create the file and run
        // Helper.onCreate.
        db = helper.getWritableDatabase();
    }

    public void close() {
        // Drops only this instance's handle; the next call through db() opens it again from the
        // shared helper.
        db = null;
    }

    private SQLiteDatabase db() {
        // Opening lazily lets callers such as NewFriendsActivity build a ChatDao and query at once
        // without calling init().
        if (db == null) init(MyApplication.getInstance());
        return db;
    }

    public UserModel getUser(String userId) {
        Cursor c = db().rawQuery("SELECT user_name, user_icon FROM users WHERE user_id=?", new String[]{userId});
        try {
            // An unknown id still returns a model whose id, name and icon are left unset, so
            // callers never get null.
            UserModel user = new UserModel();
            if (c.moveToFirst()) {
                user.setUserId(userId);
                user.setUserName(c.getString(0));
                user.setUserIcon(c.getString(1));
            }
            return user;
        } finally {
            c.close();
        }
    }

    public void saveUser(UserModel user) {
        ContentValues v = new ContentValues();
        v.put("user_id", user.getUserId());
        v.put("user_name", user.getUserName());
        v.put("user_icon", user.getUserIcon());
        // user_id is the primary key, so saving a known user replaces its name and icon.
        db().insertWithOnConflict("users", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveChat(ChatModel chat) {
        ContentValues v = new ContentValues();
        v.put("msg_id", chat.getMsgId());
        v.put("owner_id", chat.getOwnerId());
        v.put("friend_id", chat.getFriendId());
        v.put("msg_type", chat.getMsgType());
        v.put("content", chat.getContent());
        v.put("time", chat.getTime());
        v.put("time_text", chat.getTimeText());
        v.put("is_self", chat.getIsSelf());
        v.put("read_status", chat.getReadStatus());
        v.put("send_status", chat.getSendStatus());
        v.put("extra", chat.getExtra());
        v.put("large_url", chat.getLargeUrl());
        v.put("original_url", chat.getOriginalUrl());
        // A plain insert: msg_id carries no unique constraint, so saving the same message twice
        // stores two rows.
        db().insert("chats", null, v);
    }

    /** 20 chat rows of a conversation, newest first, skipping the first offset. */
    public List<ChatModel> getChats(String ownerId, String friendId, int offset) {
        // time is TEXT, so it is cast to integer to sort by number (as text "9" would sort above
        // "10"); the autoincrement id breaks ties so that later inserts come first. For example,
        // offset 20 returns the second page.
        Cursor c = db().rawQuery("SELECT msg_id, msg_type, content, time, time_text, is_self, read_status, send_status,"
                + " extra, large_url, original_url FROM chats WHERE owner_id=? AND friend_id=?"
                + " ORDER BY CAST(time AS INTEGER) DESC, id DESC LIMIT 20 OFFSET ?",
                new String[]{ownerId, friendId, String.valueOf(offset)});
        List<ChatModel> list = new ArrayList<ChatModel>();
        try {
            while (c.moveToNext()) {
                ChatModel chat = new ChatModel();
                // Owner and friend are taken from the arguments because the query does not select
                // them.
                chat.setOwnerId(ownerId);
                chat.setFriendId(friendId);
                chat.setMsgId(c.getString(0));
                chat.setMsgType(c.getString(1));
                chat.setContent(c.getString(2));
                chat.setTime(c.getString(3));
                chat.setTimeText(c.getString(4));
                chat.setIsSelf(c.getString(5));
                chat.setReadStatus(c.getString(6));
                chat.setSendStatus(c.getString(7));
                chat.setExtra(c.getString(8));
                chat.setLargeUrl(c.getString(9));
                chat.setOriginalUrl(c.getString(10));
                list.add(chat);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Keeps the conversation's last message; an unread message from the friend adds one to its count. */
    public void saveTempMessage(TempMessageModel msg) {
        // Starts from the stored count so the total carries over; a conversation with no row yet
        // starts at 0.
        int unread = 0;
        Cursor c = db().rawQuery("SELECT unread_count FROM conversations WHERE owner_id=? AND friend_id=?",
                new String[]{msg.getOwnerId(), msg.getFriendId()});
        try {
            if (c.moveToFirst()) unread = c.getInt(0);
        } finally {
            c.close();
        }
        // Counts only messages whose is_self is not "1" and whose read_status is "0"; e.g. a
        // stored count of 2 and such an incoming message give 3, while the owner's own message
        // keeps it at 2.
        if (!"1".equals(msg.getIsSelf()) && "0".equals(msg.getReadStatus())) unread++;
        ContentValues v = new ContentValues();
        v.put("owner_id", msg.getOwnerId());
        v.put("friend_id", msg.getFriendId());
        v.put("msg_id", msg.getMsgId());
        v.put("msg_type", msg.getMsgType());
        v.put("content", msg.getContent());
        v.put("time", msg.getTime());
        v.put("time_text", msg.getTimeText());
        v.put("read_status", msg.getReadStatus());
        v.put("friend_state", msg.getFriendState());
        v.put("sender_type", msg.getSenderType());
        v.put("is_self", msg.getIsSelf());
        v.put("unread_count", unread);
        // REPLACE on the (owner_id, friend_id) key deletes the old row and writes this one, so
        // columns not set here, such as send_status, come back null.
        db().insertWithOnConflict("conversations", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Sets the conversation's unread count and send status; a count of 0 marks its chat rows read. */
    public void updateConversation(String ownerId, String friendId, String unreadCount, String sendStatus) {
        ContentValues v = new ContentValues();
        // A non-numeric count throws NumberFormatException before anything is written.
        v.put("unread_count", Integer.parseInt(unreadCount));
        v.put("send_status", sendStatus);
        String[] args = {ownerId, friendId};
        db().update("conversations", v, "owner_id=? AND friend_id=?", args);
        // Only an exact "0" marks the conversation's chat rows read, in both directions, because
        // is_self is not filtered.
        if ("0".equals(unreadCount)) {
            ContentValues read = new ContentValues();
            read.put("read_status", "1");
            db().update("chats", read, "owner_id=? AND friend_id=?", args);
        }
    }

    public void deleteConversation(String ownerId, String friendId) {
        // Removes only the summary row; the conversation's chat rows stay in chats.
        db().delete("conversations", "owner_id=? AND friend_id=?", new String[]{ownerId, friendId});
    }

    /** One row per conversation, newest first, with the friend's stored name and avatar. */
    public List<MessageModel2> getRecentMessages(String ownerId) {
        // The LEFT JOIN keeps conversations whose friend has no users row.
        Cursor c = db().rawQuery("SELECT m.friend_id, m.content, m.time, m.unread_count, u.user_name, u.user_icon"
                + " FROM conversations m LEFT JOIN users u ON u.user_id=m.friend_id WHERE m.owner_id=?"
                + " ORDER BY CAST(m.time AS INTEGER) DESC", new String[]{ownerId});
        List<MessageModel2> list = new ArrayList<MessageModel2>();
        try {
            while (c.moveToNext()) {
                MessageModel2 m = new MessageModel2();
                m.setUserId(c.getString(0));
                m.setMessage(c.getString(1));
                m.setTime(c.getString(2));
                // Stored as INTEGER and handed back as a string, e.g. 3 becomes "3".
                m.setUnreadCount(String.valueOf(c.getInt(3)));
                // Without a stored user, the friend id is shown as the name and the avatar is
                // empty.
                m.setName(c.isNull(4) ? c.getString(0) : c.getString(4));
                m.setAvatar(c.isNull(5) ? "" : c.getString(5));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void saveApplyRecord(ApplyRecordModel r) {
        ContentValues v = new ContentValues();
        v.put("owner_id", r.getOwnerId());
        v.put("user_id", r.getUserId());
        v.put("user_name", r.getUserName());
        v.put("user_icon", r.getUserIcon());
        v.put("apply_id", r.getApplyId());
        v.put("content", r.getContent());
        v.put("time", r.getTime());
        v.put("status", r.getStatus());
        v.put("read_status", r.getReadStatus());
        // Each request becomes a new row, so an apply_id received twice is counted twice by
        // getUnreadApplyCount.
        db().insert("applies", null, v);
    }

    public int getUnreadApplyCount(String ownerId) {
        // Unread means read_status is exactly '0'; rows whose status is null are not counted.
        return count("SELECT COUNT(*) FROM applies WHERE owner_id=? AND read_status='0'", ownerId);
    }

    public boolean isFriend(String userId) {
        // Matches the user in the stored friends of any owner, because owner_id is not part of the
        // filter.
        return count("SELECT COUNT(*) FROM friends WHERE user_id=?", userId) > 0;
    }

    /** Replaces the owner's stored friends. */
    public void saveFriends(String ownerId, List<FriendsModel> friends) {
        // Deletes before inserting, so an empty list leaves the owner with no stored friends.
        db().delete("friends", "owner_id=?", new String[]{ownerId});
        for (FriendsModel friend : friends) {
            ContentValues v = new ContentValues();
            v.put("owner_id", ownerId);
            v.put("user_id", friend.getUserId());
            // The whole bean is stored as Gson JSON; user_id is copied out so that isFriend can
            // look it up.
            v.put("json", gson.toJson(friend));
            db().insert("friends", null, v);
        }
    }

    public List<FriendsModel> getFriends(String ownerId) {
        List<FriendsModel> list = new ArrayList<FriendsModel>();
        Cursor c = db().rawQuery("SELECT json FROM friends WHERE owner_id=?", new String[]{ownerId});
        try {
            while (c.moveToNext()) list.add(gson.fromJson(c.getString(0), FriendsModel.class));
        } finally {
            c.close();
        }
        return list;
    }

    public List<GlobalContactModel> getGlobalContacts() {
        List<GlobalContactModel> list = new ArrayList<GlobalContactModel>();
        // Rows come back in insertion order by id; the null argument array fits a query with no
        // placeholders.
        Cursor c = db().rawQuery("SELECT json FROM global_contacts ORDER BY id", null);
        try {
            while (c.moveToNext()) list.add(gson.fromJson(c.getString(0), GlobalContactModel.class));
        } finally {
            c.close();
        }
        return list;
    }

    public void saveDynamicMsg(DynamicNewMsgModel msg) {
        // Notices of both kinds share one table, told apart by kind, and each is stored unread.
        saveNotice("dynamic", gson.toJson(msg));
    }

    public void saveCommunityMsg(CommunityNewMsgModel msg) {
        saveNotice("community", gson.toJson(msg));
    }

    private void saveNotice(String kind, String json) {
        ContentValues v = new ContentValues();
        // The owner is the uid signed in at save time, not a field of the notice.
        v.put("owner_id", MyApplication.getUid());
        v.put("kind", kind);
        v.put("json", json);
        v.put("read_status", "0");
        db().insert("notices", null, v);
    }

    public int getDynamicUnreadCount(String ownerId) {
        return count("SELECT COUNT(*) FROM notices WHERE owner_id=? AND kind='dynamic' AND read_status='0'", ownerId);
    }

    public int getCommunityUnreadCount(String ownerId) {
        return count("SELECT COUNT(*) FROM notices WHERE owner_id=? AND kind='community' AND read_status='0'", ownerId);
    }

    /** The signed-in user's unread dynamic notices, newest first. */
    public List<DynamicNewMsgModel> getMsgs() {
        List<DynamicNewMsgModel> list = new ArrayList<DynamicNewMsgModel>();
        Cursor c = db().rawQuery("SELECT json FROM notices WHERE owner_id=? AND kind='dynamic' AND read_status='0'"
                + " ORDER BY id DESC", new String[]{MyApplication.getUid()});
        try {
            while (c.moveToNext()) list.add(gson.fromJson(c.getString(0), DynamicNewMsgModel.class));
        } finally {
            c.close();
        }
        return list;
    }

    public int getMsgCount(String ownerId) {
        // Counts read and unread dynamic notices alike, unlike getDynamicUnreadCount.
        return count("SELECT COUNT(*) FROM notices WHERE owner_id=? AND kind='dynamic'", ownerId);
    }

    public void clearUnread(String ownerId) {
        ContentValues v = new ContentValues();
        v.put("read_status", "1");
        // Marks all of the owner's dynamic notices read; community notices keep their status.
        db().update("notices", v, "owner_id=? AND kind='dynamic'", new String[]{ownerId});
    }

    public void clearMsgs(String ownerId) {
        // Deletes dynamic notices only; community notices are kept.
        db().delete("notices", "owner_id=? AND kind='dynamic'", new String[]{ownerId});
    }

    public int getTopicCount(String ownerId) {
        return count("SELECT COUNT(*) FROM topics WHERE owner_id=?", ownerId);
    }

    public void insertTopic(String ownerId, PublishTopicModel topic) {
        ContentValues v = new ContentValues();
        v.put("owner_id", ownerId);
        v.put("topic_id", topic.getTopicId());
        v.put("json", gson.toJson(topic));
        // Appended with no check on topic_id, so getTopicCount counts a repeated topic more than
        // once.
        db().insert("topics", null, v);
    }

    /** Drops every stored row (logout). */
    public void clear() {
        // Empties every table in TABLES for all owners but keeps the tables, so later saves need
        // no schema work.
        for (String table : Helper.TABLES) db().delete(table, null, null);
    }

    private int count(String sql, String arg) {
        Cursor c = db().rawQuery(sql, new String[]{arg});
        try {
            // COUNT(*) yields one row, so its first column is the count; the 0 fallback covers a
            // cursor with no row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        /**
         * The list clear() walks; a new table must be added here as well as in onCreate to be
         * emptied on logout.
         */
        static final String[] TABLES = {"users", "chats", "conversations", "applies", "friends", "global_contacts",
                "notices", "topics"};

        Helper(Context context) {
            // Version 1 with no cursor factory; onCreate runs only when the database file does not
            // exist yet.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE users (user_id TEXT PRIMARY KEY, user_name TEXT, user_icon TEXT)");
            db.execSQL("CREATE TABLE chats (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT, owner_id TEXT,"
                    + " friend_id TEXT, msg_type TEXT, content TEXT, time TEXT, time_text TEXT, is_self TEXT,"
                    + " read_status TEXT, send_status TEXT, extra TEXT, large_url TEXT, original_url TEXT)");
            db.execSQL("CREATE TABLE conversations (owner_id TEXT, friend_id TEXT, msg_id TEXT, msg_type TEXT,"
                    + " content TEXT, time TEXT, time_text TEXT, read_status TEXT, friend_state TEXT, sender_type TEXT,"
                    + " is_self TEXT, send_status TEXT, unread_count INTEGER, PRIMARY KEY (owner_id, friend_id))");
            db.execSQL("CREATE TABLE applies (id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id TEXT, user_id TEXT,"
                    + " user_name TEXT, user_icon TEXT, apply_id TEXT, content TEXT, time TEXT, status TEXT, read_status TEXT)");
            // There is no key here; rows stay free of duplicates only because saveFriends deletes
            // the owner's rows first.
            db.execSQL("CREATE TABLE friends (owner_id TEXT, user_id TEXT, json TEXT)");
            db.execSQL("CREATE TABLE global_contacts (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
            db.execSQL("CREATE TABLE notices (id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id TEXT, kind TEXT,"
                    + " json TEXT, read_status TEXT)");
            db.execSQL("CREATE TABLE topics (id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id TEXT, topic_id TEXT, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
