/*
 * Holds one comment entry: author identity (Uid, UserName, HeadImg, UserIdx), the comment text and
 * post date, numeric Value, Expense and type fields, reply and like counts, and three lowercase
 * booleans. Getters and setters only copy values, and nothing derives one field from another. The
 * ishasMore field is reachable through two accessor pairs, so ishasMore()/sethasMore and
 * isIshasMore()/setIshasMore read and write the same state.
 */
package com.raltetix.news.hzdeputies.model;

public class LayerComment {
	private String Uid;
	private String UserName;
	private String HeadImg;
	private String Detail;
	private String Ip;
	private int Expense;
	private int Value;
	private String PostDate;
	private int Idx;
	private int UserIdx;
	private String Token;
	private int TypeIndex;
	private int TypeValue;
	private int CommentsCount;
	/**
	 * ZambiaCount and CommentsCount are plain counters; nothing here increments them.
	 */
	private int ZambiaCount;
	private int LayerRowNum;
	/**
	 * IsMostBottom and IsPraised are ints rather than booleans, so the type does not restrict them
	 * to two values.
	 */
	private int IsMostBottom;
	private int IsPraised;
	/**
	 * The three lowercase booleans start false and are never set from any other field here.
	 */
	private boolean ishasMore;
	private boolean isOpenMore;
	private boolean ishasclick;

	public boolean isIshasclick() {
		return ishasclick;
	}

	public void setIshasclick(boolean ishasclick) {
		this.ishasclick = ishasclick;
	}

	/**
	 * Reads the same ishasMore field as isIshasMore(), so a value set through either setter shows
	 * through both getters.
	 */
	public boolean ishasMore() {
		return ishasMore;
	}

	public void sethasMore(boolean ishasMore) {
		this.ishasMore = ishasMore;
	}

	public boolean isOpenMore() {
		return isOpenMore;
	}

	public void setOpenMore(boolean isOpenMore) {
		this.isOpenMore = isOpenMore;
	}

	public int getIdx() {
		return Idx;
	}

	public void setIdx(int idx) {
		Idx = idx;
	}

	public int getUserIdx() {
		return UserIdx;
	}

	public void setUserIdx(int userIdx) {
		UserIdx = userIdx;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		Uid = uid;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public int getTypeValue() {
		return TypeValue;
	}

	public void setTypeValue(int TypeValue) {
		this.TypeValue = TypeValue;
	}

	public int getTypeIndex() {
		return TypeIndex;
	}

	public void setTypeIndex(int TypeIndex) {
		this.TypeIndex = TypeIndex;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String Detail) {
		this.Detail = Detail;
	}

	public String getIp() {
		return Ip;
	}

	public void setIp(String Ip) {
		this.Ip = Ip;
	}

	public int getValue() {
		return Value;
	}

	public void setValue(int Value) {
		this.Value = Value;
	}

	public int getExpense() {
		return Expense;
	}

	public void setExpense(int Expense) {
		this.Expense = Expense;
	}

	public String getPostDate() {
		return PostDate;
	}

	public void setPostDate(String PostDate) {
		this.PostDate = PostDate;
	}

	public int getCommentsCount() {
		return CommentsCount;
	}

	public void setCommentsCount(int CommentsCount) {
		this.CommentsCount = CommentsCount;
	}

	public int getZambiaCount() {
		return ZambiaCount;
	}

	public void setZambiaCount(int ZambiaCount) {
		this.ZambiaCount = ZambiaCount;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String HeadImg) {
		this.HeadImg = HeadImg;
	}

	public int getLayerRowNum() {
		return LayerRowNum;
	}

	public void setLayerRowNum(int LayerRowNum) {
		this.LayerRowNum = LayerRowNum;
	}

	public int getIsMostBottom() {
		return IsMostBottom;
	}

	public void setIsMostBottom(int IsMostBottom) {
		this.IsMostBottom = IsMostBottom;
	}

	public int getIsPraised() {
		return IsPraised;
	}

	public void setIsPraised(int IsPraised) {
		this.IsPraised = IsPraised;
	}

	/**
	 * Second path to ishasMore: sethasMore(true) followed by isIshasMore() returns true, and
	 * setIshasMore(false) followed by ishasMore() returns false.
	 */
	public boolean isIshasMore() {
		return ishasMore;
	}

	public void setIshasMore(boolean ishasMore) {
		this.ishasMore = ishasMore;
	}

}
