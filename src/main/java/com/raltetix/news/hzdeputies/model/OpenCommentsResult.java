/*
 * A boolean Status read through isStatus, and the LayerComment replies in Data.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

/**
 * All replies of one comment thread.
 */
public class OpenCommentsResult {
    private boolean Status;
    private List<LayerComment> Data;

    public boolean isStatus() {
        return Status;
    }

    public List<LayerComment> getData() {
        return Data;
    }
}
