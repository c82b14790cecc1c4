/*
 * Holds a course detail page: the course details, the lesson outline grouped into sections and the
 * play history. It also keeps string flags for test, diploma, like and store, plus a share title,
 * description and background. Its CourseDetailsBean and CourseHistoryBean extend the
 * PlayVideoPageBean types and add fields. NewAudioBean.CourseDetailsBean extends this
 * CourseDetailsBean, so a field added here also appears on the audio bean. Each nested list and
 * object stays null until its setter runs.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class NewCourseDetailsBean {

    private CourseDetailsBean course_details;
    /**
     * Each entry is one section, and that section's lessons sit in its bar list, so getting a flat
     * lesson list means walking both levels.
     */
    private List<AllClassBean> allClass;
    private CourseHistoryBean courseHistory;
    /**
     * istest and diploma are strings, while ReadListBean.MemberBean keeps istest as a boolean, so
     * values cannot be copied between the two without conversion.
     */
    private String istest;
    private String diploma;
    private String is_like;
    private String is_store;
    private String share_title;
    private String share_desc;
    private String share_bg;

    public CourseDetailsBean getCourse_details() {
        return course_details;
    }

    public void setCourse_details(CourseDetailsBean course_details) {
        this.course_details = course_details;
    }

    public List<AllClassBean> getAllClass() {
        return allClass;
    }

    public void setAllClass(List<AllClassBean> allClass) {
        this.allClass = allClass;
    }

    public CourseHistoryBean getCourseHistory() {
        return courseHistory;
    }

    public void setCourseHistory(CourseHistoryBean courseHistory) {
        this.courseHistory = courseHistory;
    }

    public String getIstest() {
        return istest;
    }

    public void setIstest(String istest) {
        this.istest = istest;
    }

    public String getDiploma() {
        return diploma;
    }

    public void setDiploma(String diploma) {
        this.diploma = diploma;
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

    public String getShare_bg() {
        return share_bg;
    }

    public void setShare_bg(String share_bg) {
        this.share_bg = share_bg;
    }

    /**
     * Adds play and like counts, as strings, to the seven inherited detail fields. Showing or
     * sorting them as numbers needs them parsed first, and Integer.parseInt throws on non-numeric
     * text.
     */
    public static class CourseDetailsBean extends PlayVideoPageBean.CourseDetailsBean {

        private String playNum;
        private String likeNum;

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }
    }

    /**
     * Adds bar to the inherited section and play time. NewAudioBean declares its history with the
     * base type, so bar is reachable only through this subclass.
     */
    public static class CourseHistoryBean extends PlayVideoPageBean.CourseHistoryBean {

        private String bar;

        public String getBar() {
            return bar;
        }

        public void setBar(String bar) {
            this.bar = bar;
        }
    }

    public static class AllClassBean {

        private String section;
        private String section_title;
        /**
         * Stays null until setBar runs, so loops over it need a null check.
         */
        private List<BarBean> bar;

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getSection_title() {
            return section_title;
        }

        public void setSection_title(String section_title) {
            this.section_title = section_title;
        }

        public List<BarBean> getBar() {
            return bar;
        }

        public void setBar(List<BarBean> bar) {
            this.bar = bar;
        }

        /**
         * One lesson in the outline. It repeats the int item id, page type and download status of
         * PlayVideoPageBean.CourselistBean but shares no type with it, so code that handles both
         * must read these fields separately.
         */
        public static class BarBean {

            private String child_id;
            private String title;
            private String content;
            private String totaltime;
            /**
             * Each lesson also keeps its own section string, and nothing here checks it against
             * the enclosing AllClassBean's section.
             */
            private String section;
            /**
             * The three int fields start at 0, so a value of 0 cannot be told apart from one that
             * was never set.
             */
            private int itemid;
            private int pagetype;
            private int downloadstatus;

            public String getChild_id() {
                return child_id;
            }

            public void setChild_id(String child_id) {
                this.child_id = child_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTotaltime() {
                return totaltime;
            }

            public void setTotaltime(String totaltime) {
                this.totaltime = totaltime;
            }

            public String getSection() {
                return section;
            }

            public void setSection(String section) {
                this.section = section;
            }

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
    }
}
