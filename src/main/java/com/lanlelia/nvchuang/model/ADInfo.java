package com.lanlelia.nvchuang.model;

/**
 * 广告实体类
 *
 */

public class ADInfo{

	/**
	 * Every field starts as an empty string, so an unset value reads as empty, never null.
	 */
	String id ="";//id
	String url ="";//url
	String content ="";//内容提示
	String type ="";

}
