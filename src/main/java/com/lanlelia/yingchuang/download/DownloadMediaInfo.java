/*
 * Holds one downloaded or queued video and the course it belongs to, and is stored as a LitePal
 * row through LitePalSupport. MicDatabaseManager copies most fields into a fresh instance to
 * insert a row. It later rewrites only Progress, Status and savePath by Vid, and it reads Status
 * values 1 to 5 as its prepared, wait, downloading, stop and completed lists. DownloadUtils reads
 * Progress and Size to estimate the space still needed, and the download data provider keeps these
 * objects in an in-memory list.
 */
package com.lanlelia.yingchuang.download;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;

import org.litepal.crud.LitePalSupport;

public class DownloadMediaInfo extends LitePalSupport {

    /**
     * Key for MicDatabaseManager's update and delete. The capitalised field names match the column
     * strings those queries use, so renaming a field breaks them.
     */
    private String Vid;
    private String Quality;
    /**
     * DownloadUtils treats this as a percentage from 0 to 100 of the file already fetched.
     */
    private int Progress;
    private String Title;
    private String CoverUrl;
    private long Duration;
    private long Size;
    private String Format;
    private TrackInfo TrackInfo;
    /**
     * Separate from mVidSts: getVidsts and setVidsts reach this field, while getVidSts and
     * setVidSts reach mVidSts, so the two accessor pairs differ only in letter case.
     */
    private VidSts Vidsts;
    /**
     * MicDatabaseManager filters on this with the values 1 to 5; insert copies it and update
     * rewrites it.
     */
    private int Status;
    private int QualityIndex;
    private String savePath;
    /**
     * Starts at 0 and is not copied by MicDatabaseManager.insert.
     */
    private int mFileHandleProgress = 0;
    private VidSts mVidSts;
    /**
     * MicDatabaseManager.insert copies neither errorCode nor errorMsg, so a new row starts without
     * them.
     */
    private ErrorCode errorCode;
    private String errorMsg;
    private String courseTitle;
    private String teacherInfo;
    private String model;
    private String courseId;
    private String section;
    private String time;
    private int pagetype;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPagetype() {
        return pagetype;
    }

    public void setPagetype(int pagetype) {
        this.pagetype = pagetype;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    /**
     * Declared after its accessors, and copied on insert like the other course fields.
     */
    private int itemid;
    public String getCourseTitle() {
        return courseTitle;
    }



    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }


    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode code) {
        this.errorCode = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
    }

    public int getmFileHandleProgress() {
        return mFileHandleProgress;
    }

    public void setmFileHandleProgress(int mFileHandleProgress) {
        this.mFileHandleProgress = mFileHandleProgress;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String mSavePath) {
        this.savePath = mSavePath;
    }

    public int getQualityIndex() {
        return QualityIndex;
    }

    public void setQualityIndex(int mQualityIndex) {
        this.QualityIndex = mQualityIndex;
    }

    public String getVid() {
        return Vid;
    }

    public void setVid(String vid) {
        Vid = vid;
    }

    public String getQuality() {
        return Quality;
    }

    public void setQuality(String quality) {
        Quality = quality;
    }

    public int getProgress() {
        return Progress;
    }

    public void setProgress(int progress) {
        Progress = progress;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long duration) {
        Duration = duration;
    }

    public long getSize() {
        return Size;
    }

    public void setSize(long size) {
        Size = size;
    }

    public String getFormat() {
        return Format;
    }

    public void setFormat(String format) {
        Format = format;
    }

    public TrackInfo getTrackInfo() {
        return TrackInfo;
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        TrackInfo = trackInfo;
    }

    public VidSts getVidsts() {
        return Vidsts;
    }

    public void setVidsts(VidSts vidsts) {
        Vidsts = vidsts;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }


    public VidSts getVidSts() {
        return mVidSts;
    }

    public void setVidSts(VidSts mVidSts) {
        this.mVidSts = mVidSts;
    }
}
