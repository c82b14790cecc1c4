package com.lanlelia.nvchuang.dynamic;

import com.lanlelia.nvchuang.entity.CommentConstants;

/** EventBus event: a comment, praise or collect count changed somewhere; comment says what. */
public class DynamicEvent {
	public final CommentConstants comment;

	public DynamicEvent(CommentConstants comment) {
		this.comment = comment;
	}
}
