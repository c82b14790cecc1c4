/*
 * Holds one data object with a member list, three numbered lists, three strings a1 to a3 and three
 * dip entries. Each list holds MemberBean items, which extend HomePageBean.MbaBean and add a
 * price, a test background and two flags. No code ties list1 to a1 or dip1, so any pairing between
 * the numbered fields is left to the caller.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class ReadListBean {

    /**
     * Stays null until setData runs, so getData() must be checked before reading any list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MemberBean> member;
        /**
         * All four list fields share the MemberBean type, so the same code can handle any of them.
         */
        private List<MemberBean> list1;
        private List<MemberBean> list2;
        private List<MemberBean> list3;
        private String a1;
        private String a2;
        private String a3;
        /**
         * Dip1Bean declares no members, so these three fields only tell set from null.
         */
        private Dip1Bean dip1;
        private Dip1Bean dip2;
        private Dip1Bean dip3;

        public List<MemberBean> getMember() {
            return member;
        }

        public void setMember(List<MemberBean> member) {
            this.member = member;
        }

        public List<MemberBean> getList1() {
            return list1;
        }

        public void setList1(List<MemberBean> list1) {
            this.list1 = list1;
        }

        public List<MemberBean> getList2() {
            return list2;
        }

        public void setList2(List<MemberBean> list2) {
            this.list2 = list2;
        }

        public List<MemberBean> getList3() {
            return list3;
        }

        public void setList3(List<MemberBean> list3) {
            this.list3 = list3;
        }

        public String getA1() {
            return a1;
        }

        public void setA1(String a1) {
            this.a1 = a1;
        }

        public String getA2() {
            return a2;
        }

        public void setA2(String a2) {
            this.a2 = a2;
        }

        public String getA3() {
            return a3;
        }

        public void setA3(String a3) {
            this.a3 = a3;
        }

        public Dip1Bean getDip1() {
            return dip1;
        }

        public void setDip1(Dip1Bean dip1) {
            this.dip1 = dip1;
        }

        public Dip1Bean getDip2() {
            return dip2;
        }

        public void setDip2(Dip1Bean dip2) {
            this.dip2 = dip2;
        }

        public Dip1Bean getDip3() {
            return dip3;
        }

        public void setDip3(Dip1Bean dip3) {
            this.dip3 = dip3;
        }

        public static class MemberBean extends HomePageBean.MbaBean {

            /**
             * class_money is text, as in PlayVideoPageBean.CourseDetailsBean, so prices need
             * parsing before any arithmetic.
             */
            private String class_money;
            private String testbg;
            /**
             * istest and pass are booleans that start false. NewCourseDetailsBean keeps istest as
             * a string, so the two cannot be assigned to each other directly.
             */
            private boolean istest;
            private boolean pass;

            public String getClass_money() {
                return class_money;
            }

            public void setClass_money(String class_money) {
                this.class_money = class_money;
            }

            public String getTestbg() {
                return testbg;
            }

            public void setTestbg(String testbg) {
                this.testbg = testbg;
            }

            public boolean isIstest() {
                return istest;
            }

            public void setIstest(boolean istest) {
                this.istest = istest;
            }

            public boolean isPass() {
                return pass;
            }

            public void setPass(boolean pass) {
                this.pass = pass;
            }
        }

        public static class Dip1Bean {
        }
    }
}
