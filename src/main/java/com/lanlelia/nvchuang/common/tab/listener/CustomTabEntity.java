package com.lanlelia.nvchuang.common.tab.listener;

/** One tab of CommonTabLayout: its title and its selected and unselected icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
