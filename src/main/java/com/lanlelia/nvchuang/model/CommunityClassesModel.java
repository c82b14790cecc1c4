/*
 * Serializable holder for a class name and id, with getters only and no setters.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CommunityClassesModel implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
