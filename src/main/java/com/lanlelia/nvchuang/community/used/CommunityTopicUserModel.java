/*
 * Carries a community topic's author data as Gson builds it from a reply, with the snake_case keys
 * user_id, head_url and level_name bound through @SerializedName and the other fields matched by
 * their own names. Being Serializable, a topic's author can be put into an Intent or Bundle
 * together with its topic.
 */
package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The author of a community topic, as the topic list and detail replies carry it. */
public class CommunityTopicUserModel implements Serializable {
	@SerializedName("user_id")
	private String userId;
	private String name;
	@SerializedName("head_url")
	private String headUrl;
	private String job;
	private String school;
	private String department;
	private String company;
	private String position;
	private String level;
	@SerializedName("level_name")
	private String levelName;
	private String label;
	private String remark;
	/** Local topics only: "正在发布..." or "点击重发". */
	private String statusText;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getHeadUrl() { return headUrl; }
	public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
	/**
	 * Job, school and department have getters but no setters, so in the code shown only
	 * deserialization fills them.
	 */
	public String getJob() { return job; }
	public String getSchool() { return school; }
	public String getDepartment() { return department; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getPosition() { return position; }
	public void setPosition(String position) { this.position = position; }
	public String getLevel() { return level; }
	public void setLevel(String level) { this.level = level; }
	public String getLevelName() { return levelName; }
	public void setLevelName(String levelName) { this.levelName = levelName; }
	/**
	 * Label and remark can be set but have no getter in this class.
	 */
	public void setLabel(String label) { this.label = label; }
	public void setRemark(String remark) { this.remark = remark; }
	/**
	 * Null for topics that came from the server, because no JSON key fills this field.
	 */
	public String getStatusText() { return statusText; }
	public void setStatusText(String statusText) { this.statusText = statusText; }
}
