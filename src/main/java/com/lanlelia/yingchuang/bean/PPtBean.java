/*
 * Holds a count string and a PPT page list, each page having a page label and an image url.
 */
package com.lanlelia.yingchuang.bean;

import java.io.Serializable;
import java.util.List;

public class PPtBean {

    /**
     * The count is not derived from pptlist, so it can differ from pptlist.size().
     */
    private String count;
    private List<PptlistBean> pptlist;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<PptlistBean> getPptlist() {
        return pptlist;
    }

    public void setPptlist(List<PptlistBean> pptlist) {
        this.pptlist = pptlist;
    }

    /**
     * Only the page type is Serializable, not PPtBean itself, so single pages can be passed as
     * Serializable while the whole bean cannot.
     */
    public static class PptlistBean implements Serializable {

        private String page;
        private String img_url;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
