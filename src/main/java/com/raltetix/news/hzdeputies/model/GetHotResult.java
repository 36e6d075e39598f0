/*
 * Holds the HotKeys string list, which is null until set. The setter keeps the given list itself.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class GetHotResult {
    private List<String> HotKeys;

    public List<String> getHotKeys() {
        return HotKeys;
    }

    public void setHotKeys(List<String> hotKeys) {
        HotKeys = hotKeys;
    }
}
