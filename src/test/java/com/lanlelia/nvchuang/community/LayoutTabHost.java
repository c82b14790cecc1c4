package com.lanlelia.nvchuang.community;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/** Robolectric's TabActivity shadow makes a TabHost of its own; on a device getTabHost() is the layout's. */
@Implements(TabActivity.class)
public class LayoutTabHost extends ShadowActivityGroup {
    @RealObject
    private TabActivity real;

    @Implementation
    protected TabHost getTabHost() {
        return (TabHost) real.findViewById(android.R.id.tabhost);
    }
}
