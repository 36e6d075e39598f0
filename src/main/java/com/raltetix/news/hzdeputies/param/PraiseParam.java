/*
 * Holds a praise request: group idx, news type and news index as ints, and user id, token and
 * device key as strings. All fields are private, with plain accessors and no defaults.
 */
package com.raltetix.news.hzdeputies.param;

public class PraiseParam {
	private int NewspaperGroupIdx; // 是 否 表示是那个端提交发起的名字。
	private int TypeValue; // 是 否 新闻类型
	private int TypeIndex; // 是 否 新闻idx
	/**
	 * UserIdx starts as null, so a caller must set it explicitly to get the empty string the note
	 * asks for.
	 */
	private String UserIdx; // 是 否 用户的id token如果没有登录传空字符串
	private String Token; // 是 否 用户的token
	private String DeviceKey; // 是 否 移动设备识别码

	public int getNewspaperGroupIdx() {
		return NewspaperGroupIdx;
	}

	public void setNewspaperGroupIdx(int newspaperGroupIdx) {
		NewspaperGroupIdx = newspaperGroupIdx;
	}

	public int getTypeValue() {
		return TypeValue;
	}

	public void setTypeValue(int typeValue) {
		TypeValue = typeValue;
	}

	public int getTypeIndex() {
		return TypeIndex;
	}

	public void setTypeIndex(int typeIndex) {
		TypeIndex = typeIndex;
	}

	public String getUserIdx() {
		return UserIdx;
	}

	public void setUserIdx(String userIdx) {
		UserIdx = userIdx;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getDeviceKey() {
		return DeviceKey;
	}

	public void setDeviceKey(String deviceKey) {
		DeviceKey = deviceKey;
	}

}
