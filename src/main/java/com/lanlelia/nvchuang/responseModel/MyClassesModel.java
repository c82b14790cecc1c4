/*
 * Serializable, getter-only record of a class membership. It names the class, its school and
 * college, the grade and a title, and also has an id and a status.
 */
package com.lanlelia.nvchuang.responseModel;

import java.io.Serializable;

public class MyClassesModel implements Serializable {
    private String className;
    private String schoolName;
    private String id;
    /**
     * Kept as a raw string; nothing in this class gives its values a meaning.
     */
    private String status;
    private String collegeName;
    private String grade;
    private String classTitle;

    public String getClassName() {
        return className;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getGrade() {
        return grade;
    }

    public String getClassTitle() {
        return classTitle;
    }
}
