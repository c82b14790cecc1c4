/*
 * GridView that, inside a scrolling parent, measures to the full height of all its rows instead of
 * a scrollable window of its own.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The second pass allows any height up to Integer.MAX_VALUE >> 2, which still fits in
        // MeasureSpec's size bits, so the grid reports the height of all its content.
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST)
        ); //处理冲突
    }
}
