/*
 * Holds a result string and a list of banner images, each carrying a click type, a click url, an
 * image url and a model, all as strings.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class ReadBannerBean {

    private String result;
    /**
     * Stays null until setImage runs, and the caller's list is stored as given, so later changes
     * to it show through getImage.
     */
    private List<ImageBean> image;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ImageBean> getImage() {
        return image;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    public static class ImageBean {

        /**
         * click_type is plain text that nothing here limits, so code branching on it must handle
         * unknown values.
         */
        private String click_type;
        private String click_url;
        private String image_url;
        private String model;

        public String getClick_type() {
            return click_type;
        }

        public void setClick_type(String click_type) {
            this.click_type = click_type;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
