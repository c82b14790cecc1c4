/*
 * Holds a menu entry's icon and name as strings with getters only, so their values can only come
 * from outside these methods, such as deserialization.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class HeaderMenuModel implements Serializable {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
