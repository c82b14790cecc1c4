/*
 * Holds an event detail. The act object carries the title, time, address, banner, act image and
 * the share title, description and URL; flag, aprice, bprice, is_check and num sit at the top
 * level. Every value is a String except is_check, which is an Object and keeps whatever type was
 * set, so callers must check its type before use.
 */
package com.lanlelia.yingchuang.bean;

public class EventDetailBean {

    private ActBean act;
    /**
     * flag, aprice and bprice are text, so prices display exactly as given, and any arithmetic
     * needs parsing first.
     */
    private String flag;
    private String aprice;
    private String bprice;
    /**
     * Because it is typed Object, a caller must test it with instanceof or convert it, for example
     * with String.valueOf, which turns null into "null".
     */
    private Object is_check;
    /**
     * num is text as well, so counting or comparing it as a number needs parsing.
     */
    private String num;

    public ActBean getAct() {
        return act;
    }

    public void setAct(ActBean act) {
        this.act = act;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAprice() {
        return aprice;
    }

    public void setAprice(String aprice) {
        this.aprice = aprice;
    }

    public String getBprice() {
        return bprice;
    }

    public void setBprice(String bprice) {
        this.bprice = bprice;
    }

    public Object getIs_check() {
        return is_check;
    }

    public void setIs_check(Object is_check) {
        this.is_check = is_check;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Keeps the display fields and the three share_* fields together in one object.
     */
    public static class ActBean {

        private String title;
        private String time;
        private String address;
        private String banner;
        private String act_img;
        private String share_title;
        private String share_desc;
        private String share_url;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getAct_img() {
            return act_img;
        }

        public void setAct_img(String act_img) {
            this.act_img = act_img;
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

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
