/*
 * Holds one member row as Gson reads it from getCommunityUserList. It is not Serializable, unlike
 * the other reply models here.
 */
package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

/** A member row of getCommunityUserList. */
public class GetCommunityUserListModel {
	@SerializedName("user_id")
	private String userId;
	private String name;
	@SerializedName("head_url")
	private String headUrl;
	/**
	 * Kept as text, and the member list adapter turns it into a number with StringUtils.toInt.
	 */
	private String level;

	public String getUserId() { return userId; }
	public String getName() { return name; }
	public String getHeadUrl() { return headUrl; }
	public String getLevel() { return level; }
}
