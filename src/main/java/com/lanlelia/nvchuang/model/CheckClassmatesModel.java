/*
 * Serializable holder for a classmate's user name, status and id, where only status can be changed
 * after creation.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class CheckClassmatesModel implements Serializable {
    private String userName;
    private String status;
    private String id;

    public String getUserName() {
        return userName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }
}
