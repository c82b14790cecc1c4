/*
 * An immutable tab entity for CommonTabLayout. It holds a title and two icon resource ids, one
 * drawn while its tab is selected and one otherwise. The constructor sets them once and the
 * getters return them unchanged.
 */
package com.lanlelia.nvchuang.common.tab;

import com.lanlelia.nvchuang.common.tab.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
