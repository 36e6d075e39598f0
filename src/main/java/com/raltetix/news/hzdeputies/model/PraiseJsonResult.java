package com.raltetix.news.hzdeputies.model;

/**
 * Answer to a praise. Callers read the public fields directly.
 */
public class PraiseJsonResult {
    public boolean Result;
    public String Message;

    public String getMessage() {
        return Message;
    }
}
