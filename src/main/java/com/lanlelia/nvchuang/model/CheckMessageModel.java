/*
 * Serializable read-only holder for a user name and title, carried as CustomModel's check message.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CheckMessageModel implements Serializable {
    private String userName;
    private String title;

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }
}
