/*
 * Holds two int fields, a newspaper idx and a type, each with a plain getter and setter; both are
 * 0 until set.
 */
package com.raltetix.news.hzdeputies.param;

public class UpdateDateParam {
	private int NewspaperIdx;
	private int Type;

	public int getNewspaperIdx() {
		return NewspaperIdx;
	}

	public void setNewspaperIdx(int newspaperIdx) {
		NewspaperIdx = newspaperIdx;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

}
