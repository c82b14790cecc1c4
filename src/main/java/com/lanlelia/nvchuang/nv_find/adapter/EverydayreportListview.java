/*
 * A ListView whose measured height covers all of its rows instead of only what fits in its parent.
 */
package com.lanlelia.nvchuang.nv_find.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//@description 这是自定义的listview
public class EverydayreportListview extends ListView{
	public  EverydayreportListview (Context context){
		super(context);
	}
	public EverydayreportListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//Integer.MAX_VALUE >> 2 — > 0001 1111 1111 1111 1111 1111 1111 1111
		//|运算是或运算，只要对应的2个二进位有一个为1时，结果位就为1
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		// Width stays as given. Height becomes AT_MOST with the largest size a MeasureSpec can
		// carry, so every row is measured and their heights summed.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
