/*
 * Carries one post of the dynamic feed as Gson maps it from the reply, with snake_case keys such
 * as dynamic_id, praise_num and create_time bound through @SerializedName. A post being published
 * is the same object, filled through the setters. Counts, flags and the time are all kept as
 * strings, so screens parse them before doing arithmetic.
 */
package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A post of the dynamic feed (getDynamicV2 rows), or one being published. */
public class DynamicModel implements Serializable {
	/**
	 * The JSON key dynamic_id lands in id.
	 */
	@SerializedName("dynamic_id")
	private String id;
	@SerializedName("topic_id")
	private String topicId;
	@SerializedName("user_id")
	private String userId;
	/**
	 * Token can only be set, because this class has no getter for it.
	 */
	private String token;
	private String nickname;
	@SerializedName("head_url")
	private String headUrl;
	private String company;
	private String job;
	private String post;
	private String title;
	private String content;
	private List<String> pictures;
	/**
	 * Link cards, each a title and a picture URL, as RemarksModel holds them.
	 */
	private List<RemarksModel> remarks;
	private String subjects;
	@SerializedName("school_name")
	private String schoolName;
	private String tags;
	/**
	 * Counts arrive as strings. StringUtils.toInt turns "12" into 12, and null or non-numeric text
	 * into 0.
	 */
	@SerializedName("praise_num")
	private String praiseNum;
	@SerializedName("review_num")
	private String reviewNum;
	@SerializedName("read_num")
	private String readNum;
	@SerializedName("share_count")
	private String shareCount;
	@SerializedName("collect_count")
	private String collectCount;
	/**
	 * TimeUtil.formatTime reads this kind of value as epoch seconds, so a post 90 seconds old
	 * shows 1分钟前 and one 2 hours old shows 2小时前.
	 */
	@SerializedName("create_time")
	private String time;
	/**
	 * Praise_state and top_flag are kept as raw strings, and callers compare them with the
	 * server's codes.
	 */
	@SerializedName("praise_state")
	private String praiseState;
	@SerializedName("top_flag")
	private String topFlag;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	/**
	 * The topic id can only be read, so only deserialization fills it.
	 */
	public String getTopicId() { return topicId; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public void setToken(String token) { this.token = token; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getHeadUrl() { return headUrl; }
	public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getJob() { return job; }
	public String getPost() { return post; }
	public void setPost(String post) { this.post = post; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public List<String> getPictures() { return pictures; }
	public void setPictures(List<String> pictures) { this.pictures = pictures; }
	public List<RemarksModel> getRemarks() { return remarks; }
	/**
	 * Subjects, school name, tags, share count and collect count have setters but no getters in
	 * this class.
	 */
	public void setSubjects(String subjects) { this.subjects = subjects; }
	public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
	public void setTags(String tags) { this.tags = tags; }
	public String getPraiseNum() { return praiseNum; }
	public void setPraiseNum(String praiseNum) { this.praiseNum = praiseNum; }
	public String getReviewNum() { return reviewNum; }
	public void setReviewNum(String reviewNum) { this.reviewNum = reviewNum; }
	public String getReadNum() { return readNum; }
	public void setReadNum(String readNum) { this.readNum = readNum; }
	public void setShareCount(String shareCount) { this.shareCount = shareCount; }
	public void setCollectCount(String collectCount) { this.collectCount = collectCount; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getPraiseState() { return praiseState; }
	public void setPraiseState(String praiseState) { this.praiseState = praiseState; }
	public String getTopFlag() { return topFlag; }
}
