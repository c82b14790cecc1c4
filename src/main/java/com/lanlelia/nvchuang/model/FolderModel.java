/*
 * Serializable entry of a community's file list: ids, name, size, type, parent, uploader, creation
 * time, an isDir flag, the uploader's name, a download state and progress. fileType, parentId and
 * progress have setters but no getters, so once set they can be read only through reflection or
 * serialization.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class FolderModel implements Serializable {
    private String id;
    private String communityId;
    private String name;
    /**
     * fileSize is text, so any sum or comparison requires parsing first.
     */
    private String fileSize;
    private String fileType;
    private String parentId;
    private String userId;
    private String createTime;
    /**
     * isDir is a string flag rather than a boolean, so callers have to compare its text.
     */
    private String isDir;
    private String userName;
    /**
     * downloadState and progress are set separately, and setting one never updates the other.
     */
    private String downloadState;
    private String progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsDir(String isDir) {
        this.isDir = isDir;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public String getIsDir() {
        return isDir;
    }
}
