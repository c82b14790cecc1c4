package com.lanlelia.nvchuang.model;

/** One tab of the home screen: its fragment class, title and icon. */
public class TabInfo {
    private final Class<?> fragmentClass;
    private final int titleResId;
    private final int iconResId;

    public TabInfo(Class<?> fragmentClass, int titleResId, int iconResId) {
        this.fragmentClass = fragmentClass;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
