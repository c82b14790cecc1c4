/*
 * Describes one work-experience entry with two parallel sets of fields: company, job and begin and
 * end years; and position with start and end times. It also holds a work id and an id. All values
 * are strings with no date parsing or ordering check, so an end that comes before a start is kept
 * as given. The id has only a getter, so it cannot be set through this class.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class WorkExpModel implements Serializable {
    private String company;
    private String job;
    private String description;
    /**
     * Years and times are separate fields, so setting one pair never updates the other.
     */
    private String beginYear;
    private String endYear;
    private String workId;
    /**
     * Read-only, so only deserialization or code outside these methods can fill it.
     */
    private String id;
    private String startTime;
    private String endTime;
    private String position;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPosition() {
        return position;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
