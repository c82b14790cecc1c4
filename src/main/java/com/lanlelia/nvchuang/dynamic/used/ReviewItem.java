/*
 * Holds one comment row as Gson fills it from the JSON keys named in the annotations; it only
 * exposes getters, and being Serializable it can travel in an Intent extra or Bundle.
 */
package com.lanlelia.nvchuang.dynamic.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A comment on a post (getComment rows). */
public class ReviewItem implements Serializable {
	@SerializedName("comment_id")
	private String commentId;
	@SerializedName("user_id")
	private String userId;
	private String nickname;
	private String content;
	/**
	 * create_time is kept as the server's string, unparsed.
	 */
	@SerializedName("create_time")
	private String time;
	/**
	 * A key absent from the JSON leaves its field null, so getToName may return null.
	 */
	@SerializedName("to_name")
	private String toName;

	public String getCommentId() { return commentId; }
	public String getUserId() { return userId; }
	public String getNickname() { return nickname; }
	public String getContent() { return content; }
	public String getTime() { return time; }
	public String getToName() { return toName; }
}
