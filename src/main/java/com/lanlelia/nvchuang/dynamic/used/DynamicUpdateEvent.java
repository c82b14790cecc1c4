/*
 * Holds a post's id with its read, comment and praise counts and its comment list; each value is
 * set one by one before the event is posted.
 */
package com.lanlelia.nvchuang.dynamic.used;

import java.util.List;

/** EventBus event: a post's counts as its detail screen closes. */
public class DynamicUpdateEvent {
	/**
	 * Says which post the counts and comments belong to.
	 */
	private String id;
	private String readCount;
	private List<ReviewItem> comments;
	private String commentCount;
	private String praiseCount;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getReadCount() { return readCount; }
	public void setReadCount(String readCount) { this.readCount = readCount; }
	public List<ReviewItem> getComments() { return comments; }
	public void setComments(List<ReviewItem> comments) { this.comments = comments; }
	public String getCommentCount() { return commentCount; }
	public void setCommentCount(String commentCount) { this.commentCount = commentCount; }
	public String getPraiseCount() { return praiseCount; }
	public void setPraiseCount(String praiseCount) { this.praiseCount = praiseCount; }
}
