/*
 * A read-only reply holding an id, a state and a count, each an unparsed string filled from
 * outside this class.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class NvDeliverResponseModel implements Serializable {
    private String id;
    private String state;
    private String count;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getCount() {
        return count;
    }
}
