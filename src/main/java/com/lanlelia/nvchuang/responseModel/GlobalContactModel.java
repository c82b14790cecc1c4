/*
 * Read-only serializable contact entry that offers getters for its first letter, name, id and
 * icon, and no setters.
 */
package com.lanlelia.nvchuang.responseModel;

import java.io.Serializable;

public class GlobalContactModel implements Serializable {
    private String firstLetter;
    private String name;
    private String id;
    private String icon;

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
