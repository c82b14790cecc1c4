/*
 * A callback base whose public call passes its varargs straight to the subclass's callback.
 */
package com.lanlelia.yingchuang.citypicker.citypickerview.widget;

/**
 *
 * 回调接口
 */
public abstract class XCallbackListener {

	public void call(Object... args) {
		callback(args);
	}

	protected abstract void callback(Object... args);
}
