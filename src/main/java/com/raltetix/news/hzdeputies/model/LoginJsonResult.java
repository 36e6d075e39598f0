/*
 * Holds a login response: Code, Message, a top-level Token and a Data record with the user's ID,
 * names, phone, sex, image URL, group index, invite code and its own Token. Every member is a
 * plain stored value with no validation.
 */
package com.raltetix.news.hzdeputies.model;

public class LoginJsonResult {
	private int Code;
	private String Message;
	private Data Data;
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
	 * Non-static inner class, built through loginResult.new Data(). Its Token field is separate
	 * from the outer Token, and the two are never copied into each other.
	 */
	public class Data {
		/**
		 * ID is an int here, so an id beyond int range cannot be held, unlike the long ID in
		 * GetUserInfoResult.Data.
		 */
		private int ID;
		private String User_Name;
		private String Phone;

		public String getPhone() {
			return Phone;
		}

		public void setPhone(String phone) {
			Phone = phone;
		}

		private boolean Sex;
		private int NewsPaperGroupIdx;
		private String ImageUrl;
		private String User_RealName;
		private String InviteCode;
		private String Token;

		public String getToken() {
			return Token;
		}

		public void setToken(String token) {
			Token = token;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public void setUser_Name(String User_Name) {
			this.User_Name = User_Name;
		}

		public void setSex(boolean Sex) {
			this.Sex = Sex;
		}

		public void setNewsPaperGroupIdx(int NewsPaperGroupIdx) {
			this.NewsPaperGroupIdx = NewsPaperGroupIdx;
		}

		public void setImageUrl(String ImageUrl) {
			this.ImageUrl = ImageUrl;
		}

		public int getID() {
			return ID;
		}

		public String getUser_Name() {
			return User_Name;
		}

		public boolean getSex() {
			return Sex;
		}

		public int getNewsPaperGroupIdx() {
			return NewsPaperGroupIdx;
		}

		public String getImageUrl() {
			return ImageUrl;
		}

		public String getUser_RealName() {
			return User_RealName;
		}

		public void setUser_RealName(String user_RealName) {
			User_RealName = user_RealName;
		}

		public String getInviteCode() {
			return InviteCode;
		}

		public void setInviteCode(String inviteCode) {
			InviteCode = inviteCode;
		}
	}
}
