/*
 * Immutable description of one tab: the Class of its fragment plus two ints for title and icon,
 * fixed by the constructor and exposed through getters only.
 */
package com.lanlelia.yingchuang.bean;

public class Tab {

    private Class<?> fragment;
    private int title;
    private int icon;

    public Tab(Class<?> fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
