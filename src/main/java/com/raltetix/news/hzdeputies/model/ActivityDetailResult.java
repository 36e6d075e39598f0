/*
 * Holds one detail response: a success flag, a message, a token and one nested Model record. The
 * Model carries an index, title, address, group index, detail text, an int type, a unit, a list of
 * image sources and a time string. Every member is a plain getter or setter, and nothing is
 * computed or checked.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class ActivityDetailResult {

	/**
	 * These three fields describe the response as a whole, while the item's own data sits in
	 * model.
	 */
	private boolean State;
	private String Message;
	private String Token;

	/**
	 * Stays null until setModel is called, so callers should check it before reading the item.
	 */
	private Model model;

	public boolean isState() {
		return State;
	}

	public void setState(boolean State) {
		this.State = State;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String Token) {
		this.Token = Token;
	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	/**
	 * This is a non-static inner class, so building one with new needs an enclosing
	 * ActivityDetailResult instance.
	 */
	public class Model {
		private int Idx;
		private String Title;
		private String Address;
		private String NewsPaperGroupIdx;
		private String Detail;
		private int TypeValue;
		private String Unit;
		/**
		 * Stays null until it is set, so an item with no images may have a null list rather than
		 * an empty one.
		 */
		private List<String> ImageSrcs;
		private String ResumeTime;

		public int getIdx() {
			return Idx;
		}

		public void setIdx(int Idx) {
			this.Idx = Idx;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}

		public String getAddress() {
			return Address;
		}

		public void setAddress(String Address) {
			this.Address = Address;
		}

		public String getDetail() {
			return Detail;
		}

		public void setDetail(String Detail) {
			this.Detail = Detail;
		}

		public String getNewsPaperGroupIdx() {
			return NewsPaperGroupIdx;
		}

		public void setNewsPaperGroupIdx(String NewsPaperGroupIdx) {
			this.NewsPaperGroupIdx = NewsPaperGroupIdx;
		}

		public int getTypeValue() {
			return TypeValue;
		}

		public void setTypeValue(int TypeValue) {
			this.TypeValue = TypeValue;
		}

		public String getUnit() {
			return Unit;
		}

		public void setUnit(String Unit) {
			this.Unit = Unit;
		}

		public String getResumeTime() {
			return ResumeTime;
		}

		public void setResumeTime(String ResumeTime) {
			this.ResumeTime = ResumeTime;
		}

		public List<String> getImageSrcs() {
			return ImageSrcs;
		}

		public void setImageSrcs(List<String> ImageSrcs) {
			this.ImageSrcs = ImageSrcs;
		}

	}
}
