/*
 * Serializable, getter-only class entry with a name, an id, a grade, a college name and a has flag
 * kept as text.
 */
package com.lanlelia.nvchuang.responseModel;

import java.io.Serializable;

public class YunClassesModel implements Serializable {
    private String name;
    private String id;
    private String is_has;
    private String grade;
    private String collegeName;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Camel-case getter for the underscored field is_has.
     */
    public String getIsHas() {
        return is_has;
    }

    public String getGrade() {
        return grade;
    }

    public String getCollegeName() {
        return collegeName;
    }
}
