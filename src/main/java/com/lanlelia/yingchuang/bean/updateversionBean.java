/*
 * Data holder for a version reply: a nested MsgBean with the version's name, url, description and
 * a download flag, all strings with plain getters and setters.
 */
package com.lanlelia.yingchuang.bean;

public class updateversionBean {

    /**
     * Null until setMsg runs.
     */
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private String version_name;
        /**
         * The url is stored as received; nothing here checks it.
         */
        private String version_url;
        private String version_desc;
        /**
         * The flag is text, not a boolean, so callers compare its string value. It is null while
         * unset.
         */
        private String version_is_download;

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getVersion_url() {
            return version_url;
        }

        public void setVersion_url(String version_url) {
            this.version_url = version_url;
        }

        public String getVersion_desc() {
            return version_desc;
        }

        public void setVersion_desc(String version_desc) {
            this.version_desc = version_desc;
        }

        public String getVersion_is_download() {
            return version_is_download;
        }

        public void setVersion_is_download(String version_is_download) {
            this.version_is_download = version_is_download;
        }
    }
}
