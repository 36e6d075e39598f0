package com.raltetix.news.hzdeputies.model;

/**
 * Answer to a submitted duty, voice or record.
 */
public class SubmitResult {
    private boolean Result;
    private String Message;

    public boolean isResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}
