/*
 * Serializable holder for a school name, which nothing in the class sets.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class AddClassTipSchoolModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
