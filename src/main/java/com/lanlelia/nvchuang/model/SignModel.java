/*
 * A read-only sign-in result holding the sign status, the level name and level, and the current,
 * maximum and total experience, all as strings. Any progress figure must parse them first: for
 * example, experience "30" out of a maximum of "120" gives 25%.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class SignModel implements Serializable {
    private String signStatus;
    private String levelName;
    private String level;
    private String experience;
    private String maxExperience;
    private String experienceTotal;

    public String getSignStatus() {
        return signStatus;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevel() {
        return level;
    }

    public String getExperience() {
        return experience;
    }

    public String getMaxExperience() {
        return maxExperience;
    }

    public String getExperienceTotal() {
        return experienceTotal;
    }
}
