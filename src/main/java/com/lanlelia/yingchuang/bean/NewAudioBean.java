/*
 * Holds an audio course page: share text, like and store flags as strings, the course details, one
 * courseall entry, a list of tracks and a history record. Its nested types reuse other beans.
 * Course details come from NewCourseDetailsBean, and courseall and the history come from
 * PlayVideoPageBean. In turn, PlayVideoPageBean.CourselistBean extends the CourselistBean declared
 * here.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class NewAudioBean {

    private String share_title;
    private String share_desc;
    /**
     * The like and store flags are kept as strings, so any check must compare text, not booleans.
     */
    private String is_like;
    private String is_store;
    private CourseDetailsBean course_details;
    private CourseallBean courseall;
    private List<CourselistBean> courselist;
    /**
     * Typed as the PlayVideoPageBean history rather than the NewCourseDetailsBean subclass, so the
     * subclass's extra bar field cannot be reached through this getter without a cast.
     */
    private PlayVideoPageBean.CourseHistoryBean courseHistory;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_store() {
        return is_store;
    }

    public void setIs_store(String is_store) {
        this.is_store = is_store;
    }

    public CourseDetailsBean getCourse_details() {
        return course_details;
    }

    public void setCourse_details(CourseDetailsBean course_details) {
        this.course_details = course_details;
    }

    public CourseallBean getCourseall() {
        return courseall;
    }

    public void setCourseall(CourseallBean courseall) {
        this.courseall = courseall;
    }

    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<CourselistBean> courselist) {
        this.courselist = courselist;
    }

    public PlayVideoPageBean.CourseHistoryBean getCourseHistory() {
        return courseHistory;
    }

    public void setCourseHistory(PlayVideoPageBean.CourseHistoryBean courseHistory) {
        this.courseHistory = courseHistory;
    }

    /** The audio course's details: the same fields as a course's details. */
    public static class CourseDetailsBean extends NewCourseDetailsBean.CourseDetailsBean {
    }

    /**
     * Adds a title to the time, url and free fields inherited from
     * PlayVideoPageBean.CourseallBean.
     */
    public static class CourseallBean extends PlayVideoPageBean.CourseallBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One track of the list, with all five fields as strings. PlayVideoPageBean.CourselistBean
     * subclasses it to add an int item id, page type and download status, so changing a field here
     * changes both types.
     */
    public static class CourselistBean {

        private String child_id;
        private String url;
        private String title;
        private String time;
        private String free;

        public String getChild_id() {
            return child_id;
        }

        public void setChild_id(String child_id) {
            this.child_id = child_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }
    }
}
