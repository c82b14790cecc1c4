/*
 * Holds one record's data as thirty-three String fields, each starting as the empty string, so any
 * getter returns "" rather than null until a constructor or setter stores something else. Three
 * constructors fill different leading subsets of the fields, and the remaining fields are filled
 * one at a time through setters. Neither path checks or converts values. toString prints every
 * field in a fixed order, which gives a view of the whole record at once.
 */
package com.lanlelia.yingchuang.bean;

public class TotalMemberInfo {
    /**
     * Fields have package access, so classes in this package can read or assign them directly
     * without going through the setters. The "" initial value is what every field holds when an
     * instance is made through the no-argument constructor.
     */
    String live_time = "";
    String status = "";
    String play_num = "";
    String type = "";
    String live_url = "";
    String teacher_intro = "";
    String id = "";
    String title = "";
    String duration = "";
    String cover = "";
    /**
     * Counts, prices and flags such as this one are kept as text, so code that does arithmetic on
     * them must parse them first. Parsing the default "" with Integer.parseInt throws
     * NumberFormatException, so an unset value has to be checked before it is parsed.
     */
    String price = "";
    String details = "";
    String yc_id = "";
    String typeid = "";
    String create_time = "";
    String have_audio = "";
    String have_text = "";
    String teacher_header = "";
    String is_live = "";
    String teacher = "";
    String have_video = "";
    String is_free = "";
    String class_id = "";
    String bookname = "";
    String booknum = "";
    String like_num = "";
    String class_money = "";
    String totaltime = "";
    String contentsize = "";
    String isclicked = "";
    String course_id = "";
    String child_id = "";

    /**
     * Getters return the stored reference unchanged, so the result is "" for a field never
     * assigned, and null only if null was passed in.
     */
    public String getCourse_id() {
        return course_id;
    }

    /**
     * Setters store the argument as given, with no trimming or validation; passing null replaces
     * the "" default and later prints as "null" in toString.
     */
    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Although it is declared after the methods that use it, this field is set to "" along with
     * the others before any constructor body runs, so getContent never sees an unset value on a
     * new instance.
     */
    String content = "";

    @Override
    public String toString() {
        // Builds the text by string concatenation and lists all thirty-three fields. The order
        // follows the declarations, except that course_id, child_id and content come before
        // isclicked at the end. A null field appears as the word null inside the quotes.
        return "TotalMemberInfo{" +
                "live_time='" + live_time + '\'' +
                ", status='" + status + '\'' +
                ", play_num='" + play_num + '\'' +
                ", type='" + type + '\'' +
                ", live_url='" + live_url + '\'' +
                ", teacher_intro='" + teacher_intro + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", duration='" + duration + '\'' +
                ", cover='" + cover + '\'' +
                ", price='" + price + '\'' +
                ", details='" + details + '\'' +
                ", yc_id='" + yc_id + '\'' +
                ", typeid='" + typeid + '\'' +
                ", create_time='" + create_time + '\'' +
                ", have_audio='" + have_audio + '\'' +
                ", have_text='" + have_text + '\'' +
                ", teacher_header='" + teacher_header + '\'' +
                ", is_live='" + is_live + '\'' +
                ", teacher='" + teacher + '\'' +
                ", have_video='" + have_video + '\'' +
                ", is_free='" + is_free + '\'' +
                ", class_id='" + class_id + '\'' +
                ", bookname='" + bookname + '\'' +
                ", booknum='" + booknum + '\'' +
                ", like_num='" + like_num + '\'' +
                ", class_money='" + class_money + '\'' +
                ", totaltime='" + totaltime + '\'' +
                ", contentsize='" + contentsize + '\'' +
                ", course_id='" + course_id + '\'' +
                ", child_id='" + child_id + '\'' +
                ", content='" + content + '\'' +
                ", isclicked='" + isclicked + '\'' +
                '}';
    }

    /**
     * Leaves every field at its "" default, so values have to be supplied afterwards through the
     * setters.
     */
    public TotalMemberInfo() {
    }

    /**
     * Takes twenty-two values in the same order as the first twenty-two field declarations and
     * leaves class_id and every later field at "". Because every overload takes only Strings, Java
     * chooses among them by argument count alone, which here is twenty-two.
     */
    public TotalMemberInfo(String live_time, String status, String play_num, String type, String live_url, String teacher_intro, String id, String title, String duration, String cover, String price, String details, String yc_id, String typeid, String create_time, String have_audio, String have_text, String teacher_header, String is_live, String teacher, String have_video, String is_free) {
        this.live_time = live_time;
        this.status = status;
        this.play_num = play_num;
        this.type = type;
        this.live_url = live_url;
        this.teacher_intro = teacher_intro;
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.cover = cover;
        this.price = price;
        this.details = details;
        this.yc_id = yc_id;
        this.typeid = typeid;
        this.create_time = create_time;
        this.have_audio = have_audio;
        this.have_text = have_text;
        this.teacher_header = teacher_header;
        this.is_live = is_live;
        this.teacher = teacher;
        this.have_video = have_video;
        this.is_free = is_free;
    }

    /**
     * Takes twenty-four values in a different order from the other constructors: type comes third,
     * cover fourth and play_num fifth. A call written in the twenty-two-argument order with two
     * values appended would therefore store its third argument, meant for play_num, in type, and
     * its fourth in cover. Only class_id and like_num are added, so bookname, booknum and the
     * later fields stay "".
     */
    public TotalMemberInfo(String live_time, String status, String type, String cover, String play_num, String live_url, String teacher_intro, String id, String title, String duration, String price, String details, String yc_id, String typeid, String create_time, String have_audio, String have_text, String teacher_header, String is_live, String teacher, String have_video, String is_free, String class_id, String like_num) {
        this.live_time = live_time;
        this.status = status;
        this.type = type;
        this.cover = cover;
        this.play_num = play_num;
        this.live_url = live_url;
        this.teacher_intro = teacher_intro;
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.price = price;
        this.details = details;
        this.yc_id = yc_id;
        this.typeid = typeid;
        this.create_time = create_time;
        this.have_audio = have_audio;
        this.have_text = have_text;
        this.teacher_header = teacher_header;
        this.is_live = is_live;
        this.teacher = teacher;
        this.have_video = have_video;
        this.is_free = is_free;
        this.class_id = class_id;
        this.like_num = like_num;
    }

    /**
     * Follows the twenty-two-argument order and appends class_id, bookname and booknum, so
     * like_num, class_money and the later fields stay "". With twenty-five arguments it cannot be
     * confused with the twenty-four-argument overload, even though both end in class_id.
     */
    public TotalMemberInfo(String live_time, String status, String play_num, String type, String live_url, String teacher_intro, String id, String title, String duration, String cover, String price, String details, String yc_id, String typeid, String create_time, String have_audio, String have_text, String teacher_header, String is_live, String teacher, String have_video, String is_free, String class_id, String bookname, String booknum) {
        this.live_time = live_time;
        this.status = status;
        this.play_num = play_num;
        this.type = type;
        this.live_url = live_url;
        this.teacher_intro = teacher_intro;
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.cover = cover;
        this.price = price;
        this.details = details;
        this.yc_id = yc_id;
        this.typeid = typeid;
        this.create_time = create_time;
        this.have_audio = have_audio;
        this.have_text = have_text;
        this.teacher_header = teacher_header;
        this.is_live = is_live;
        this.teacher = teacher;
        this.have_video = have_video;
        this.is_free = is_free;
        this.class_id = class_id;
        this.bookname = bookname;
        this.booknum = booknum;
    }

    /**
     * isclicked, totaltime, contentsize and class_money are filled only through setters or direct
     * field access, because no constructor takes them.
     */
    public String getIsclicked() {
        return isclicked;
    }

    public void setIsclicked(String isclicked) {
        this.isclicked = isclicked;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public String getContentsize() {
        return contentsize;
    }

    public void setContentsize(String contentsize) {
        this.contentsize = contentsize;
    }

    public String getClass_money() {
        return class_money;
    }

    public void setClass_money(String class_money) {
        this.class_money = class_money;
    }

    /**
     * like_num is the only later field that the twenty-four-argument constructor fills; the
     * twenty-five-argument constructor leaves it at "".
     */
    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBooknum() {
        return booknum;
    }

    public void setBooknum(String booknum) {
        this.booknum = booknum;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getTeacher_intro() {
        return teacher_intro;
    }

    public void setTeacher_intro(String teacher_intro) {
        this.teacher_intro = teacher_intro;
    }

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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getYc_id() {
        return yc_id;
    }

    public void setYc_id(String yc_id) {
        this.yc_id = yc_id;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHave_audio() {
        return have_audio;
    }

    public void setHave_audio(String have_audio) {
        this.have_audio = have_audio;
    }

    public String getHave_text() {
        return have_text;
    }

    public void setHave_text(String have_text) {
        this.have_text = have_text;
    }

    public String getTeacher_header() {
        return teacher_header;
    }

    public void setTeacher_header(String teacher_header) {
        this.teacher_header = teacher_header;
    }

    /**
     * Flag-like values such as is_live are text, so comparing them needs equals rather than ==,
     * which compares references.
     */
    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getHave_video() {
        return have_video;
    }

    public void setHave_video(String have_video) {
        this.have_video = have_video;
    }

    /**
     * is_free is the last of the twenty-two fields that every multi-argument constructor sets, and
     * it sits in the twenty-second position in all three.
     */
    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }
}
