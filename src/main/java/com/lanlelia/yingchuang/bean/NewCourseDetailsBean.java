package com.lanlelia.yingchuang.bean;

import java.util.List;

public class NewCourseDetailsBean {

    private CourseDetailsBean course_details;
    private List<AllClassBean> allClass;
    private CourseHistoryBean courseHistory;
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

    public static class CourseDetailsBean {

        private String title;
        private String teacherInfo;
        private String course_details;
        private String course_cover;
        private String type_id;
        private String course_id;
        private String class_money;
        private String playNum;
        private String likeNum;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getCourse_cover() {
            return course_cover;
        }

        public void setCourse_cover(String course_cover) {
            this.course_cover = course_cover;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getClass_money() {
            return class_money;
        }

        public void setClass_money(String class_money) {
            this.class_money = class_money;
        }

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

    public static class CourseHistoryBean {

        private String section;
        private String bar;
        private String play_time;

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getBar() {
            return bar;
        }

        public void setBar(String bar) {
            this.bar = bar;
        }

        public String getPlay_time() {
            return play_time;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }
    }

    public static class AllClassBean {

        private String section;
        private String section_title;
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

        public static class BarBean {

            private String child_id;
            private String title;
            private String content;
            private String totaltime;
            private String section;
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
