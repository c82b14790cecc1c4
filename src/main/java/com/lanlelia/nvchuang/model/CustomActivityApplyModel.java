/*
 * Serializable entry of an activity's apply form: id, status, input name and value, plus the View
 * that shows the entry.
 */
package com.lanlelia.nvchuang.model;

import android.view.View;
import java.io.Serializable;

public class CustomActivityApplyModel implements Serializable {
    private String id;
    private String status;
    private String inputName;
    private String value;
    /**
     * Transient, so Java serialization skips it and a copy read back has a null view, which has to
     * be set again with setView before use.
     */
    private transient View view;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInputName() {
        return inputName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
