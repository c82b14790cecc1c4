/*
 * Serializable pair that links a local file path to a url, both settable, and either one may be
 * null while the other is set.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class EditorImageUrlModel implements Serializable {
    private String localPath;
    private String url;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
