/*
 * Describes a link card with a title, a picture URL, text content and a target URL. All are
 * strings with getters only, and nothing here checks or parses them.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class LinkInfoModel implements Serializable {
    private String title;
    private String picUrl;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
