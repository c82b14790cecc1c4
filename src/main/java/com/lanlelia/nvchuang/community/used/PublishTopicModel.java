/*
 * Carries a topic being published as plain fields with getters and setters, with no JSON key
 * mapping. Being Serializable, it can be stored and passed on whole.
 */
package com.lanlelia.nvchuang.community.used;

import java.io.Serializable;

/** A topic being published: kept in the local table and handed to PublishTopicService. */
public class PublishTopicModel implements Serializable {
	/**
	 * The user, topic and community ids are all plain strings.
	 */
	private String userId;
	private String topicId;
	private String communityId;
	private String title;
	private String content;
	/** JSON array of the local picture paths. */
	private String images;
	private String type;
	private String videoUrl;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getTopicId() { return topicId; }
	public void setTopicId(String topicId) { this.topicId = topicId; }
	public String getCommunityId() { return communityId; }
	public void setCommunityId(String communityId) { this.communityId = communityId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	/**
	 * Images is JSON text. Null, "" and "[]" are all at most two characters long, so
	 * getImageVisible answers "0" for them, while "[\"/a.jpg\"]" gives "1".
	 */
	public String getImages() { return images; }
	public void setImages(String images) { this.images = images; }
	/** "1" when the topic carries pictures. */
	public String getImageVisible() { return images == null || images.length() <= 2 ? "0" : "1"; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getVideoUrl() { return videoUrl; }
	public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
