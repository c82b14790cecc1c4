/*
 * One purchase record: a content text and a time, both strings with getters only and no parsing.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class NvMyBuyRecordModel implements Serializable {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
