/*
 * Adds nothing to FragmentTabHost; it only gives the two constructors that let layouts inflate it
 * under this class name.
 */
package com.lanlelia.yingchuang.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/** The tab host of MainActivity (android:id/tabhost in activity_main). */
public class TabFragmentHost extends FragmentTabHost {

    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
