/*
 * Contract for a view that can report whether it is showing and can hide itself.
 */
package com.lanlelia.yingchuang.citypicker.citypickerview.widget;

public interface CanShow {
	boolean isShow();

	void hide();
}
