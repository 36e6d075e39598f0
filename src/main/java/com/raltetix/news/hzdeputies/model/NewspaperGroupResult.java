/*
 * Holds a newspaper-group configuration response: Code, Message and Token at the top, and one Data
 * record of site settings, region codes, display and login switches, a theme color and URLs. Data
 * also holds a list of VerList entries, each with a version string, type id, URL and info. The
 * class only stores values, and every getter returns the field its setter wrote. Data and VerList
 * are non-static inner classes, so a VerList depends on a Data, which depends on a
 * NewspaperGroupResult.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class NewspaperGroupResult {
	private int Code;
	private String Message;
	/**
	 * Null until setData runs, so reading nested settings through getData() needs a null check.
	 */
	private Data Data;
	private String Token;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	/**
	 * Most fields are public and also have accessors. IsOpenWechatLogin, HZZDomainEventUrl,
	 * HZZDomainServiceUrl, HZRDHZZImage and IsShowHZRDHZZ are private and reachable only through
	 * their methods.
	 */
	public class Data {
		/**
		 * This Code shadows the outer NewspaperGroupResult.Code inside Data, so Data.setCode
		 * changes only the inner value and the outer getCode is unaffected.
		 */
		public int Code;
		public String Name;
		/**
		 * Province, City and County are independent ints; no check ties them to one another.
		 */
		public int Province;
		/**
		 * Field and element type share the name VerList: Java resolves List<VerList> to the inner
		 * class and the bare name in expressions to this field.
		 */
		public List<VerList> VerList;
		public String ThemeColor;
		/**
		 * The Is* switches are ints, so the type does not restrict them to two values; nothing
		 * here interprets them.
		 */
		public int IsCommentFirst;
		public String SiteUrl;
		public int IsLoginFirst;
		public int IsShowSummary;
		public int IsOnePhone;
		public int IsSendRegistSMS;
		public String PayWay;
		public int City;
		public int County;
		public String DatetimePost;
		public int IsShowPostDateTime;
		public String Uid;
		private int IsOpenWechatLogin;

		public String getHZZDomainEventUrl() {
			return HZZDomainEventUrl;
		}

		public void setHZZDomainEventUrl(String hZZDomainEventUrl) {
			HZZDomainEventUrl = hZZDomainEventUrl;
		}

		public String getHZZDomainServiceUrl() {
			return HZZDomainServiceUrl;
		}

		public void setHZZDomainServiceUrl(String hZZDomainServiceUrl) {
			HZZDomainServiceUrl = hZZDomainServiceUrl;
		}

		/**
		 * Declared after their accessors; field order has no effect on how the methods work.
		 */
		private String HZZDomainEventUrl;
		private String HZZDomainServiceUrl;

		public String getHZRDHZZImage() {
			return HZRDHZZImage;
		}

		public void setHZRDHZZImage(String hZRDHZZImage) {
			HZRDHZZImage = hZRDHZZImage;
		}

		private String HZRDHZZImage;
		private int IsShowHZRDHZZ;

		public int getIsShowHZRDHZZ() {
			return IsShowHZRDHZZ;
		}

		public void setIsShowHZRDHZZ(int isShowHZRDHZZ) {
			IsShowHZRDHZZ = isShowHZRDHZZ;
		}

		public int getIsOpenWechatLogin() {
			return IsOpenWechatLogin;
		}

		public void setIsOpenWechatLogin(int isOpenWechatLogin) {
			IsOpenWechatLogin = isOpenWechatLogin;
		}

		public int getIsSendRegistSMS() {
			return IsSendRegistSMS;
		}

		public void setIsSendRegistSMS(int isSendRegistSMS) {
			IsSendRegistSMS = isSendRegistSMS;
		}

		public String getUid() {
			return Uid;
		}

		public void setUid(String uid) {
			Uid = uid;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public int getCode() {
			return Code;
		}

		public void setCode(int code) {
			Code = code;
		}

		public String getSiteUrl() {
			return SiteUrl;
		}

		public void setSiteUrl(String siteUrl) {
			SiteUrl = siteUrl;
		}

		public String getDatetimePost() {
			return DatetimePost;
		}

		public void setDatetimePost(String datetimePost) {
			DatetimePost = datetimePost;
		}

		public int getProvince() {
			return Province;
		}

		public void setProvince(int province) {
			Province = province;
		}

		public int getCity() {
			return City;
		}

		public void setCity(int city) {
			City = city;
		}

		public int getCounty() {
			return County;
		}

		public void setCounty(int county) {
			County = county;
		}

		public String getPayWay() {
			return PayWay;
		}

		public void setPayWay(String payWay) {
			PayWay = payWay;
		}

		public int getIsShowSummary() {
			return IsShowSummary;
		}

		public void setIsShowSummary(int isShowSummary) {
			IsShowSummary = isShowSummary;
		}

		public int getIsOnePhone() {
			return IsOnePhone;
		}

		public void setIsOnePhone(int isOnePhone) {
			IsOnePhone = isOnePhone;
		}

		public int getIsShowPostDateTime() {
			return IsShowPostDateTime;
		}

		public void setIsShowPostDateTime(int isShowPostDateTime) {
			IsShowPostDateTime = isShowPostDateTime;
		}

		public int getIsCommentFirst() {
			return IsCommentFirst;
		}

		public void setIsCommentFirst(int isCommentFirst) {
			IsCommentFirst = isCommentFirst;
		}

		public String getThemeColor() {
			return ThemeColor;
		}

		public void setThemeColor(String themeColor) {
			ThemeColor = themeColor;
		}

		public int getIsLoginFirst() {
			return IsLoginFirst;
		}

		public void setIsLoginFirst(int isLoginFirst) {
			IsLoginFirst = isLoginFirst;
		}

		public List<VerList> getVerList() {
			return VerList;
		}

		public void setVerList(List<VerList> verList) {
			VerList = verList;
		}

		/**
		 * Non-static inner class of Data, so each entry needs a Data instance, which in turn needs
		 * a NewspaperGroupResult instance. Its fields are public and also have accessors.
		 */
		public class VerList {
			public String Ver;
			public int TypeId;
			public String Url;
			public String Info;

			public String getVer() {
				return Ver;
			}

			public void setVer(String ver) {
				Ver = ver;
			}

			public int getTypeId() {
				return TypeId;
			}

			public void setTypeId(int typeId) {
				TypeId = typeId;
			}

			public String getUrl() {
				return Url;
			}

			public void setUrl(String url) {
				Url = url;
			}

			public String getInfo() {
				return Info;
			}

			public void setInfo(String info) {
				Info = info;
			}

		}

	}
}
