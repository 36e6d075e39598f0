/*
 * Holds a paged duties response: a top-level State, Message and Token, and a Model with its own
 * RecordsetCount, AllPage, Message and Status plus a list of DataModel items. Each item holds a
 * detail URL, an Idx and a title.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class MyDutiesResult {

	/**
	 * Top-level success flag is named State and read through isState(), separate from
	 * Model.Status; the outer and inner Message fields are also independent.
	 */
	private boolean State;
	private String Message;
	private String Token;
	/**
	 * Lowercase, unlike the other fields, so anything matching by field name sees model rather
	 * than Model.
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

	public void setMessage(String message) {
		Message = message;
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

	public class Model {

		private int RecordsetCount;
		private int AllPage;
		private String Message;
		private boolean Status;

		public List<DataModel> Data;

		public int getRecordsetCount() {
			return RecordsetCount;
		}

		public void setRecordsetCount(int RecordsetCount) {
			this.RecordsetCount = RecordsetCount;
		}

		public int getAllPage() {
			return AllPage;
		}

		public void setAllPage(int AllPage) {
			this.AllPage = AllPage;
		}

		public String getMessage() {
			return Message;
		}

		public void setMessage(String Message) {
			this.Message = Message;
		}

		public boolean isStatus() {
			return Status;
		}

		public void setStatus(boolean Status) {
			this.Status = Status;
		}

		public List<DataModel> getData() {
			return Data;
		}

		public void setData(List<DataModel> Data) {
			this.Data = Data;
		}

		/**
		 * Inner class of an inner class: creating one needs a Model, which needs a MyDutiesResult,
		 * as in result.new Model() followed by model.new DataModel().
		 */
		public class DataModel {
			private String DetailUrl;
			private int Idx;
			private String Title;

			public String getDetailUrl() {
				return DetailUrl;
			}

			public void setDetailUrl(String DetailUrl) {
				this.DetailUrl = DetailUrl;
			}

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
		}
	}
}
