/*
 * Holds a response as the String fields result and msg, several time strings and one nested
 * ListBean of more String fields, all exposed through plain getters and setters. result is a
 * String here, so checking it means comparing text, not numbers. No class here implements
 * Serializable or overrides toString.
 */
package com.lanlelia.yingchuang.bean;

public class ScheduleBean {

    private String result;
    private String msg;
    /**
     * A single ListBean object, not a java.util.List, despite the type's name; null until setList
     * is called.
     */
    private ListBean list;
    /**
     * etime, stime, dtime and etime1 to etime3 are all Strings; nothing here parses or orders
     * them, so any time arithmetic needs the caller to parse them first.
     */
    private String etime;
    private String stime;
    private String dtime;
    private String etime1;
    private String etime2;
    private String etime3;

    public String getEtime1() {
        return etime1;
    }

    public void setEtime1(String etime1) {
        this.etime1 = etime1;
    }

    public String getEtime2() {
        return etime2;
    }

    public void setEtime2(String etime2) {
        this.etime2 = etime2;
    }

    public String getEtime3() {
        return etime3;
    }

    public void setEtime3(String etime3) {
        this.etime3 = etime3;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    /**
     * Only String fields, each null until its setter runs; values that look like numbers or links
     * stay text, and the getters return the stored references unchanged.
     */
    public static class ListBean {

        /**
         * id is a String as well, so two ids have to be compared with equals, not ==.
         */
        private String id;
        private String down_list;
        private String up_list;
        private String share_url;
        private String share_title;
        private String share_desc;
        private String sz_list;
        private String sz_url;
        private String sz_bt;
        private String bj_bt;
        private String up_bt;
        private String sz_pay;
        private String bj_pay;
        private String up_pay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Accessors keep the underscore of the field name, as getDown_list for down_list.
         */
        public String getDown_list() {
            return down_list;
        }

        public void setDown_list(String down_list) {
            this.down_list = down_list;
        }

        public String getUp_list() {
            return up_list;
        }

        public void setUp_list(String up_list) {
            this.up_list = up_list;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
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

        public String getSz_list() {
            return sz_list;
        }

        public void setSz_list(String sz_list) {
            this.sz_list = sz_list;
        }

        public String getSz_url() {
            return sz_url;
        }

        public void setSz_url(String sz_url) {
            this.sz_url = sz_url;
        }

        public String getSz_bt() {
            return sz_bt;
        }

        public void setSz_bt(String sz_bt) {
            this.sz_bt = sz_bt;
        }

        public String getBj_bt() {
            return bj_bt;
        }

        public void setBj_bt(String bj_bt) {
            this.bj_bt = bj_bt;
        }

        public String getUp_bt() {
            return up_bt;
        }

        public void setUp_bt(String up_bt) {
            this.up_bt = up_bt;
        }

        public String getSz_pay() {
            return sz_pay;
        }

        public void setSz_pay(String sz_pay) {
            this.sz_pay = sz_pay;
        }

        public String getBj_pay() {
            return bj_pay;
        }

        public void setBj_pay(String bj_pay) {
            this.bj_pay = bj_pay;
        }

        public String getUp_pay() {
            return up_pay;
        }

        public void setUp_pay(String up_pay) {
            this.up_pay = up_pay;
        }
    }
}
