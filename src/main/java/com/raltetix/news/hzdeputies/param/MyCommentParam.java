/*
 * Holds a token with a page number and page size for a paged request; both ints start at 0, as no
 * defaults are given.
 */
package com.raltetix.news.hzdeputies.param;

public class MyCommentParam {
	private String Token;
	private int Page;
	private int PageSize;

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public int getPage() {
		return Page;
	}

	public void setPage(int page) {
		Page = page;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

}
