package com.lanlelia.nvchuang.dynamic.used;

import com.lanlelia.nvchuang.utils.MyApplication;

/** Broadcast actions of the dynamic screens. */
public class DynamicActions {
	/** A post was published: the feed reloads. */
	public static String refreshAction = MyApplication.packagePrefix + "action.dynamic.refresh";
}
