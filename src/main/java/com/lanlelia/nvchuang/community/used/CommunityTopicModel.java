/*
 * A Gson-mapped topic, Serializable so a whole topic can travel as an intent extra. The same
 * fields hold a list row, a detail reply and a local topic still being published, and any of them
 * may be null when a reply lacks its key. Counts and flags stay strings exactly as the server
 * sends them.
 */
package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A community topic: a row of the topic lists, the topic detail reply, or a topic being published. */
public class CommunityTopicModel implements Serializable {
	/** The reply's result code when a whole reply is parsed into this model. */
	@SerializedName("result")
	private String code;
	/**
	 * The server's id; TopicNav passes it as the "id" extra when a topic opens.
	 */
	@SerializedName("topic_id")
	private String topicId;
	/**
	 * Read from "local_id", alongside status, which tracks publishing state.
	 */
	@SerializedName("local_id")
	private String localId;
	@SerializedName("community_id")
	private String communityId;
	private String title;
	private String content;
	/** "0" post, "1" activity, "2" article. */
	private String type;
	/**
	 * The nested author object; userId below is the flat id some replies carry instead.
	 */
	private CommunityTopicUserModel user;
	@SerializedName("user_id")
	private String userId;
	@SerializedName("create_time")
	private String time;
	@SerializedName("read_count")
	private String readCount;
	@SerializedName("comment_count")
	private String commentCount;
	/**
	 * The praise fields map from the "support_*" keys.
	 */
	@SerializedName("support_count")
	private String praiseCount;
	@SerializedName("support_status")
	private String praiseStatus;
	@SerializedName("is_essence")
	private String essence;
	/**
	 * Read from "top_flag".
	 */
	@SerializedName("top_flag")
	private String topStatus;
	/**
	 * Read from "images"; it may be null or empty, which is why TopicNav checks it before opening
	 * the viewer.
	 */
	@SerializedName("images")
	private List<String> pics;
	/** Publishing state of a local topic: "1" sending, "0" failed; server topics have none. */
	private String status;
	@SerializedName("audit_state")
	private String auditState;
	@SerializedName("shield_state")
	private String shieldState;
	@SerializedName("share_url")
	private String shareUrl;
	@SerializedName("video_url")
	private String videoUrl;
	/**
	 * displayType, expandStatus and imageVisible have no SerializedName, so Gson fills them only
	 * from keys of exactly these names and they stay null otherwise.
	 */
	private String displayType;
	private String expandStatus;
	private String imageVisible;

	/**
	 * Non-null only when a whole reply was parsed into this model, because the field maps from
	 * "result".
	 */
	public String getCode() { return code; }
	public String getTopicId() { return topicId; }
	public void setTopicId(String topicId) { this.topicId = topicId; }
	public String getLocalId() { return localId; }
	public void setLocalId(String localId) { this.localId = localId; }
	public String getCommunityId() { return communityId; }
	public void setCommunityId(String communityId) { this.communityId = communityId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public CommunityTopicUserModel getUser() { return user; }
	public void setUser(CommunityTopicUserModel user) { this.user = user; }
	/**
	 * Returns userId when it is set, falls back to the nested user's id, and returns null when
	 * both are missing. Example: userId null and a user with id "42" gives "42".
	 */
	public String getUserId() { return userId != null || user == null ? userId : user.getUserId(); }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getReadCount() { return readCount; }
	public void setReadCount(String readCount) { this.readCount = readCount; }
	public String getCommentCount() { return commentCount; }
	public void setCommentCount(String commentCount) { this.commentCount = commentCount; }
	public String getPraiseCount() { return praiseCount; }
	public void setPraiseCount(String praiseCount) { this.praiseCount = praiseCount; }
	public String getPraiseStatus() { return praiseStatus; }
	public void setPraiseStatus(String praiseStatus) { this.praiseStatus = praiseStatus; }
	public String getEssence() { return essence; }
	public void setEssence(String essence) { this.essence = essence; }
	public String getTopStatus() { return topStatus; }
	public void setTopStatus(String topStatus) { this.topStatus = topStatus; }
	public List<String> getPics() { return pics; }
	public void setPics(List<String> pics) { this.pics = pics; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getAuditState() { return auditState; }
	public String getShieldState() { return shieldState; }
	public String getShareUrl() { return shareUrl; }
	public String getVideoUrl() { return videoUrl; }
	public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
	public String getDisplayType() { return displayType; }
	public void setDisplayType(String displayType) { this.displayType = displayType; }
	public String getExpandStatus() { return expandStatus; }
	public void setExpandStatus(String expandStatus) { this.expandStatus = expandStatus; }
	public String getImageVisible() { return imageVisible; }
	public void setImageVisible(String imageVisible) { this.imageVisible = imageVisible; }
}
