/*
 * Wraps a response with a state flag, a message, a token and a nested Model. The Model holds
 * paging totals, its own message and status flag, and the list of ClassifyDataModel entries.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

public class DeputiesClassifyResult {

	private boolean State;
	private String Message;
	private String Token;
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
	 * This is a non-static inner class, so creating one with new needs an enclosing
	 * DeputiesClassifyResult instance.
	 */
	public class Model {

		private int RecordsetCount;
		private int AllPage;
		/**
		 * Kept apart from the outer Message, so the two can differ.
		 */
		private String Message;
		private boolean Status;
		/**
		 * It is public as well as exposed through getData and setData, so callers can read or
		 * replace the list directly.
		 */
		public ArrayList<ClassifyDataModel> Data;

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

		public ArrayList<ClassifyDataModel> getData() {
			return Data;
		}

		public void setData(ArrayList<ClassifyDataModel> data) {
			Data = data;
		}

		
		
	}
}
