/*
 * Holds paging for a platform query: a group id that defaults to "8333", a page index and a page
 * size that defaults to 15.
 */
package com.raltetix.news.hzdeputies.param;

public class PlatformParam {
	String NewspaperGroupId = "8333"; // 报纸组idx
	/**
	 * No initializer is given, so PageIndex is 0 until setPageIndex is called.
	 */
	int PageIndex; // 页码，用于分页
	int PageSize = 15; // 页大小，用于分页

	public String getNewspaperGroupId() {
		return NewspaperGroupId;
	}

	public void setNewspaperGroupId(String newspaperGroupId) {
		NewspaperGroupId = newspaperGroupId;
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
