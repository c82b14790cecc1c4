/*
 * A read-only pair of a praise state and a collect state, each an uninterpreted string supplied
 * from outside this class.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class NvDynamicStateResponseModel implements Serializable {
    private String praiseState;
    private String collectState;

    public String getPraiseState() {
        return praiseState;
    }

    public String getCollectState() {
        return collectState;
    }
}
