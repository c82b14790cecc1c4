/*
 * A Gson-mapped comment that is Serializable so it can be passed between screens. Keys such as
 * "comment_id" and "reply_name" map onto camelCase fields; user and content map from keys of the
 * same name.
 */
package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A comment on a community topic; a row typed "lv" stands for "no comments yet". */
public class CommnunityCommentModel implements Serializable {
	/**
	 * Gson builds this class through its no-argument constructor, so the "" default survives a
	 * missing key and comparing type needs no null check.
	 */
	private String type = "";
	@SerializedName("comment_id")
	private String commentId;
	private CommunityTopicUserModel user;
	@SerializedName("create_time")
	private String time;
	private String content;
	@SerializedName("reply_id")
	private String replyId;
	@SerializedName("reply_name")
	private String replyName;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getCommentId() { return commentId; }
	public void setCommentId(String commentId) { this.commentId = commentId; }
	public CommunityTopicUserModel getUser() { return user; }
	public void setUser(CommunityTopicUserModel user) { this.user = user; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getReplyId() { return replyId; }
	public void setReplyId(String replyId) { this.replyId = replyId; }
	public String getReplyName() { return replyName; }
	public void setReplyName(String replyName) { this.replyName = replyName; }
}
