package com.lanlelia.nvchuang.community.used;

import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** Orders friends by name the way a Chinese contact list does (by pinyin). */
public class PinyinComparator implements Comparator<FriendsModel> {
	private final Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(FriendsModel a, FriendsModel b) {
		String x = a.getName() == null ? "" : a.getName();
		String y = b.getName() == null ? "" : b.getName();
		return collator.compare(x, y);
	}
}
