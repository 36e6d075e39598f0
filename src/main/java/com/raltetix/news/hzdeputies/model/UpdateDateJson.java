package com.raltetix.news.hzdeputies.model;

/**
 * When the column list last changed on the server.
 */
public class UpdateDateJson {
    private int TimeStamp;

    public int getTimeStamp() {
        return TimeStamp;
    }
}
