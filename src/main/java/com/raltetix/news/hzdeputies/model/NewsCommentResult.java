package com.raltetix.news.hzdeputies.model;

/**
 * Answer to posting a comment. Result is the text "true" on success.
 */
public class NewsCommentResult {
    private String Result;
    private String Message;

    public String getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}
