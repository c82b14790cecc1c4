/*
 * A View subclass with one Context constructor and no added drawing or state.
 */
package com.lanlelia.yingchuang.citypicker.citypickerview.widget.wheel;

import android.content.Context;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }
}
