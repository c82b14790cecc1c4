/*
 * Serializable education record with two parallel sets of fields: schoolName, beginYear, endYear
 * and department alongside school, startTime, endTime and major, plus class, description, ids, MBA
 * type and degree. The two sets are independent and no setter copies one into the other, so code
 * must read the same set it wrote. All values are strings, the years included.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class EduExpModel implements Serializable {
    private String schoolName;
    private String department;
    /**
     * The years are text, so comparing beginYear with endYear requires parsing first, and nothing
     * checks that the begin year comes before the end year.
     */
    private String beginYear;
    private String endYear;
    private String className;
    private String description;
    /**
     * schoolId, mbaType and id have getters but no setters, so nothing in this class changes them
     * after creation.
     */
    private String schoolId;
    /**
     * eduId is separate from id; each has its own getter, and this class never keeps the two in
     * step.
     */
    private String eduId;
    private String mbaType;
    private String id;
    private String degree;
    private String major;
    private String school;
    private String startTime;
    private String endTime;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getBeginYear() {
        return beginYear;
    }

    public void setBeginYear(String beginYear) {
        this.beginYear = beginYear;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getEduId() {
        return eduId;
    }

    public void setEduId(String eduId) {
        this.eduId = eduId;
    }

    public String getMbaType() {
        return mbaType;
    }

    public String getId() {
        return id;
    }

    public String getDegree() {
        return degree;
    }

    public String getMajor() {
        return major;
    }

    public String getSchool() {
        return school;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
