/*
 * Holds one global cache directory that stays null until some code assigns it.
 */
package com.raltetix.news.hzdeputies.common;

import java.io.File;

public class CacheDirHolder {
    /**
     * 缓存目录
     */
    public static File cacheDir = null;
}
