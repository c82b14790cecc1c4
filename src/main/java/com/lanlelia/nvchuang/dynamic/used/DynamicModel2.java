/*
 * Gson model of a post's detail reply. @SerializedName maps the server's snake_case keys onto
 * these fields; unannotated fields match keys of the same name. Counts stay strings as sent. Only
 * the comment count, praise count and comment list have setters, so only they can be changed after
 * parsing.
 */
package com.lanlelia.nvchuang.dynamic.used;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A post's detail (getDynamicDetails data). */
public class DynamicModel2 {
	/**
	 * The post's id is read from topic_id.
	 */
	@SerializedName("topic_id")
	private String id;
	@SerializedName("user_id")
	private String userId;
	private String nickname;
	@SerializedName("head_url")
	private String headUrl;
	private String job;
	private String company;
	private String post;
	private String title;
	private String content;
	/**
	 * Stays null when the reply has no images key.
	 */
	private ArrayList<String> images;
	@SerializedName("create_time")
	private String time;
	@SerializedName("read_num")
	private String readCount;
	@SerializedName("review_num")
	private String commentCount;
	@SerializedName("praise_num")
	private String praiseCount;
	@SerializedName("praise_state")
	private String praiseState;
	/**
	 * No annotation, so the key must be "comments" exactly.
	 */
	private List<ReviewItem> comments;

	public String getId() { return id; }
	public String getUserId() { return userId; }
	public String getNickname() { return nickname; }
	public String getHeadUrl() { return headUrl; }
	public String getJob() { return job; }
	public String getCompany() { return company; }
	public String getPost() { return post; }
	public String getTitle() { return title; }
	public String getContent() { return content; }
	public ArrayList<String> getImages() { return images; }
	public String getTime() { return time; }
	public String getReadCount() { return readCount; }
	public String getCommentCount() { return commentCount; }
	public void setCommentCount(String commentCount) { this.commentCount = commentCount; }
	public String getPraiseCount() { return praiseCount; }
	public void setPraiseCount(String praiseCount) { this.praiseCount = praiseCount; }
	public String getPraiseState() { return praiseState; }
	public List<ReviewItem> getComments() { return comments; }
	public void setComments(List<ReviewItem> comments) { this.comments = comments; }
}
