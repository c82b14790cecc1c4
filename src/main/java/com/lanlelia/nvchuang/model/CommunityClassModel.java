/*
 * Serializable holder for a community class's id, icon, name and count. count has a setter but no
 * getter, so once set it can be read only through reflection or serialization.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CommunityClassModel implements Serializable {
    private String id;
    private String icon;
    private String name;
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
