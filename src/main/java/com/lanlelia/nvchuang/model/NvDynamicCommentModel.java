/*
 * Groups a post's comments into three lists (top, ordinary and hot), all holding the same comment
 * type. The getters return the stored lists themselves, not copies, and each is null until
 * something fills it.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;
import java.util.List;

public class NvDynamicCommentModel implements Serializable {
    private List<NvDynamicCommonCommentModel> topComments;
    private List<NvDynamicCommonCommentModel> comments;
    private List<NvDynamicCommonCommentModel> hotComments;

    public List<NvDynamicCommonCommentModel> getTopComments() {
        return topComments;
    }

    public List<NvDynamicCommonCommentModel> getComments() {
        return comments;
    }

    public List<NvDynamicCommonCommentModel> getHotComments() {
        return hotComments;
    }
}
