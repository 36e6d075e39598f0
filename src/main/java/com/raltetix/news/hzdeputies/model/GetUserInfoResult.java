/*
 * Holds a user-info response as plain mutable data: a top-level result with a numeric Code, a
 * Message, a Token and one Data record. Data carries the account's profile, login, binding and
 * sharing fields, plus an Expand record of four counters. No method computes anything: every
 * getter returns what its setter last stored, and unset fields stay at Java defaults (0, false,
 * null). Data and Expand are non-static inner classes, so an Expand needs a Data and a Data needs
 * a GetUserInfoResult before it can be constructed.
 */
package com.raltetix.news.hzdeputies.model;

public class GetUserInfoResult {
	private int Code;
	private String Message;
	/**
	 * Null until setData is called, so code reading nested values through getData() must handle
	 * that case.
	 */
	private Data Data;
	/**
	 * Top-level token, a separate field from Data.LoginToken; setting one never updates the other.
	 */
	private String Token;

	public void setCode(int Code) {
		this.Code = Code;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setData(Data Data) {
		this.Data = Data;
	}

	public void setToken(String Token) {
		this.Token = Token;
	}

	public int getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}

	public Data getData() {
		return Data;
	}

	public String getToken() {
		return Token;
	}

	/**
	 * Non-static inner class: outside GetUserInfoResult an instance is made as result.new Data(),
	 * and each Data keeps a hidden reference to that enclosing result.
	 */
	public class Data {
		/**
		 * ID is a long here, while LoginJsonResult.Data holds its ID as an int.
		 */
		private long ID;
		private String User_Name;
		private String User_Password;
		/**
		 * Sex and Status are booleans, but IsTemp and the IsBind* flags below are ints, so their
		 * type does not limit them to two states.
		 */
		private boolean Sex;
		private String User_Email;
		/**
		 * EnrollDate and LoginTime are kept as strings; nothing here parses or validates them.
		 */
		private String EnrollDate;
		private String EnrollIP;
		private String LoginToken;
		private String LoginTime;
		private int User_State;
		private String User_RealName;
		private String MobilePhone;
		private String User_Addr;
		/**
		 * Plain int copied in and out; LoginJsonResult.Data carries a field of the same name, and
		 * the two classes never share it.
		 */
		private int NewsPaperGroupIdx;
		private boolean Status;
		/**
		 * Integral is independent of Expand.IntegralCount; the class never syncs the two.
		 */
		private int Integral;
		private String UserDepartName;
		private String UserLeaderDepartName;
		private int UserDepartmentType;
		private String ShowUserDepartName;
		private int IsTemp;
		private int IsBindQQ;
		private int IsBindWeChat;
		private int IsBindWeiBo;
		private int IsBindPhone;
		private String ShareTitle;
		private String ShareDescription;
		private String InviteCode;
		private String Image;
		private String ShareUrl;

		public String getUserDepartName() {
			return UserDepartName;
		}

		public void setUserDepartName(String userDepartName) {
			UserDepartName = userDepartName;
		}

		public String getUserLeaderDepartName() {
			return UserLeaderDepartName;
		}

		public void setUserLeaderDepartName(String userLeaderDepartName) {
			UserLeaderDepartName = userLeaderDepartName;
		}

		public int getUserDepartmentType() {
			return UserDepartmentType;
		}

		public void setUserDepartmentType(int userDepartmentType) {
			UserDepartmentType = userDepartmentType;
		}

		public String getShowUserDepartName() {
			return ShowUserDepartName;
		}

		public void setShowUserDepartName(String showUserDepartName) {
			ShowUserDepartName = showUserDepartName;
		}

		public int getIsTemp() {
			return IsTemp;
		}

		public void setIsTemp(int isTemp) {
			IsTemp = isTemp;
		}

		public int getIsBindQQ() {
			return IsBindQQ;
		}

		public void setIsBindQQ(int isBindQQ) {
			IsBindQQ = isBindQQ;
		}

		public int getIsBindWeChat() {
			return IsBindWeChat;
		}

		public void setIsBindWeChat(int isBindWeChat) {
			IsBindWeChat = isBindWeChat;
		}

		public int getIsBindWeiBo() {
			return IsBindWeiBo;
		}

		public void setIsBindWeiBo(int isBindWeiBo) {
			IsBindWeiBo = isBindWeiBo;
		}

		public int getIsBindPhone() {
			return IsBindPhone;
		}

		public void setIsBindPhone(int isBindPhone) {
			IsBindPhone = isBindPhone;
		}

		public String getShareTitle() {
			return ShareTitle;
		}

		public void setShareTitle(String shareTitle) {
			ShareTitle = shareTitle;
		}

		public String getShareDescription() {
			return ShareDescription;
		}

		public void setShareDescription(String shareDescription) {
			ShareDescription = shareDescription;
		}

		public String getInviteCode() {
			return InviteCode;
		}

		public void setInviteCode(String inviteCode) {
			InviteCode = inviteCode;
		}

		public String getImage() {
			return Image;
		}

		public void setImage(String image) {
			Image = image;
		}

		public String getShareUrl() {
			return ShareUrl;
		}

		public void setShareUrl(String shareUrl) {
			ShareUrl = shareUrl;
		}

		/**
		 * Declared after the accessors but still a plain field of Data. Its name matches its type,
		 * and Java tells them apart by context, so setExpand(Expand Expand) takes a value of type
		 * Expand and stores it here.
		 */
		private Expand Expand;

		public void setID(long ID) {
			this.ID = ID;
		}

		public void setUser_Name(String User_Name) {
			this.User_Name = User_Name;
		}

		public void setUser_Password(String User_Password) {
			this.User_Password = User_Password;
		}

		public void setSex(boolean Sex) {
			this.Sex = Sex;
		}

		public void setUser_Email(String User_Email) {
			this.User_Email = User_Email;
		}

		public void setEnrollDate(String EnrollDate) {
			this.EnrollDate = EnrollDate;
		}

		public void setEnrollIP(String EnrollIP) {
			this.EnrollIP = EnrollIP;
		}

		public void setLoginToken(String LoginToken) {
			this.LoginToken = LoginToken;
		}

		public void setLoginTime(String LoginTime) {
			this.LoginTime = LoginTime;
		}

		public void setUser_State(int User_State) {
			this.User_State = User_State;
		}

		public void setUser_RealName(String User_RealName) {
			this.User_RealName = User_RealName;
		}

		public void setMobilePhone(String MobilePhone) {
			this.MobilePhone = MobilePhone;
		}

		public void setUser_Addr(String User_Addr) {
			this.User_Addr = User_Addr;
		}

		public void setNewsPaperGroupIdx(int NewsPaperGroupIdx) {
			this.NewsPaperGroupIdx = NewsPaperGroupIdx;
		}

		public void setStatus(boolean Status) {
			this.Status = Status;
		}

		public void setIntegral(int Integral) {
			this.Integral = Integral;
		}

		public void setExpand(Expand Expand) {
			this.Expand = Expand;
		}

		public long getID() {
			return ID;
		}

		public String getUser_Name() {
			return User_Name;
		}

		public String getUser_Password() {
			return User_Password;
		}

		/**
		 * Boolean getter with a get prefix, while the Status field below is read through isStatus,
		 * so the two boolean fields use different accessor prefixes.
		 */
		public boolean getSex() {
			return Sex;
		}

		public String getUser_Email() {
			return User_Email;
		}

		public String getEnrollDate() {
			return EnrollDate;
		}

		public String getEnrollIP() {
			return EnrollIP;
		}

		public String getLoginToken() {
			return LoginToken;
		}

		public String getLoginTime() {
			return LoginTime;
		}

		public int getUser_State() {
			return User_State;
		}

		public String getUser_RealName() {
			return User_RealName;
		}

		public String getMobilePhone() {
			return MobilePhone;
		}

		public String getUser_Addr() {
			return User_Addr;
		}

		public int getNewsPaperGroupIdx() {
			return NewsPaperGroupIdx;
		}

		public boolean isStatus() {
			return Status;
		}

		public int getIntegral() {
			return Integral;
		}

		public Expand getExpand() {
			return Expand;
		}

		/**
		 * Also non-static, so creating one needs a Data instance, as in data.new Expand(); its
		 * four counters are independent ints that start at 0.
		 */
		public class Expand {
			private int CommentCount;
			private int OrderCount;
			private int CollectCount;
			private int IntegralCount;

			public void setCommentCount(int CommentCount) {
				this.CommentCount = CommentCount;
			}

			public void setOrderCount(int OrderCount) {
				this.OrderCount = OrderCount;
			}

			public void setCollectCount(int CollectCount) {
				this.CollectCount = CollectCount;
			}

			public void setIntegralCount(int IntegralCount) {
				this.IntegralCount = IntegralCount;
			}

			public int getCommentCount() {
				return CommentCount;
			}

			public int getOrderCount() {
				return OrderCount;
			}

			public int getCollectCount() {
				return CollectCount;
			}

			public int getIntegralCount() {
				return IntegralCount;
			}
		}
	}
}
