/*
 * One points entry made of a title, a score and a time, all read-only strings; the score is never
 * parsed to a number here.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class PointsRecordsModel implements Serializable {
    private String title;
    private String score;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }
}
