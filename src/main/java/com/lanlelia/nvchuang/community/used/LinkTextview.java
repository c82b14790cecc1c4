package com.lanlelia.nvchuang.community.used;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/** Topic text with its web links made clickable; long texts are cut to a few lines. */
public class LinkTextview extends TextView {
	private static final int SHORT_LINES = 6;

	public LinkTextview(Context context) {
		super(context);
	}

	public LinkTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShortText(String text) {
		setMaxLines(SHORT_LINES);
		setEllipsize(android.text.TextUtils.TruncateAt.END);
		setText(text == null ? "" : text);
		Linkify.addLinks(this, Linkify.WEB_URLS);
	}
}
