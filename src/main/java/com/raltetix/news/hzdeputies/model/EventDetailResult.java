package com.raltetix.news.hzdeputies.model;

/**
 * River event REST answer: code 200 on success, error otherwise.
 */
public class EventDetailResult {
    private int code;
    private EventDetail result;
    private String error;

    public int getCode() {
        return code;
    }

    public EventDetail getResult() {
        return result;
    }

    public String getError() {
        return error;
    }
}
