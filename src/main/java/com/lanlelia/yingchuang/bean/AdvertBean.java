/*
 * Holds an advert response: a result string and at most one popout, whose id, image_url, url, type
 * and model are each kept as a String. Unset fields stay null, so a response without a popout
 * leaves getPopout() returning null.
 */
package com.lanlelia.yingchuang.bean;

public class AdvertBean {

    private String result;
    private PopoutBean popout;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public PopoutBean getPopout() {
        return popout;
    }

    public void setPopout(PopoutBean popout) {
        this.popout = popout;
    }

    /**
     * The popout's fields are plain strings with no parsing or checks here, so type and model can
     * only be compared as text.
     */
    public static class PopoutBean {

        private String id;
        private String image_url;
        private String url;
        private String type;
        private String model;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
