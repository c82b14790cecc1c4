package com.lanlelia.nvchuang.chat;

import com.lanlelia.nvchuang.utils.MyApplication;

import java.util.HashMap;
import java.util.Map;

/** Members of group chats by IM id, for the names shown over group messages. */
public class GroupManager {
    private static final GroupManager INSTANCE = new GroupManager();
    private final Map<String, GroupMember> members = new HashMap<String, GroupMember>();

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public String getSelfName() {
        return MyApplication.getNickname();
    }

    public Map<String, GroupMember> getMembers() {
        return members;
    }
}
