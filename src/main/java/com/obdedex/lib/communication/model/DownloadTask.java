package com.obdedex.lib.communication.model;

/**
 * Where FileDownloader writes a download: first to the temp file, then renamed to the file path.
 */
public class DownloadTask {

	private String tempFilePath;
	private String filePath;

	public String getTempFilePath() {
		return tempFilePath;
	}

	public void setTempFilePath(String tempFilePath) {
		this.tempFilePath = tempFilePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
