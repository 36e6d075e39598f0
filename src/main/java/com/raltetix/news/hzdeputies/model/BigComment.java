/*
 * Groups one main LayerComment with a list of further LayerComment entries and a separate count,
 * all read and written through plain accessors.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class BigComment {

    private LayerComment mainComment;
    /**
     * Stored apart from the list, and nothing here keeps it equal to the list's size.
     */
    private int LayerCount;

    private List<LayerComment> LayerCommentList;

    public LayerComment getMainComment() {
        return mainComment;
    }

    public void setMainComment(LayerComment mainCommentBean) {
        this.mainComment = mainCommentBean;
    }

    public int getLayerCount() {
        return LayerCount;
    }

    public void setLayerCount(int LayerCount) {
        this.LayerCount = LayerCount;
    }

    public List<LayerComment> getLayerCommentList() {
        return LayerCommentList;
    }

    public void setLayerCommentList(List<LayerComment> LayerCommentList) {
        this.LayerCommentList = LayerCommentList;
    }


}
