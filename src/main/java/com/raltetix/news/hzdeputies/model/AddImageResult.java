package com.raltetix.news.hzdeputies.model;

import java.util.List;

/**
 * Answer of the file service to an upload: code is text ("200" on success), data the stored URLs.
 */
public class AddImageResult {
    private String code;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
