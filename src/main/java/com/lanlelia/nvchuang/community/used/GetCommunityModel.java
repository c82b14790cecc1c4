/*
 * Holds the getCommunity reply: the community's name, logo image and remark, all filled by Gson
 * and read only through getters.
 */
package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The reply of getCommunity: the community's editable profile. */
public class GetCommunityModel implements Serializable {
	/**
	 * The JSON keys community_name and logo_img map to these camelCase fields.
	 */
	@SerializedName("community_name")
	private String communityName;
	@SerializedName("logo_img")
	private String logoImg;
	private String remark;

	public String getCommunityName() { return communityName; }
	public String getLogoImg() { return logoImg; }
	public String getRemark() { return remark; }
}
