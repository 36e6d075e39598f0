/*
 * Holds a voice request: a token, a long type index, an int type value, a group idx defaulting to
 * "8333", and a page and page size. The page and page size start at 0.
 */
package com.raltetix.news.hzdeputies.param;

public class VoiceParam {
	//  Token (string, optional) ,
	//  TypeIndex (integer) ,
	//  TypeValue (integer) ,
	//  NewspaperGroupIdx: Newspaper group Idx. Use 8333
	String token;
	private long TypeIndex;
	private int TypeValue;
	String newspaperGroupIdx="8333";
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getTypeIndex() {
		return TypeIndex;
	}

	public void setTypeIndex(long typeIndex) {
		TypeIndex = typeIndex;
	}

	public int getTypeValue() {
		return TypeValue;
	}

	public void setTypeValue(int typeValue) {
		TypeValue = typeValue;
	}

	public String getNewspaperGroupIdx() {
		return newspaperGroupIdx;
	}

	public void setNewspaperGroupIdx(String newspaperGroupIdx) {
		this.newspaperGroupIdx = newspaperGroupIdx;
	}
	/**
	 * page and pageSize are package-private like token and newspaperGroupIdx, so classes in this
	 * package can reach all four without the accessors.
	 */
	int page;
	int pageSize;
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}


}
