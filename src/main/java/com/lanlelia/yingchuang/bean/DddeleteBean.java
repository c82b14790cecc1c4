/*
 * Holds a nested tree of plain mutable values with no behaviour beyond field access: the top level
 * keeps two strings and one DataBean, and DataBean keeps three strings, three single values and
 * five lists. Every getter in the file returns its field unchanged and every setter assigns its
 * argument unchanged, so no method validates, converts, copies or defaults anything. A caller
 * builds or fills an instance by calling setters in any order, and reads it back through getters.
 * Any field never set stays null, except MemberBean's int price, which stays 0. The member, list1,
 * list2 and list3 entries share most field names but are four unrelated classes with small type
 * differences.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

/**
 * Root of the tree; a fresh instance has result, message and data all null, so readers must check
 * data before walking into the nested lists.
 */
public class DddeleteBean {

    /**
     * Kept as raw text; nothing here maps it to a status or compares it, so any meaning is applied
     * by the caller.
     */
    private String result;
    /**
     * Raw text with no length or content rules; null until setMessage is called.
     */
    private String message;
    /**
     * The only link to the nested payload; a reader that calls getData().getMember() on an
     * instance where setData was never called gets a NullPointerException.
     */
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same DataBean object that is stored, so setters called on the result change this
     * bean's contents directly.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; passing null is accepted and detaches any earlier
     * DataBean from this instance.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing DddeleteBean, for example new
     * DddeleteBean.DataBean(), and then attached with setData.
     */
    public static class DataBean {

        /**
         * Stored as a plain String like a2 and a3, with no checks on null or empty values.
         */
        private String a1;
        private String a2;
        private String a3;
        /**
         * The only one of the three dip fields with a concrete type; its contents can be read
         * directly through Dip1Bean getters after a null check.
         */
        private Dip1Bean dip1;
        /**
         * Declared as Object, so readers must test the runtime type with instanceof before
         * casting; a wrong cast fails at run time, not at compile time.
         */
        private Object dip2;
        /**
         * Same Object typing as dip2, so the same instanceof check applies before any cast.
         */
        private Object dip3;
        /**
         * Entries use MemberBean, the only entry class with an int price field; the list itself
         * may be null, empty or hold null elements, because nothing here rejects them.
         */
        private List<MemberBean> member;
        /**
         * The wildcard type means elements come out only as Object, and code holding the result of
         * getFree cannot add anything to it except null. For example, a stored list containing "x"
         * yields get(0) as an Object, and add("y") on it does not compile.
         */
        private List<?> free;
        /**
         * list1, list2 and list3 use three separate classes even where fields match, so an element
         * cannot be moved from one list to another without copying it field by field.
         */
        private List<List1Bean> list1;
        private List<List2Bean> list2;
        /**
         * Entries use List3Bean, whose diploma_bg is Object, unlike List1Bean and List2Bean, where
         * it is String.
         */
        private List<List3Bean> list3;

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

        /**
         * Returns Object; see the note on dip2 for the cast that readers need.
         */
        public Object getDip2() {
            return dip2;
        }

        public void setDip2(Object dip2) {
            this.dip2 = dip2;
        }

        public Object getDip3() {
            return dip3;
        }

        public void setDip3(Object dip3) {
            this.dip3 = dip3;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean's member list.
         */
        public List<MemberBean> getMember() {
            return member;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * visible through getMember.
         */
        public void setMember(List<MemberBean> member) {
            this.member = member;
        }

        /**
         * Callers get List<?> back and must treat each element as Object unless they know the
         * concrete type that was passed to setFree.
         */
        public List<?> getFree() {
            return free;
        }

        /**
         * Accepts a list of any element type; the type information is lost once stored, so getFree
         * cannot recover it.
         */
        public void setFree(List<?> free) {
            this.free = free;
        }

        /**
         * Like the other list getters, returns the live stored list or null if setList1 was never
         * called.
         */
        public List<List1Bean> getList1() {
            return list1;
        }

        public void setList1(List<List1Bean> list1) {
            this.list1 = list1;
        }

        public List<List2Bean> getList2() {
            return list2;
        }

        public void setList2(List<List2Bean> list2) {
            this.list2 = list2;
        }

        /**
         * Elements returned here expose diploma_bg as Object, so reading it as text needs a type
         * check first.
         */
        public List<List3Bean> getList3() {
            return list3;
        }

        public void setList3(List<List3Bean> list3) {
            this.list3 = list3;
        }

        /**
         * Single nested record held by DataBean.dip1; all five fields are Strings and default to
         * null.
         */
        public static class Dip1Bean {

            /**
             * Identifiers here are Strings, not numbers, so comparing two of them needs equals; ==
             * compares references.
             */
            private String id;
            private String url;
            private String user_id;
            private String course_id;
            /**
             * Kept as unparsed text; any ordering or date arithmetic needs parsing by the caller,
             * which must also handle null.
             */
            private String create_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * Entry type of DataBean.member; it carries the same fields as List1Bean plus an int
         * price, with diploma_bg typed as Object.
         */
        public static class MemberBean {

            private String id;
            /**
             * Text, not an int, so a check such as typeid equals "2" is a string comparison; "2"
             * and "02" compare as different.
             */
            private String typeid;
            private String title;
            /**
             * Object-typed, so the stored value may be null or any type; cast only after an
             * instanceof check.
             */
            private Object booknum;
            private Object bookname;
            private String yc_id;
            /**
             * Held as a String rather than a boolean, so callers decide which text means what;
             * note that equals is exact, and " 1" and "1" differ.
             */
            private String is_free;
            private String teacher;
            private String teacher_intro;
            private String teacher_header;
            private String cover;
            private String create_time;
            /**
             * Stored as text like like_num; a caller that needs a count must parse it and handle
             * null or non-digit content itself.
             */
            private String play_num;
            private String like_num;
            /**
             * Object-typed here and in the three list entry classes, so callers cannot assume it
             * is a String.
             */
            private Object cate_id;
            /**
             * Kept as a String next to the int price field below; nothing keeps the two
             * consistent, so they can disagree.
             */
            private String class_money;
            private String sharedesc;
            private String sharetitle;
            private String course_detail;
            /**
             * Object here but String in List1Bean and List2Bean; code copying between those types
             * must convert explicitly.
             */
            private Object diploma_bg;
            private String model_num;
            private String share_bg;
            private String share_app;
            /**
             * Primitive int, so it can never be null: an instance where setPrice was never called
             * and one where setPrice(0) was called both return 0 from getPrice.
             */
            private int price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getBooknum() {
                return booknum;
            }

            public void setBooknum(Object booknum) {
                this.booknum = booknum;
            }

            public Object getBookname() {
                return bookname;
            }

            public void setBookname(Object bookname) {
                this.bookname = bookname;
            }

            public String getYc_id() {
                return yc_id;
            }

            public void setYc_id(String yc_id) {
                this.yc_id = yc_id;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getTeacher_intro() {
                return teacher_intro;
            }

            public void setTeacher_intro(String teacher_intro) {
                this.teacher_intro = teacher_intro;
            }

            public String getTeacher_header() {
                return teacher_header;
            }

            public void setTeacher_header(String teacher_header) {
                this.teacher_header = teacher_header;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPlay_num() {
                return play_num;
            }

            public void setPlay_num(String play_num) {
                this.play_num = play_num;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public Object getCate_id() {
                return cate_id;
            }

            public void setCate_id(Object cate_id) {
                this.cate_id = cate_id;
            }

            public String getClass_money() {
                return class_money;
            }

            public void setClass_money(String class_money) {
                this.class_money = class_money;
            }

            public String getSharedesc() {
                return sharedesc;
            }

            public void setSharedesc(String sharedesc) {
                this.sharedesc = sharedesc;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public String getCourse_detail() {
                return course_detail;
            }

            public void setCourse_detail(String course_detail) {
                this.course_detail = course_detail;
            }

            public Object getDiploma_bg() {
                return diploma_bg;
            }

            public void setDiploma_bg(Object diploma_bg) {
                this.diploma_bg = diploma_bg;
            }

            public String getModel_num() {
                return model_num;
            }

            public void setModel_num(String model_num) {
                this.model_num = model_num;
            }

            public String getShare_bg() {
                return share_bg;
            }

            public void setShare_bg(String share_bg) {
                this.share_bg = share_bg;
            }

            public String getShare_app() {
                return share_app;
            }

            public void setShare_app(String share_app) {
                this.share_app = share_app;
            }

            /**
             * Returns the int directly; there is no way to tell from this value alone whether a
             * price was ever set.
             */
            public int getPrice() {
                return price;
            }

            /**
             * Accepts any int, including negatives, with no range check.
             */
            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * Entry type of DataBean.list1; same fields as MemberBean minus price, and diploma_bg is a
         * String here.
         */
        public static class List1Bean {

            private String id;
            private String typeid;
            private String title;
            private Object booknum;
            private Object bookname;
            private String yc_id;
            private String is_free;
            private String teacher;
            private String teacher_intro;
            private String teacher_header;
            private String cover;
            private String create_time;
            private String play_num;
            private String like_num;
            /**
             * Object-typed even though most neighbouring fields are Strings; readers need a type
             * check before treating it as text.
             */
            private Object cate_id;
            private String class_money;
            private String sharedesc;
            private String sharetitle;
            private String course_detail;
            /**
             * Typed String in this class, so getDiploma_bg below can be used as text after a null
             * check, unlike in MemberBean and List3Bean.
             */
            private String diploma_bg;
            private String model_num;
            private String share_bg;
            private String share_app;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getBooknum() {
                return booknum;
            }

            public void setBooknum(Object booknum) {
                this.booknum = booknum;
            }

            public Object getBookname() {
                return bookname;
            }

            public void setBookname(Object bookname) {
                this.bookname = bookname;
            }

            public String getYc_id() {
                return yc_id;
            }

            public void setYc_id(String yc_id) {
                this.yc_id = yc_id;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getTeacher_intro() {
                return teacher_intro;
            }

            public void setTeacher_intro(String teacher_intro) {
                this.teacher_intro = teacher_intro;
            }

            public String getTeacher_header() {
                return teacher_header;
            }

            public void setTeacher_header(String teacher_header) {
                this.teacher_header = teacher_header;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPlay_num() {
                return play_num;
            }

            public void setPlay_num(String play_num) {
                this.play_num = play_num;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public Object getCate_id() {
                return cate_id;
            }

            public void setCate_id(Object cate_id) {
                this.cate_id = cate_id;
            }

            public String getClass_money() {
                return class_money;
            }

            public void setClass_money(String class_money) {
                this.class_money = class_money;
            }

            public String getSharedesc() {
                return sharedesc;
            }

            public void setSharedesc(String sharedesc) {
                this.sharedesc = sharedesc;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public String getCourse_detail() {
                return course_detail;
            }

            public void setCourse_detail(String course_detail) {
                this.course_detail = course_detail;
            }

            /**
             * Returns a String, unlike the Object-typed getter of the same name in MemberBean and
             * List3Bean.
             */
            public String getDiploma_bg() {
                return diploma_bg;
            }

            /**
             * Only String values can be stored here; a value taken from a MemberBean or List3Bean
             * must be checked and cast first.
             */
            public void setDiploma_bg(String diploma_bg) {
                this.diploma_bg = diploma_bg;
            }

            public String getModel_num() {
                return model_num;
            }

            public void setModel_num(String model_num) {
                this.model_num = model_num;
            }

            public String getShare_bg() {
                return share_bg;
            }

            public void setShare_bg(String share_bg) {
                this.share_bg = share_bg;
            }

            public String getShare_app() {
                return share_app;
            }

            public void setShare_app(String share_app) {
                this.share_app = share_app;
            }
        }

        /**
         * Entry type of DataBean.list2; its fields and types match List1Bean exactly, yet the two
         * classes are unrelated, so neither can be assigned to the other.
         */
        public static class List2Bean {

            private String id;
            private String typeid;
            private String title;
            private Object booknum;
            private Object bookname;
            private String yc_id;
            private String is_free;
            private String teacher;
            private String teacher_intro;
            private String teacher_header;
            private String cover;
            private String create_time;
            private String play_num;
            private String like_num;
            private Object cate_id;
            private String class_money;
            private String sharedesc;
            private String sharetitle;
            private String course_detail;
            /**
             * String, as in List1Bean; this is one of the fields whose type differs across the
             * four entry classes.
             */
            private String diploma_bg;
            private String model_num;
            private String share_bg;
            private String share_app;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getBooknum() {
                return booknum;
            }

            public void setBooknum(Object booknum) {
                this.booknum = booknum;
            }

            public Object getBookname() {
                return bookname;
            }

            public void setBookname(Object bookname) {
                this.bookname = bookname;
            }

            public String getYc_id() {
                return yc_id;
            }

            public void setYc_id(String yc_id) {
                this.yc_id = yc_id;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getTeacher_intro() {
                return teacher_intro;
            }

            public void setTeacher_intro(String teacher_intro) {
                this.teacher_intro = teacher_intro;
            }

            public String getTeacher_header() {
                return teacher_header;
            }

            public void setTeacher_header(String teacher_header) {
                this.teacher_header = teacher_header;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPlay_num() {
                return play_num;
            }

            public void setPlay_num(String play_num) {
                this.play_num = play_num;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public Object getCate_id() {
                return cate_id;
            }

            public void setCate_id(Object cate_id) {
                this.cate_id = cate_id;
            }

            public String getClass_money() {
                return class_money;
            }

            public void setClass_money(String class_money) {
                this.class_money = class_money;
            }

            public String getSharedesc() {
                return sharedesc;
            }

            public void setSharedesc(String sharedesc) {
                this.sharedesc = sharedesc;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public String getCourse_detail() {
                return course_detail;
            }

            public void setCourse_detail(String course_detail) {
                this.course_detail = course_detail;
            }

            /**
             * Returns a String, matching List1Bean's getter of the same name.
             */
            public String getDiploma_bg() {
                return diploma_bg;
            }

            public void setDiploma_bg(String diploma_bg) {
                this.diploma_bg = diploma_bg;
            }

            public String getModel_num() {
                return model_num;
            }

            public void setModel_num(String model_num) {
                this.model_num = model_num;
            }

            public String getShare_bg() {
                return share_bg;
            }

            public void setShare_bg(String share_bg) {
                this.share_bg = share_bg;
            }

            public String getShare_app() {
                return share_app;
            }

            public void setShare_app(String share_app) {
                this.share_app = share_app;
            }

        }

        /**
         * Entry type of DataBean.list3; same field names as List1Bean and List2Bean, but
         * diploma_bg is Object as in MemberBean.
         */
        public static class List3Bean {

            private String id;
            private String typeid;
            private String title;
            private Object booknum;
            private Object bookname;
            private String yc_id;
            private String is_free;
            private String teacher;
            private String teacher_intro;
            private String teacher_header;
            private String cover;
            private String create_time;
            private String play_num;
            private String like_num;
            private Object cate_id;
            private String class_money;
            private String sharedesc;
            private String sharetitle;
            private String course_detail;
            /**
             * Object-typed; code that copies a List3Bean into a List1Bean or List2Bean must
             * confirm this value is a String (or null) before passing it on.
             */
            private Object diploma_bg;
            private String model_num;
            private String share_bg;
            private String share_app;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getBooknum() {
                return booknum;
            }

            public void setBooknum(Object booknum) {
                this.booknum = booknum;
            }

            public Object getBookname() {
                return bookname;
            }

            public void setBookname(Object bookname) {
                this.bookname = bookname;
            }

            public String getYc_id() {
                return yc_id;
            }

            public void setYc_id(String yc_id) {
                this.yc_id = yc_id;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getTeacher_intro() {
                return teacher_intro;
            }

            public void setTeacher_intro(String teacher_intro) {
                this.teacher_intro = teacher_intro;
            }

            public String getTeacher_header() {
                return teacher_header;
            }

            public void setTeacher_header(String teacher_header) {
                this.teacher_header = teacher_header;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPlay_num() {
                return play_num;
            }

            public void setPlay_num(String play_num) {
                this.play_num = play_num;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public Object getCate_id() {
                return cate_id;
            }

            public void setCate_id(Object cate_id) {
                this.cate_id = cate_id;
            }

            public String getClass_money() {
                return class_money;
            }

            public void setClass_money(String class_money) {
                this.class_money = class_money;
            }

            public String getSharedesc() {
                return sharedesc;
            }

            public void setSharedesc(String sharedesc) {
                this.sharedesc = sharedesc;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public String getCourse_detail() {
                return course_detail;
            }

            public void setCourse_detail(String course_detail) {
                this.course_detail = course_detail;
            }

            /**
             * Returns Object, so treating it as text needs an instanceof String check; a plain
             * cast on a non-String value throws ClassCastException.
             */
            public Object getDiploma_bg() {
                return diploma_bg;
            }

            /**
             * Accepts any object, including values that List1Bean and List2Bean could not store in
             * their String-typed diploma_bg.
             */
            public void setDiploma_bg(Object diploma_bg) {
                this.diploma_bg = diploma_bg;
            }

            public String getModel_num() {
                return model_num;
            }

            public void setModel_num(String model_num) {
                this.model_num = model_num;
            }

            public String getShare_bg() {
                return share_bg;
            }

            public void setShare_bg(String share_bg) {
                this.share_bg = share_bg;
            }

            public String getShare_app() {
                return share_app;
            }

            /**
             * Last setter in the tree; like every other setter here it stores the given reference
             * as is, with null allowed.
             */
            public void setShare_app(String share_app) {
                this.share_app = share_app;
            }

        }
    }
}
