/*
 * Holds four int fields for a paged subject query: newspaper idx, subject id, page index and page
 * size. Each has a plain getter and setter.
 */
package com.raltetix.news.hzdeputies.param;

public class ZhuangTiParam {
	private int NewspaperIdx;
	private int SubjectId;
	private int PageIndex;
	/**
	 * No field has a default, so PageSize is 0, like the rest, until setPageSize is called.
	 */
	private int PageSize;

	public int getNewspaperIdx() {
		return NewspaperIdx;
	}

	public void setNewspaperIdx(int newspaperIdx) {
		NewspaperIdx = newspaperIdx;
	}

	public int getSubjectId() {
		return SubjectId;
	}

	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

}
