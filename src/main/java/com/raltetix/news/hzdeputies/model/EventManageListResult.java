package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

/**
 * One page of events (river REST); the events sit in result.result.
 */
public class EventManageListResult {
    private int code;
    private Page result;

    public int getCode() {
        return code;
    }

    public Page getResult() {
        return result;
    }

    public static class Page {
        private ArrayList<EventDetail> result;

        public ArrayList<EventDetail> getResult() {
            return result;
        }
    }
}
