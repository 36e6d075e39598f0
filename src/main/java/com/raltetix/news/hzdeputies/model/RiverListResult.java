package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

/**
 * The reaches near the user, nearest first (river REST).
 */
public class RiverListResult {
    private int code;
    private ArrayList<GetLocationResult> result;
    private String error;

    public int getCode() {
        return code;
    }

    public ArrayList<GetLocationResult> getResult() {
        return result;
    }

    public String getError() {
        return error;
    }
}
