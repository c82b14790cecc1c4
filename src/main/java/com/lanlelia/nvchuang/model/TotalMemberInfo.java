/*
 * One broad record for several kinds of content: live sessions, courses, books and chapters, plus
 * member and login flags and a sign value. Every value is a string. The fields from live_time on
 * start as empty strings, while the seven declared first start as null. toString covers only the
 * empty-string group, and getters exist for part of each group.
 */
package com.lanlelia.nvchuang.model;

/**
 *  神器类
 */

public class TotalMemberInfo {
    /**
     * These seven fields have getters at the end of the class but are left out of toString, and
     * they stay null until assigned.
     */
    private String category;
    private String issue;
    private String vip_flag;
    private String is_login;
    private String is_sign;
    private String sign;
    private String telephone;

	/**
	 * These fields are package-private, so classes in this package can read and write them
	 * directly, bypassing the getters. Each defaults to an empty string rather than null.
	 */
	String live_time = ""; //直播时间
	String status = ""; //状态
	String play_num = ""; //使用量
	String type = ""; //种类
	String live_url = ""; //播放地址
	String teacher_intro = ""; //老师简介
	String id = "";
	String title = ""; //标题
	String duration = ""; //持续时间
	String cover = ""; //封面
	String price = ""; //标价
	String details = ""; //商品内容简述
	String yc_id = "";
	String typeid = ""; //会员类id
	String create_time = "";//创建时间
	String have_audio = ""; //是否包含音频
	String have_text = ""; //有无文本
	String teacher_header = ""; //老师头像
	String is_live = ""; //是否直播
	String teacher = ""; //老师名字
	String have_video = ""; //有无视频
	String is_free = ""; //是否免费
	String class_id = ""; ///书籍购买章节Id
	String bookname = ""; //书名
	String booknum = ""; //书本id
	String like_num = ""; //喜欢人数
	/**
	 * class_money is kept as text. Code that adds or compares amounts must parse it and handle the
	 * empty-string default.
	 */
	String class_money = ""; //钱数
	String totaltime = ""; //总时间
	String contentsize = ""; // 阅读内容篇幅
	String course_id = ""; 	//课程id
	String child_id = ""; //子id
	String content = "";	//内容
	String isclicked = "";  //是否点赞

	public String getTotaltime() {
		return totaltime;
	}

	public String getClassMoney() {
		return class_money;
	}

	public String getLikeNum() {
		return like_num;
	}

	public String getCourseId() {
		return course_id;
	}

	public String getContent() {
		return content;
	}

	public String getBookname() {
		return bookname;
	}

	public String getBooknum() {
		return booknum;
	}

	public String getClassId() {
		return class_id;
	}

	public String getPlayNum() {
		return play_num;
	}

	public String getTeacherIntro() {
		return teacher_intro;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}
  
	public String getDetails() {
		return details;
	}

	/**
	 * getTypeid keeps the field's lower-case spelling, unlike getters such as getCourseId that
	 * turn underscores into camel case.
	 */
	public String getTypeid() {
		return typeid;
	}

	public String getType() {
		return type;
	}
  
	public String getTeacherHeader() {
		return teacher_header;
	}

	public String getTeacher() {
			return teacher;
		}

	/**
	 * is_free is a string flag that defaults to empty, so an unset value reads as "" rather than
	 * null.
	 */
	public String getIsFree() {
		return is_free;
	}

	@Override
	public String toString() {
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

    public String getCategory() {
        return category;
    }

    public String getIssue() {
        return issue;
    }

    public String getVipFlag() {
        return vip_flag;
    }

    public String getIsLogin() {
        return is_login;
    }

    public String getIsSign() {
        return is_sign;
    }

    /**
     * sign is a separate field from is_sign. Both are plain strings and are returned without
     * checks.
     */
    public String getSign() {
        return sign;
    }

    public String getTelephone() {
        return telephone;
    }
}
