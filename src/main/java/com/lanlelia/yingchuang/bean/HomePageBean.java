/*
 * Holds the home page response: flag and count as ints, the page strings head_url, foot_url,
 * splash_url, img_url, desc, bname, ftitle and stitle, and three row lists, mba, read and nmba.
 * The row types nest: ReadBean has id, title, booknum, cover and teacher_header; MbaBean adds
 * model_num; NmbaBean adds nothing. Because HomeEMBAListAdapter reads MbaBean rows, an nmba list
 * can be passed to it as it is. Unset ints read 0 and unset lists read null.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class HomePageBean {

    /**
     * An int that defaults to 0 when unset, so a 0 cannot tell a missing flag from a real 0; the
     * same holds for count.
     */
    private int flag;
    private String head_url;
    private String foot_url;
    private int count;
    private String splash_url;
    private String img_url;
    private String desc;
    private String bname;
    private String ftitle;
    private String stitle;
    /**
     * HomeEMBAListAdapter binds these rows: cover and booknum for the picture and the "第…期" label,
     * and id and model_num for the outline screen.
     */
    private List<MbaBean> mba;
    private List<ReadBean> read;
    private List<NmbaBean> nmba;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getFoot_url() {
        return foot_url;
    }

    public void setFoot_url(String foot_url) {
        this.foot_url = foot_url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSplash_url() {
        return splash_url;
    }

    public void setSplash_url(String splash_url) {
        this.splash_url = splash_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public List<MbaBean> getMba() {
        return mba;
    }

    public void setMba(List<MbaBean> mba) {
        this.mba = mba;
    }

    public List<ReadBean> getRead() {
        return read;
    }

    public void setRead(List<ReadBean> read) {
        this.read = read;
    }

    public List<NmbaBean> getNmba() {
        return nmba;
    }

    public void setNmba(List<NmbaBean> nmba) {
        this.nmba = nmba;
    }

    /**
     * model_num goes with the id into CourseOutlineActivity's extras and is the last argument
     * passed to showAudioFragment.
     */
    public static class MbaBean extends ReadBean {

        private String model_num;

        public String getModel_num() {
            return model_num;
        }

        public void setModel_num(String model_num) {
            this.model_num = model_num;
        }
    }

    /** The home page's new EMBA row: the same fields as an MBA row. */
    public static class NmbaBean extends MbaBean {
    }

    public static class ReadBean {

        private String id;
        private String title;
        /**
         * booknum is text; the adapter shows it between 第 and 期, so "5" becomes "第5期".
         */
        private String booknum;
        private String cover;
        /**
         * The adapter passes teacher_header through MyUtils.getStr and hands it to
         * showAudioFragment as the third argument.
         */
        private String teacher_header;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBooknum() {
            return booknum;
        }

        public void setBooknum(String booknum) {
            this.booknum = booknum;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTeacher_header() {
            return teacher_header;
        }

        public void setTeacher_header(String teacher_header) {
            this.teacher_header = teacher_header;
        }
    }
}
