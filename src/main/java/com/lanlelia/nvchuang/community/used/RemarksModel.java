package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A link card attached to a post: its title and picture. */
public class RemarksModel implements Serializable {
	private String title;
	@SerializedName("image_url")
	private String imageUrl;

	public String getTitle() { return title; }
	public String getImageUrl() { return imageUrl; }
}
