package com.lanlelia.nvchuang.chat;

/** A member of the current group chat. */
public class GroupMember {
    private final String nickname;

    public GroupMember(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
