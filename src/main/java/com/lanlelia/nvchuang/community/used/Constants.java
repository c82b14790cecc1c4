/*
 * Holds the storage folders and the intent and broadcast keys that the community, chat and dynamic
 * screens share, all as static strings.
 */
package com.lanlelia.nvchuang.community.used;

import android.os.Environment;

/** File places and intent keys of the community, chat and dynamic screens (MyApplication may reset the paths). */
public class Constants {
	/**
	 * Evaluated once, when the class loads, and every path below is joined from it at that same
	 * moment. Assigning a new ROOT later leaves the other paths under the old root, so each one
	 * has to be reset on its own.
	 */
	public static String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nvchuang/";
	public static String IMAGE_PATH = ROOT + "image/";
	/**
	 * Holds the same folder as IMAGE_PATH.
	 */
	public static String IMAG_DIR = ROOT + "image/";
	public static String TH_IMG_CACHE_DIR = ROOT + "thumb/";
	public static String ORG_IMG_CACHE_DIR = ROOT + "org/";
	public static String SAVE_ORG_IMG_PATH = ROOT + "save/";
	public static String SOUND_PATH = ROOT + "sound/";
	public static String CHAT_FILE_PATH = ROOT + "chat/";
	public static String ACTIVITY_FILES = ROOT + "files/";
	public static String QINIU_PATH = "http://img.example";
	public static String BROADCAST_PERMISSION = "com.lanlelia.yingchuang.permission.BROADCAST";
	public static String ACTIVITY_APPLY = "activity_apply";
	/**
	 * The intent extra keys are final, unlike the paths above.
	 */
	public static final String EXTRA_IMG_PATH = "img_path";
	public static final String EXTRA_SOURCE_SELF = "source_self";
	public static final String THUMB_IMG_PATH = "thumb_img_path";
	public static final String ORG_IMG_URI = "org_img_uri";
}
