package com.lanlelia.yingchuang.citypicker.citypickerview.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter字符串适配器.
 * 提供所有View的创建
 */

public interface WheelViewAdapter {
	/**
	 * 获取items的数量
	 * 
	 * @return items的数量
	 */
	int getItemsCount();

	/**
	 *
	 * 获取一个item view
	 * 
	 * @param index
	 *            item position
	 * @param cachedView
	 *            被重新use的view，如果没有的话就为空
	 * @param parent
	 *            父级ViewGroup
	 * @return the item view
	 */
	View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * 获取一个空的item view（用于设置一个item的数目向前/向后）.
	 * 
	 * @param cachedView
	 *            被重新use的view，如果没有的话就为空
	 * @param parent
	 *            父级ViewGroup
	 * @return the empty view
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 *注册DataSetObserver
	 * 
	 * @param observer
	 *            registered observer
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 取消注册 DataSetObserver
	 * 
	 * @param observer
	 *            unregistered observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
