/*
 * Holds a video play page: one courseall entry, the course details, the lesson list and the play
 * history. Its nested types serve as bases elsewhere. Subclasses in NewAudioBean and
 * NewCourseDetailsBean extend CourseallBean, CourseDetailsBean and CourseHistoryBean, while
 * CourselistBean here extends NewAudioBean.CourselistBean, so the two files depend on each other.
 * PptBean adds nothing to PPtBean.PptlistBean and is therefore Serializable too.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class PlayVideoPageBean {

    private CourseallBean courseall;
    private CourseDetailsBean course_details;
    private List<CourselistBean> courselist;
    private CourseHistoryBean courseHistory;

    public CourseallBean getCourseall() {
        return courseall;
    }

    public void setCourseall(CourseallBean courseall) {
        this.courseall = courseall;
    }

    public CourseDetailsBean getCourse_details() {
        return course_details;
    }

    public void setCourse_details(CourseDetailsBean course_details) {
        this.course_details = course_details;
    }

    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<CourselistBean> courselist) {
        this.courselist = courselist;
    }

    public CourseHistoryBean getCourseHistory() {
        return courseHistory;
    }

    public void setCourseHistory(CourseHistoryBean courseHistory) {
        this.courseHistory = courseHistory;
    }

    /**
     * A single playable entry with time, url and free strings, which NewAudioBean.CourseallBean
     * extends with a title.
     */
    public static class CourseallBean {

        private String time;
        private String url;
        /**
         * free is a string flag, so any check compares text, not a boolean.
         */
        private String free;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }
    }

    /**
     * Seven string fields describing a course. NewCourseDetailsBean.CourseDetailsBean adds play
     * and like counts, and NewAudioBean reuses that subclass, so a field added here reaches both.
     */
    public static class CourseDetailsBean {

        private String title;
        private String course_id;
        private String course_cover;
        private String teacherInfo;
        private String course_details;
        private String type_id;
        /**
         * The price is text, so any calculation needs it parsed first. ReadListBean.MemberBean
         * declares its own separate class_money field.
         */
        private String class_money;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_cover() {
            return course_cover;
        }

        public void setCourse_cover(String course_cover) {
            this.course_cover = course_cover;
        }

        public String getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(String teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        public String getCourse_details() {
            return course_details;
        }

        public void setCourse_details(String course_details) {
            this.course_details = course_details;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getClass_money() {
            return class_money;
        }

        public void setClass_money(String class_money) {
            this.class_money = class_money;
        }
    }

    /**
     * Records a section string and a play time string. NewCourseDetailsBean.CourseHistoryBean adds
     * bar to it, and NewAudioBean declares its history field with this base type.
     */
    public static class CourseHistoryBean {

        private String section;
        /**
         * play_time is kept as a string, so seeking to it needs it converted to a number first.
         */
        private String play_time;

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getPlay_time() {
            return play_time;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }
    }

    /**
     * Adds an item id, page type and download status as ints to the five string fields inherited
     * from NewAudioBean.CourselistBean. NewCourseDetailsBean.AllClassBean.BarBean has the same
     * three int fields but is not related to it by type.
     */
    public static class CourselistBean extends NewAudioBean.CourselistBean {

        /**
         * All three start at 0 until their setters run.
         */
        private int itemid;
        private int pagetype;
        private int downloadstatus;

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }

        public int getPagetype() {
            return pagetype;
        }

        public void setPagetype(int pagetype) {
            this.pagetype = pagetype;
        }

        public int getDownloadstatus() {
            return downloadstatus;
        }

        public void setDownloadstatus(int downloadstatus) {
            this.downloadstatus = downloadstatus;
        }
    }

    /** One PPT page: the same fields as a course's PPT page. */
    public static class PptBean extends PPtBean.PptlistBean {
    }
}
