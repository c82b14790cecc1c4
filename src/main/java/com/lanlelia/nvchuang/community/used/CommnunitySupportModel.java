package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A praise (support) of a community topic; the id "lv" marks the "no praise yet" row. */
public class CommnunitySupportModel implements Serializable {
	@SerializedName("support_id")
	private String supportId;
	private CommunityTopicUserModel user;

	public String getSupportId() { return supportId; }
	public void setSupportId(String supportId) { this.supportId = supportId; }
	public CommunityTopicUserModel getUser() { return user; }
	public void setUser(CommunityTopicUserModel user) { this.user = user; }
}
