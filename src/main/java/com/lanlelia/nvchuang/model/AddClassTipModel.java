/*
 * Serializable holder for a class's id, name, teacher, total and icon, each a string with a getter
 * and a setter.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class AddClassTipModel implements Serializable {
    private String classId;
    private String className;
    private String classTeacher;
    /**
     * classTotal is stored as text, so a caller must parse it before using it as a count, and the
     * setters accept any value, null included.
     */
    private String classTotal;
    private String classIcon;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassTeacher() {
        return classTeacher;
    }

    public String getClassTotal() {
        return classTotal;
    }

    public String getClassIcon() {
        return classIcon;
    }

    public void setClassIcon(String classIcon) {
        this.classIcon = classIcon;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassTeacher(String classTeacher) {
        this.classTeacher = classTeacher;
    }

    public void setClassTotal(String classTotal) {
        this.classTotal = classTotal;
    }
}
