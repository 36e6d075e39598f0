package com.raltetix.news.hzdeputies.param;

import java.io.File;

/**
 * One image upload; sent as the multipart part "files".
 */
public class AddImgParam {
    private File files;

    public void setFiles(File files) {
        this.files = files;
    }
}
