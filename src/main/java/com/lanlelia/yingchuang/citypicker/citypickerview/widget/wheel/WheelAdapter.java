package com.lanlelia.yingchuang.citypicker.citypickerview.widget.wheel;

/**
 * Supplies wheel items as text: the item count, each item's string, and the longest item length.
 */
public interface WheelAdapter {
	/**
	 * 获取items的数量
	 * 
	 * @return items的数量
	 */
	int getItemsCount();

	/**
	 *
	 * 获取一个item值
	 * 
	 * @param index
	 *            item的position
	 * @return item
	 */
	String getItem(int index);

	/**
	 * 获取item的最大字符数量
	 */
	int getMaximumLength();
}
