/*
 * Holds one community as Gson parses it from JSON, with snake_case keys mapped onto fields, and is
 * Serializable so it can be put in intents. parseArray turns a JSON array of such objects into a
 * list.
 */
package com.lanlelia.nvchuang.community.used;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A community (cloud community) as the community list replies carry it. */
public class CloudCommnunityModel implements Serializable {
	@SerializedName("community_id")
	private String id;
	@SerializedName("community_name")
	private String name;
	@SerializedName("logo_img")
	private String logoImg;
	@SerializedName("member_count")
	private String memberCount;
	/** "0" not joined, "1" joined, "2" applied. */
	@SerializedName("join_status")
	private String joinStatus;
	/**
	 * Has no SerializedName, so Gson fills it from a key named exactly "captain".
	 */
	private CommunityTopicUserModel captain;

	/**
	 * An empty array gives an empty list; an element that isn't a JSON object throws
	 * JSONException.
	 */
	public static List<CloudCommnunityModel> parseArray(JSONArray array) throws JSONException {
		List<CloudCommnunityModel> list = new ArrayList<CloudCommnunityModel>();
		// One Gson instance is reused for every element of the array.
		Gson gson = new Gson();
		for (int i = 0; i < array.length(); i++) {
			list.add(gson.fromJson(array.getJSONObject(i).toString(), CloudCommnunityModel.class));
		}
		return list;
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getLogoImg() { return logoImg; }
	public void setLogoImg(String logoImg) { this.logoImg = logoImg; }
	/**
	 * Kept as the text the reply sends, so callers must parse it before any arithmetic.
	 */
	public String getMemberCount() { return memberCount; }
	public String getJoinStatus() { return joinStatus; }
	public void setJoinStatus(String joinStatus) { this.joinStatus = joinStatus; }
	public CommunityTopicUserModel getCaptain() { return captain; }
}
