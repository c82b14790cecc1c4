/*
 * Serializable holder for a single name string, which has no setter.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CommunityClassmatesModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
