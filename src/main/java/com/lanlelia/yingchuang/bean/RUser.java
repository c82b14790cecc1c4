/*
 * Keeps process-wide mutable static values with starting defaults; no instance is needed, and any
 * code can read or change them.
 */
package com.lanlelia.yingchuang.bean;

public class RUser {
	public static boolean finished= false;
	public static boolean dynamic_refresh= false;
	public static String zan_count;
	public static String pinglun_count;
	public static String detail_id="";
	public static int page_size=20;
	public static int complete_time=1;
	public static int yzm_time = 60;
	public static int yzm_time_reg = 60;
}
