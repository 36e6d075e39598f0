/*
 * Carries request parameters: a newspaper group index that starts at a preset string value unless
 * replaced, plus gIdx and sIdx ints that default to 0.
 */
package com.raltetix.news.hzdeputies.model;

public class DeputiesClassifyParam {

	private String newspaperGroupIdx = "8333";

	public String getNewspaperGroupIdx() {
		return newspaperGroupIdx;
	}

	public void setNewspaperGroupIdx(String newspaperGroupIdx) {
		this.newspaperGroupIdx = newspaperGroupIdx;
	}

	private int gIdx;
	private int sIdx;

	public int getgIdx() {
		return gIdx;
	}

	public void setgIdx(int gIdx) {
		this.gIdx = gIdx;
	}

	public int getsIdx() {
		return sIdx;
	}

	public void setsIdx(int sIdx) {
		this.sIdx = sIdx;
	}

}
