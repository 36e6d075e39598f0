/*
 * Carries a submission: a group idx string defaulting to "8333", a resume time, an id, title,
 * address, detail, unit and token, an int type value, a long type index and an array of File
 * objects. Each field has a plain getter and setter.
 */
package com.raltetix.news.hzdeputies.param;

import java.io.File;

public class SubmitParam {
	private String NewsPaperGroupIdx = "8333";
	/**
	 * ResumeTime is kept as a String and is neither parsed nor checked here.
	 */
	private String ResumeTime;
	private int Idx;
	private String Title;
	private String Address;
	private String Detail;
	/**
	 * TypeIndex is a long while Idx and TypeValue are ints, so the matching setters take those
	 * types.
	 */
	private long TypeIndex;
	private String Token;
	private String Unit;
	private int TypeValue;
	/**
	 * getZipFile and setZipFile pass the array reference itself, so changes made to the array
	 * through either side show up in this object.
	 */
	private File[] ZipFile;

	public int getTypeValue() {
		return TypeValue;
	}

	public void setTypeValue(int typeValue) {
		TypeValue = typeValue;
	}

	public int getIdx() {
		return Idx;
	}

	public void setIdx(int idx) {
		Idx = idx;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getResumeTime() {
		return ResumeTime;
	}

	public void setResumeTime(String resumeTime) {
		ResumeTime = resumeTime;
	}

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	public String getNewsPaperGroupIdx() {
		return NewsPaperGroupIdx;
	}

	public void setNewsPaperGroupIdx(String newsPaperGroupIdx) {
		NewsPaperGroupIdx = newsPaperGroupIdx;
	}

	public long getTypeIndex() {
		return TypeIndex;
	}

	public void setTypeIndex(long typeIndex) {
		TypeIndex = typeIndex;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public File[] getZipFile() {
		return ZipFile;
	}

	public void setZipFile(File[] zipFile) {
		ZipFile = zipFile;
	}

}
